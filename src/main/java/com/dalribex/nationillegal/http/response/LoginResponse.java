/*
 * Adds a DataLoginInResponse payload to BaseResponse; the accessors store and return the same
 * reference without copying.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class LoginResponse extends BaseResponse {

    private DataLoginInResponse data;

    public DataLoginInResponse getData() {
        return data;
    }

    public void setData(DataLoginInResponse data) {
        this.data = data;
    }

}
