/*
 * Read-only view of one car: its ID, registration numbers, audit state, violation totals and
 * insurance. Only getters exist, so values must come from outside the class. The int fields id,
 * auditFlag and insurCompId read 0 when absent, and the other fields read null.
 */
package com.dalribex.nationillegal.http.response;

public class CarInfoModel {
    private int id;
    private String userId;
    private String carNo;
    private String engineNo;
    private String vinNo;
    private String carType;
    private String illegalArea;
    private String insuranceDate;
    private String licenseImage;
    private int auditFlag;
    /**
     * The totals are kept as strings here, so callers must parse them before doing arithmetic.
     */
    private String fenSum;
    private String moneySum;
    private String wzCount;
    private String registerDate;
    private int insurCompId;
    private String carSeriesId;
    private String brandLogo;
    private String auditRemarks;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public String getCarType() {
        return carType;
    }

    public String getIllegalArea() {
        return illegalArea;
    }

    public String getInsuranceDate() {
        return insuranceDate;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public int getAuditFlag() {
        return auditFlag;
    }

    public String getFenSum() {
        return fenSum;
    }

    public String getMoneySum() {
        return moneySum;
    }

    public String getWzCount() {
        return wzCount;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public int getInsurCompId() {
        return insurCompId;
    }

    public String getCarSeriesId() {
        return carSeriesId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getAuditRemarks() {
        return auditRemarks;
    }
}
