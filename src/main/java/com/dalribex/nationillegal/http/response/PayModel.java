/*
 * Wraps one WXPayResponse as payInfo, with plain accessors and no BaseResponse parent.
 */
package com.dalribex.nationillegal.http.response;

public class PayModel {

    private WXPayResponse payInfo;

    public WXPayResponse getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(WXPayResponse payInfo) {
        this.payInfo = payInfo;
    }
}
