/*
 * Adds a UserDataResponse payload to BaseResponse as a Serializable type; writing a non-null
 * payload requires UserDataResponse to be serializable as well.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

import java.io.Serializable;

public class MyDataResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserDataResponse data;

    public UserDataResponse getData() {
        return data;
    }

    public void setData(UserDataResponse data) {
        this.data = data;
    }

}
