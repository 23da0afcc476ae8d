/*
 * Adds a read-only PayModel payload, in field data, to BaseResponse.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class PayModelResponse extends BaseResponse {
    private PayModel data;

    public PayModel getData() {
        return data;
    }
}
