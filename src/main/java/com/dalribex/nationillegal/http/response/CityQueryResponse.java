/*
 * Holds one city record: ids, parent id, name, hot-city flag and order, visibility, level,
 * grouping title and code. It also has a myModel list of the same type, so a record can carry
 * nested city records. It is a mutable Serializable bean with a getter and setter for each
 * instance field.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;
import java.util.List;

public class CityQueryResponse implements Serializable{
    /**
     * Fixed at 1, so serialized forms stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    private int cityID; // 城市sysId
    private int cityCode; // 城市ID
    private int parentCode;// 城市上级ID
    private String cityName; // 城市名称
    private int isHot; // 0普通城市 1:热门城市
    private int hotOrder; // 热门城市排序
    private int isShow; // 0:不显示 1:显示
    private String cityTempName; // 标题排序
    private int citylevel; // 0:第一级 1:第二级
    private String titil;// 城市数据类型 热门，V，V6，其他开头的
    private int code;// 城市编码
    /**
     * Null until setMyModel is called; each element is itself a CityQueryResponse, so the
     * structure can nest to any depth.
     */
    private List<CityQueryResponse>  myModel;

    public List<CityQueryResponse> getMyModel() {
        return myModel;
    }

    public void setMyModel(List<CityQueryResponse> myModel) {
        this.myModel = myModel;
    }
    @Override
    public String toString() {
        // The string is labelled MyCityQuery and lists cityID through citylevel only. titil, code
        // and myModel do not appear, so nested records are not printed and the output stays a
        // single flat line.
        return "MyCityQuery [cityID=" + cityID + ", cityCode=" + cityCode
                + ", parentCode=" + parentCode + ", cityName=" + cityName
                + ", isHot=" + isHot + ", hotOrder=" + hotOrder + ", isShow="
                + isShow + ", cityTempName=" + cityTempName + ", citylevel="
                + citylevel + "]";
    }
    public int getCityID() {
        return cityID;
    }
    public void setCityID(int cityID) {
        this.cityID = cityID;
    }
    public int getCityCode() {
        return cityCode;
    }
    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }
    public int getParentCode() {
        return parentCode;
    }
    public void setParentCode(int parentCode) {
        this.parentCode = parentCode;
    }
    public String getCityName() {
        return cityName;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    public int getIsHot() {
        return isHot;
    }
    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }
    public int getHotOrder() {
        return hotOrder;
    }
    public void setHotOrder(int hotOrder) {
        this.hotOrder = hotOrder;
    }
    public int getIsShow() {
        return isShow;
    }
    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
    public String getCityTempName() {
        return cityTempName;
    }
    public void setCityTempName(String cityTempName) {
        this.cityTempName = cityTempName;
    }
    public int getCitylevel() {
        return citylevel;
    }
    public void setCitylevel(int citylevel) {
        this.citylevel = citylevel;
    }
    public String getTitil() {
        return titil;
    }
    public int getCode() {
        return code;
    }

    public void setTitil(String titil) {
        this.titil = titil;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
