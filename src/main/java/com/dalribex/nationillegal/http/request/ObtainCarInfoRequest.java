/*
 * Sends a userId together with a car list that has already been serialized to a JSON string. The
 * caller builds the JSON; this class only carries the text.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class ObtainCarInfoRequest extends BaseRequest {
    private String userId;
    private String carList; // CarListIo 的 json

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCarList(String carList) {
        this.carList = carList;
    }
}
