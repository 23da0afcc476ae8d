/*
 * Describes one city as a Serializable bean and can also act as a group node: myModel holds child
 * MyCityQuery entries, with titil and code alongside. Ints default to 0 and references to null, so
 * an unset flag such as isHot reads as 0. Accessors pass the child list by reference.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;
import java.util.List;

public class MyCityQuery implements Serializable {
    /**
     * Fixed at 1L; changing it stops instances serialized earlier from being read back.
     */
    private static final long serialVersionUID = 1L;
    private int cityID;//id
    private int cityCode;//cityCode
    private int parentCode;//父id
    private String cityName;//cityName
    private int isHot;//是否热门
    private int hotOrder;//热门搜索排序
    private int isShow;//isShow
    private String cityTempName;//城市别名
    private int citylevel;//城市级别
    /**
     * Same type as the enclosing class, so entries nest to any depth; serializing a node also
     * writes each child it reaches, which needs the list object to be Serializable.
     */
    private List<MyCityQuery> myModel;
    private String titil;
    private int code;
    public List<MyCityQuery> getMyModel() {
        return myModel;
    }

    public void setMyModel(List<MyCityQuery> myModel) {
        this.myModel = myModel;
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

    @Override
    public String toString() {
        // Lists only the city fields and leaves out myModel, titil and code, so printing a group
        // node does not print its children; null names print as null.
        return "MyCityQuery [cityID=" + cityID + ", cityCode=" + cityCode
                + ", parentCode=" + parentCode + ", cityName=" + cityName
                + ", isHot=" + isHot + ", hotOrder=" + hotOrder + ", isShow="
                + isShow + ", cityTempName=" + cityTempName + ", citylevel="
                + citylevel + "]";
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
