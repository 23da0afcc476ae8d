/*
 * Serializable record of one violation entry, with every field read-write. It carries ids for the
 * row, car, wzId, province and city, an engine number, a status, fen and money as ints, when and
 * where it occurred, a code, info text, the owning user id and a read flag. ViolationsHistoryList
 * delivers these entries in pages.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class ViolationsHistoryItem implements Serializable {
    /**
     * Fixed at 1, so serialized copies stay readable only while this value is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * An int, while the car, province, city and user ids are Strings, so the two kinds are never
     * interchangeable without conversion.
     */
    private int id;
    private String carId;
    private String wzId;
    private String engineNo;
    private String provinceId;
    private String cityId;
    private String status; // N = 未处理
    /**
     * fen and money are plain ints, so they default to 0 when the data does not carry them, and
     * fractional amounts cannot be held.
     */
    private int fen;
    private int money;
    /**
     * Kept as a string; DateUtils helpers parse yyyy-MM-dd and return 0, -1, false or an empty
     * string when the text does not parse.
     */
    private String occurDate;
    private String occurArea;
    private String code;
    private String info;
    private String userId;
    /**
     * A String rather than a boolean, so callers compare its text and a missing value is null.
     */
    private String readFlag;

    public int getId() {
        return id;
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

    public String getWzId() {
        return wzId;
    }

    public void setWzId(String wzId) {
        this.wzId = wzId;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getFen() {
        return fen;
    }

    public void setFen(int fen) {
        this.fen = fen;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public String getOccurArea() {
        return occurArea;
    }

    public void setOccurArea(String occurArea) {
        this.occurArea = occurArea;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }
}
