/*
 * Extends BaseResponse with one CouperData payload, accessed through getData and setData; the
 * payload is null until set.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class CouperResponse extends BaseResponse {
    public CouperData getData() {
        return data;
    }

    public void setData(CouperData data) {
        this.data = data;
    }

    private CouperData data;



}
