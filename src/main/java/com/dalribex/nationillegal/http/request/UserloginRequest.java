/*
 * Sends one phone field. Unlike LoginRequest, it holds no other fields of its own.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class UserloginRequest extends BaseRequest {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
