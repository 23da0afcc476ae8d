/*
 * Describes one city's rule entry: every scalar value is kept as a String, and date_rule holds a
 * list of DateRule items. The list field is declared below its accessors, which changes nothing at
 * runtime.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class LimitCity {

    private String cityId;
    private String cityname;
    private String isrotate;
    private String pushTime;

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getIsrotate() {
        return isrotate;
    }

    public void setIsrotate(String isrotate) {
        this.isrotate = isrotate;
    }

    public List<DateRule> getDate_rule() {
        return date_rule;
    }

    public void setDate_rule(List<DateRule> date_rule) {
        this.date_rule = date_rule;
    }

    private List<DateRule> date_rule;

    @Override
    public String toString() {
        // Null fields and a null list print as the text null; a non-null list is rendered by its
        // own toString.
        return "City [  cityId=" + cityId + ", pushTime=" + pushTime + ", cityname=" + cityname + ", isrotate=" + isrotate
                + ", date_rule=" + date_rule + "]";
    }

}
