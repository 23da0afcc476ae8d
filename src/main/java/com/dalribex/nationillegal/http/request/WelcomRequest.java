/*
 * Sends the channelId and prodCode strings, each left out of the form if its setter was never
 * called.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class WelcomRequest extends BaseRequest {
    private String channelId;
    private String prodCode;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }
}
