/*
 * Form payload for an app payment call, turned into parameters by AsyncHttpManager. Each field
 * name is the key sent, and a field left null is not sent at all.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class AppPayRequest extends BaseRequest {
    private String orderId;
    private String type; // 支付方式，3 = 微信
    private String couponId;
    private String couponUserId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponUserId(String couponUserId) {
        this.couponUserId = couponUserId;
    }
}
