/*
 * Pairs a car ID with a File. getParams sends carId as text and sends file as an upload part named
 * file.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

import java.io.File;

public class DrivingRequest extends BaseRequest {
    private String carId; // 车辆ID
    private File file;

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
