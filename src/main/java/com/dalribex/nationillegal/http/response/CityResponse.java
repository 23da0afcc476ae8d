/*
 * Carries one city's restriction data: id and name as strings, the isrotate value, a push time and
 * the list of DateRule periods. Every value, including isrotate and pushTime, is stored as raw
 * text with no parsing, so interpreting it is left to the reader of the object. toString prints
 * all five fields and expands date_rule through each DateRule's own toString.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * 查询单个城市的限行数据
 */
public class CityResponse implements Serializable {
    private String  cityId;    // 城市ID
    private String  cityname;    // 城市名
    private String isrotate;	 // 是否限行
    private String pushTime; //推送时间
    /**
     * Null until setDate_rule is called; the elements keep whatever order the list passed to the
     * setter had.
     */
    private List<DateRule> date_rule; // 日期限制规则
    public String getPushTime() {return pushTime;}
    public void setPushTime(String pushTime) {this.pushTime = pushTime; }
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

    @Override
    public String toString() {
        return "City [  cityId=" + cityId
                + ", pushTime=" + pushTime
                + ", cityname=" + cityname
                + ", isrotate=" + isrotate
                + ", date_rule=" + date_rule + "]";
    }}
