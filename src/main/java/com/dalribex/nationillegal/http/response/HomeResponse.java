/*
 * Adds a read-only HomeData payload, in field data, to BaseResponse.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class HomeResponse extends BaseResponse {
    private HomeData data;

    public HomeData getData() {
        return data;
    }
}
