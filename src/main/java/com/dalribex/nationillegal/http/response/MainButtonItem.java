/*
 * Serializable entry with an id, title, intro, jump type, app code, poster and web links, a start
 * and end date and a type. Every field can be set except intro and appCode, which only have
 * getters and so keep their parsed values.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class MainButtonItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String intro;
    /**
     * A String here, whereas MainPageItemModel keeps jumpType as an int, so values cannot be
     * compared across the two types without conversion.
     */
    private String jumpType;
    private String appCode;
    private String posterLink;
    private String webLink;
    /**
     * Start and end dates are raw strings; if they use yyyy-MM-dd, DateUtils.isInDates can test a
     * day against this pair, inclusive at both ends.
     */
    private String startDate;
    private String endDate;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getPosterLink() {
        return posterLink;
    }

    public void setPosterLink(String posterLink) {
        this.posterLink = posterLink;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
