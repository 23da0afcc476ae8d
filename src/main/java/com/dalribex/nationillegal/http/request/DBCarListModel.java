/*
 * Serializable record of one locally stored car that mirrors the columns of the Car_list table
 * through plain getters and setters. It does not extend BaseRequest, so AsyncHttpManager's request
 * overloads cannot take it directly. Its values have to be copied into a request class, such as
 * CarInfoRequest, whose field names differ from these. Int fields start at 0 and String fields at
 * null until they are set, and no setter checks or converts its input.
 */
package com.dalribex.nationillegal.http.request;

import java.io.Serializable;

/**
 * 本地车辆表 Car_list
 */
public class DBCarListModel implements Serializable {
    /**
     * Fixed so that Java serialization does not compute the ID from the class shape. Adding or
     * removing fields then does not by itself stop older serialized copies from being read.
     */
    private static final long serialVersionUID = 1L;

    private int CarSysID;
    /**
     * Code that checks for 0 to decide whether the car still needs uploading depends on a real
     * server ID never being 0.
     */
    private int CarID; // 服务端车辆ID，0 = 未上传
    private String car_number; // 车牌号
    private String cartype;
    private String registdate;
    private String vin_number;
    private String brand_no;
    private String brandecode;
    /**
     * One string can hold several quoted, comma-separated codes, as in the example. Readers must
     * split it rather than treat it as a single code.
     */
    private String breakrule_city; // 违章查询城市代码 '110100','120100'
    private String engine_number;
    private String createtime;
    private String userid;
    private String compect;
    private String certifyStatus;
    private String logo;
    private String carSeriesId;
    /**
     * Reads 0 until set, the same value CarInfoRequest uses to mean no insurance company was
     * chosen.
     */
    private int InsuranceID;
    private String buyDate;
    private String certifyImgUrl;
    /**
     * An int that defaults to 0, so an instance whose audit state was never filled reads the same
     * as one explicitly set to 0.
     */
    private int auditFlag;
    private String auditRemarks;
    /**
     * These three totals are ints that default to 0, so a car whose totals were never loaded
     * cannot be told apart from one that really has zero.
     */
    private int IllegalCount;
    private int TotalScore;
    private int TotalMoney;
    private String querycity;

    public int getCarSysID() {
        return CarSysID;
    }

    public void setCarSysID(int carSysID) {
        // The field and the parameter differ only in case, so the assignment needs no this
        // qualifier. The same holds for the other capitalized fields.
        CarSysID = carSysID;
    }

    public int getCarID() {
        return CarID;
    }

    public void setCarID(int carID) {
        CarID = carID;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getRegistdate() {
        return registdate;
    }

    public void setRegistdate(String registdate) {
        this.registdate = registdate;
    }

    public String getVin_number() {
        return vin_number;
    }

    public void setVin_number(String vin_number) {
        this.vin_number = vin_number;
    }

    public String getBrand_no() {
        return brand_no;
    }

    public void setBrand_no(String brand_no) {
        this.brand_no = brand_no;
    }

    public String getBrandecode() {
        return brandecode;
    }

    public void setBrandecode(String brandecode) {
        this.brandecode = brandecode;
    }

    public String getBreakrule_city() {
        return breakrule_city;
    }

    public void setBreakrule_city(String breakrule_city) {
        this.breakrule_city = breakrule_city;
    }

    public String getEngine_number() {
        return engine_number;
    }

    public void setEngine_number(String engine_number) {
        this.engine_number = engine_number;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCompect() {
        return compect;
    }

    public void setCompect(String compect) {
        this.compect = compect;
    }

    public String getCertifyStatus() {
        return certifyStatus;
    }

    public void setCertifyStatus(String certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(String carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public int getInsuranceID() {
        return InsuranceID;
    }

    public void setInsuranceID(int insuranceID) {
        InsuranceID = insuranceID;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getCertifyImgUrl() {
        return certifyImgUrl;
    }

    public void setCertifyImgUrl(String certifyImgUrl) {
        this.certifyImgUrl = certifyImgUrl;
    }

    public int getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(int auditFlag) {
        this.auditFlag = auditFlag;
    }

    public String getAuditRemarks() {
        return auditRemarks;
    }

    public void setAuditRemarks(String auditRemarks) {
        this.auditRemarks = auditRemarks;
    }

    public int getIllegalCount() {
        return IllegalCount;
    }

    public void setIllegalCount(int illegalCount) {
        IllegalCount = illegalCount;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int totalScore) {
        TotalScore = totalScore;
    }

    public int getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        TotalMoney = totalMoney;
    }

    public String getQuerycity() {
        return querycity;
    }

    public void setQuerycity(String querycity) {
        this.querycity = querycity;
    }
}
