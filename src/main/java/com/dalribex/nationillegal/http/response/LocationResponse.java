/*
 * Adds a LocationDate payload to BaseResponse, so reaching the item takes getData().getLocation(),
 * and either step may return null.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class LocationResponse extends BaseResponse {

    private LocationDate data;

    public LocationDate getData() {
        return data;
    }

    public void setData(LocationDate data) {
        this.data = data;
    }
}
