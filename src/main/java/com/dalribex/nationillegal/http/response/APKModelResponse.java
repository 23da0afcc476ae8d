/*
 * Extends BaseResponse with one APKData payload, which stays null until setData is called.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class APKModelResponse extends BaseResponse {
    public APKData getData() {
        return data;
    }

    public void setData(APKData data) {
        this.data = data;
    }

    private APKData data;




}
