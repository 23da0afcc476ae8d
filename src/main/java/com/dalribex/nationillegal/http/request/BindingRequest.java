/*
 * Carries a user ID and a mobile number as form fields. The field name moblie is the key sent, so
 * it has to keep this exact spelling.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class BindingRequest extends BaseRequest {
    private String userId;
    private String moblie;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }
}
