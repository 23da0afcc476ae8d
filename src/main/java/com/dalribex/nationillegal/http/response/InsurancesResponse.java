/*
 * Describes one insurer entry as a Serializable bean with a name, numeric ids, a report phone and
 * a title; fields default to null or 0 until set.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class InsurancesResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name; //保险公司
    /**
     * The field is named SysID, but the accessors getSysID and setSysID give the JavaBeans
     * property name sysID, so field-based and accessor-based mapping see different keys.
     */
    private int SysID; //天安：4 阳光：3
    private int id; // 保险id
    private String reportPhone;
    private String sn;   // 保险标题

    public int getSysID() {
        return SysID;
    }

    public void setSysID(int sysID) {
        SysID = sysID;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReportPhone() {
        return reportPhone;
    }

    public void setReportPhone(String reportPhone) {
        this.reportPhone = reportPhone;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

}
