/*
 * Describes one province or city entry and can also serve as a group node whose myModel list holds
 * child ProvinceModel entries, with titil and code beside it. Codes and showOrder are Strings
 * while id, canSearch, canInsure, isHot and hotOrder are ints, so unset ints read 0 and unset
 * Strings read null. Unlike MyCityQuery, it is not Serializable.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class ProvinceModel {

    private int id;
    private String cityCode;
    private String cityName;
    private String parentCode;
    private String provinceShortName;
    private String carHead;
    /**
     * Kept as a String, so sorting by it is lexicographic unless the caller parses it; for
     * example, "10" sorts before "9".
     */
    private String showOrder;
    /**
     * Plain ints with no range check; 0 is both the default and a value the data can assign, so an
     * unset field cannot be told apart from an explicit 0.
     */
    private int canSearch;
    private int canInsure;

    private String registno;
    private String engineno;

    private String titil;
    private String sn;
    private String classno;
    private int code;
    private int isHot;//热门城市0或1
    private int hotOrder;//热门搜索排序
    /**
     * Self-typed child list; the getter returns this very list, so adding to it changes the node,
     * and a null list means no children have been set.
     */
    private List<ProvinceModel> myModel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceShortName() {
        return provinceShortName;
    }

    public void setProvinceShortName(String provinceShortName) {
        this.provinceShortName = provinceShortName;
    }

    public String getCarHead() {
        return carHead;
    }

    public void setCarHead(String carHead) {
        this.carHead = carHead;
    }

    public String getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(String showOrder) {
        this.showOrder = showOrder;
    }

    public int getCanSearch() {
        return canSearch;
    }

    public void setCanSearch(int canSearch) {
        this.canSearch = canSearch;
    }

    public int getCanInsure() {
        return canInsure;
    }

    public void setCanInsure(int canInsure) {
        this.canInsure = canInsure;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getClassno() {
        return classno;
    }

    public void setClassno(String classno) {
        this.classno = classno;
    }

    public String getRegistno() {
        return registno;
    }

    public void setRegistno(String registno) {
        this.registno = registno;
    }

    public int getHotOrder() {
        return hotOrder;
    }

    public void setHotOrder(int hotOrder) {
        this.hotOrder = hotOrder;
    }

    public String getTitil() {
        return titil;
    }

    public void setTitil(String titil) {
        this.titil = titil;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ProvinceModel> getMyModel() {
        return myModel;
    }

    public void setMyModel(List<ProvinceModel> myModel) {
        this.myModel = myModel;
    }

    @Override
    public String toString() {
        // Leaves out sn, titil, code, hotOrder and myModel, so printing never walks child entries;
        // null Strings appear as null.
        return "ProvinceResponse [id=" + id + ", cityCode=" + cityCode
                + ", parentCode=" + parentCode + ", cityName=" + cityName
                + ", provinceShortName=" + provinceShortName + ", carHead="
                + carHead + ", showOrder=" + showOrder + ", canSearch="
                + canSearch + ", canInsure=" + canInsure + ", isHot=" + isHot
                + ", engineno=" + engineno + ", classno=" + classno
                + ", registno=" + registno + "]";
    }

}
