/*
 * Adds a MainPageModel payload to BaseResponse; the settings are reached with getData(), which is
 * null until set.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class MainPageResponse extends BaseResponse {

    private MainPageModel data;

    public MainPageModel getData() {
        return data;
    }

    public void setData(MainPageModel data) {
        this.data = data;
    }
}
