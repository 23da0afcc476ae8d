/*
 * Sends a coordinate pair as the fields x and y. According to the field notes, x carries latitude
 * and y carries longitude, so mixing up the setter calls swaps them on the wire.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class LocationRequest extends BaseRequest {
    private String x; // 纬度
    private String y; // 经度

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
