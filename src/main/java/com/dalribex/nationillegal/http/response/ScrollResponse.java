/*
 * Adds a ScrollItemResponse payload to BaseResponse, so promotions are read as
 * getData().getPromotion().
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class ScrollResponse extends BaseResponse {
    private ScrollItemResponse data;

    public ScrollItemResponse getData() {
        return data;
    }

    public void setData(ScrollItemResponse data) {
        this.data = data;
    }
}
