/*
 * Location record whose city and province short name can be read and written, while cityId and the
 * x and y coordinates only have setters here. It does not implement Serializable, so it cannot go
 * through Java serialization as the Serializable response types in this package can.
 */
package com.dalribex.nationillegal.http.response;

public class LocationItem {
    private String city;
    private String cityId;
    private String provinceShortName;
    private String x; // 纬度
    private String y; // 经度

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProvinceShortName() {
        return provinceShortName;
    }

    public void setProvinceShortName(String provinceShortName) {
        this.provinceShortName = provinceShortName;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }
}
