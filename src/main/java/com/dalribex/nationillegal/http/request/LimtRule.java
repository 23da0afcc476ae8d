/*
 * Serializable holder of a restriction rule. It keeps one String for each listed day name, odd and
 * even entries, and two IDs. It is not a BaseRequest. Values are stored exactly as set, with no
 * parsing or checks.
 */
package com.dalribex.nationillegal.http.request;

import java.io.Serializable;

/**
 * 限号规则
 */
public class LimtRule implements Serializable {
    /**
     * Fixed so that serialized copies are not tied to a hash computed from the class.
     */
    private static final long serialVersionUID = 1L;

    private String odd;
    private String even;
    private String monday;
    private String tuesday;
    private String thirday;
    private String thursday;
    private String friday;
    private String limtId;
    private String dateId;

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    public String getEven() {
        return even;
    }

    public void setEven(String even) {
        this.even = even;
    }

    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    public String getThirday() {
        return thirday;
    }

    public void setThirday(String thirday) {
        this.thirday = thirday;
    }

    public String getThursday() {
        return thursday;
    }

    public void setThursday(String thursday) {
        this.thursday = thursday;
    }

    public String getFriday() {
        return friday;
    }

    public void setFriday(String friday) {
        this.friday = friday;
    }

    /**
     * limtId and dateId can only be written; this class has no getter for either.
     */
    public void setLimtId(String limtId) {
        this.limtId = limtId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }
}
