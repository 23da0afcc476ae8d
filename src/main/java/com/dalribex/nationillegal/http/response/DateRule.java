/*
 * Describes one restriction period of a city: ids, begin and end dates as strings, holiday and
 * description text, the LimtRule numbers rule, a diffDay count and a nextDate link to another
 * DateRule. The nextDate field lets rules form a singly linked chain. It stays null until
 * setNextDate is called, and null marks the end of a chain.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.http.request.LimtRule;

import java.io.Serializable;

public class DateRule implements Serializable{
    /**
     * Fixed at 1, so serialized forms stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String dateId; // 限行ID
    private String cityId; // 城市iD
    private String endDate; // 结束日期
    private String beginDate; // 开始日期
    private String legalholidays; // 法定节假日
    private String description; // 城市限号描述
    private LimtRule limit_rule; // 限号规则
    /**
     * Defaults to 0 until setDiffDay is called, and it is not part of toString.
     */
    private int diffDay;
    /**
     * Holds at most one following rule; following getNextDate from rule to rule walks the chain
     * until it returns null.
     */
    private DateRule nextDate; //给后面的限行数据用的

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getLegalholidays() {
        return legalholidays;
    }

    public void setLegalholidays(String legalholidays) {
        this.legalholidays = legalholidays;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LimtRule getLimit_rule() {
        return limit_rule;
    }

    public void setLimit_rule(LimtRule limit_rule) {
        this.limit_rule = limit_rule;
    }

    public int getDiffDay() {
        return diffDay;
    }

    public void setDiffDay(int diffDay) {
        this.diffDay = diffDay;
    }
    public DateRule getNextDate() {
        return nextDate;
    }

    public void setNextDate(DateRule nextDate) {
        this.nextDate = nextDate;
    }
    @Override
    public String toString() {
        // Begins with limit_rule and leaves out diffDay and nextDate, so printing a rule never
        // recurses into the rules chained after it.
        return "DateRule [limit_rule=" + limit_rule
                + ", dateId=" + dateId
                + ", cityId=" + cityId
                + ", endDate=" + endDate
                + ", beginDate=" + beginDate
                + ", legalholidays=" + legalholidays
                + ", description=" + description + "]";
    }
}
