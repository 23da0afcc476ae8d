/*
 * Adds a LowesPriceItem payload to BaseResponse; getData yields null until setData assigns one.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class LowestPriceResponse extends BaseResponse {

    private LowesPriceItem data;

    public LowesPriceItem getData() {
        return data;
    }

    public void setData(LowesPriceItem data) {
        this.data = data;
    }
}
