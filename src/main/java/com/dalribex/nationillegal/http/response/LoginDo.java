/*
 * Adds a CarList payload to BaseResponse; getData returns null until a value has been set.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class LoginDo extends BaseResponse {

    private CarList data;

    public CarList getData() {
        return data;
    }

    public void setData(CarList data) {
        this.data = data;
    }

}
