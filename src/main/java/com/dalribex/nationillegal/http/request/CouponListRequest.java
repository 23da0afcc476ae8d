/*
 * Coupon query payload holding a user, an order and an activation code. Each non-null field
 * becomes a form entry of the same name, so criteria that were not set are not sent.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class CouponListRequest extends BaseRequest {
    private String userId;
    private String orderId;
    private String code; // 卡券激活码

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
