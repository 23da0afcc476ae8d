/*
 * Extends BaseResponse with a list of CarBrandGroup entries as its payload; the list is null until
 * setData is called.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

import java.util.List;

/**
 * 车标返回体
 */
public class CarBrandResponse extends BaseResponse{
    private List<CarBrandGroup> data;

    public List<CarBrandGroup> getData() {
        return data;
    }

    public void setData(List<CarBrandGroup> data) {
        this.data = data;
    }
}
