/*
 * Describes one insurance item in a list: relation id, item id, type, item value, sort key, update
 * and visibility flags, the InsuranceTypeModel it belongs to, and an ischeck boolean. The sort
 * key, the update flag and the state are Strings, so values such as "1" and "0" are text.
 * Comparing sn with String.compareTo puts "10" before "9", so it must be parsed before sorting
 * numerically.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class InsuranceRelationModel implements Serializable{
    /** 版本号*/
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to false until setIscheck is called; being a boolean, its getter uses the is
     * prefix, which gives isIscheck.
     */
    private boolean ischeck;
    /**
     * 关联id
     */
    private int id;
    /**
     * 保险类型项目id
     */
    private int itemId;
    /**
     * 类型
     */
    private int type;
    /**
     * 险项值
     */
    private String insuranceItemValue;
    /**
     * 险种排序
     */
    private String sn;
    /**
     * 是否更新 0-不更新 1-更新
     */
    private String isupdate;
    /**
     * 险种状态 1:显示 0:不显示
     */
    private String state;
    /**
     * 保险项目
     */
    private InsuranceTypeModel baoInsuranceType;



    public int getId() {
        return id;
    }
    public int getItemId() {
        return itemId;
    }
    public int getType() {
        return type;
    }
    public String getInsuranceItemValue() {
        return insuranceItemValue;
    }
    public String getSn() {
        return sn;
    }
    public String getIsupdate() {
        return isupdate;
    }
    public String getState() {
        return state;
    }
    public InsuranceTypeModel getBaoInsuranceType() {
        return baoInsuranceType;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setInsuranceItemValue(String insuranceItemValue) {
        this.insuranceItemValue = insuranceItemValue;
    }
    public void setSn(String sn) {
        this.sn = sn;
    }
    public void setIsupdate(String isupdate) {
        this.isupdate = isupdate;
    }
    public void setState(String state) {
        this.state = state;
    }
    public void setBaoInsuranceType(InsuranceTypeModel baoInsuranceType) {
        this.baoInsuranceType = baoInsuranceType;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
