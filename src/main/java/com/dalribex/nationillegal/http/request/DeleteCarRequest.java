/*
 * Sends one car ID under the key id. The ID is set only through the constructor, and because it is
 * an int it is always sent.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class DeleteCarRequest extends BaseRequest {
    private int id; // 车辆ID

    public DeleteCarRequest(int carId) {
        this.id = carId;
    }
}
