/*
 * Registration payload. Phone and code also have getters, so callers can read them back after
 * setting them, while the other fields can only be written. Every field is a String, so a field
 * that is not set is not sent. A field set to an empty string is still sent, with an empty value.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class RegisterRequest extends BaseRequest {
    private String userId;
    private String phone;
    private String code;
    private String password;
    private String channelId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
