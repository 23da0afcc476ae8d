/*
 * Violation query payload for one car. It holds the car's identity, plate, frame and engine
 * numbers, and the city to query, along with flag, wzId and occur_date. Fields are posted under
 * their own names, so names such as car_type and city_id are the keys the server receives. wzId is
 * an int, so it is always sent, as 0 by default.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

/**
 * 违章查询
 */
public class ViolationsRequest extends BaseRequest {
    private String cid; // 车辆ID
    private String uid;
    private String hphm; // 车牌号
    private String car_type;
    private String classno; // 车架号
    private String engineno; // 发动机号
    private String city_id; // 查询城市代码
    private String queryCity;
    private String flag; // gt / lt
    /**
     * Sent as 0 whenever setWzId was not called, because int fields are never skipped.
     */
    private int wzId;
    private String occur_date;
    /**
     * registerDate and carSeriesId have only getters, so nothing in this class assigns them.
     * Unless they are set some other way, they stay null and getParams leaves them out.
     */
    private String registerDate;
    private String carSeriesId;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getClassno() {
        return classno;
    }

    public void setClassno(String classno) {
        this.classno = classno;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getQueryCity() {
        return queryCity;
    }

    public void setQueryCity(String queryCity) {
        this.queryCity = queryCity;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Has no getter; the value is read back only through reflection in getParams.
     */
    public void setWzId(int wzId) {
        this.wzId = wzId;
    }

    public void setOccur_date(String occur_date) {
        this.occur_date = occur_date;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getCarSeriesId() {
        return carSeriesId;
    }
}
