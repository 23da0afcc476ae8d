/*
 * Serializable read-only pair of a day string and a car number, with no setters, so values come
 * only from parsing.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class InsTime implements Serializable {
    private static final long serialVersionUID = 1L;

    private String day;
    private String carNo;

    public String getDay() {
        return day;
    }

    public String getCarNo() {
        return carNo;
    }
}
