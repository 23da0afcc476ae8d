/*
 * Sends the form fields moblie, code and password under exactly these names. Any field left null
 * is left out of the request.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class ForgmentRequest extends BaseRequest {
    private String moblie;
    private String code;
    private String password;

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
