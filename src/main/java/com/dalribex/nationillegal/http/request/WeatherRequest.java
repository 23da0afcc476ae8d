/*
 * Weather query by city. cityCode is an int, so it is always sent, as 0 when unset, while cityName
 * is omitted if it is null.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class WeatherRequest extends BaseRequest {
    private int cityCode;
    private String cityName;

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
