/*
 * Day and limitNum string pair with getters and setters. It is not a BaseRequest, so it cannot be
 * passed to AsyncHttpManager to become form parameters.
 */
package com.dalribex.nationillegal.http.request;

public class LimitItem {
    private String day;
    private String limitNum;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }
}
