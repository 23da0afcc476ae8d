/*
 * Adds a CarInofListModel payload to BaseResponse; getData returns the stored reference, which is
 * null until setData is called.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class ObtainCarInfoResponse extends BaseResponse {

    private CarInofListModel data;

    public CarInofListModel getData() {
        return data;
    }

    public void setData(CarInofListModel data) {
        this.data = data;
    }
}
