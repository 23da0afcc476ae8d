/*
 * Holds vehicle details to be saved, sent as form fields named after each field. String fields
 * left null are omitted. The two int fields, id and insuranceId, are always sent, as 0 when never
 * set.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

/**
 * 保存车辆信息
 */
public class CarInfoRequest extends BaseRequest {
    private String cid; // 车辆ID
    /**
     * An int, so it is sent even when setId was never called, as id=0.
     */
    private int id; // 车辆ID（保险信息用）
    private String carId; // 车牌号
    private String userId;
    private String carType; // 车标
    private String carSeriesId;
    private String engineNo; // 发动机号
    private String vinNo; // 车架号
    /**
     * The dates are plain strings, passed on exactly as set, with no format check.
     */
    private String registerDate;
    private String illegalArea; // 违章查询城市代码
    private String querycity; // 违章查询城市名
    /**
     * Because 0 is also the int default, a request that never calls setInsuranceId still reports
     * that no company was chosen.
     */
    private int insuranceId; // 保险公司ID，0 = 未选
    private String insuranceDate;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(String carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    /**
     * This field has no getter; its value is read only when getParams reflects over the fields.
     */
    public void setIllegalArea(String illegalArea) {
        this.illegalArea = illegalArea;
    }

    public String getQuerycity() {
        return querycity;
    }

    public void setQuerycity(String querycity) {
        this.querycity = querycity;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceDate() {
        return insuranceDate;
    }

    public void setInsuranceDate(String insuranceDate) {
        this.insuranceDate = insuranceDate;
    }
}
