/*
 * Plain holder for one city's record, where every field is a String that is set and read through
 * paired accessors.
 */
package com.dalribex.nationillegal.http.response;

public class WeatherCity {

	/**
	 * 一个城市的定制内容
	 */
	// "cityID":"110100",
	// "cityCode":"101010100",
	// "parentCode":"110000",
	// "cityName":"北京市",
	// "citylevel":"2",
	// "isShow":"1",
	// "hotOrder":"",
	// "cityTempName":"北京",
	// "isHot":"1"
	private String cityID, cityCode, parentCode, cityName, citylevel, isShow,
			hotOrder, cityTempName, isHot;

	public String getCityID() {
		return cityID;
	}

	public String getCityCode() {
		return cityCode;
	}

	/**
	 * In the sample record the parent code 110000 shares its leading digits with cityID 110100.
	 */
	public String getParentCode() {
		return parentCode;
	}

	public String getCityName() {
		return cityName;
	}

	/**
	 * The level comes as text, such as "2" in the sample, so it must be parsed before any numeric
	 * use.
	 */
	public String getCitylevel() {
		return citylevel;
	}

	public String getIsShow() {
		return isShow;
	}

	/**
	 * May hold an empty string rather than null, as the sample record shows.
	 */
	public String getHotOrder() {
		return hotOrder;
	}

	/**
	 * Short display form of the name: in the sample, the full name 北京市 becomes 北京.
	 */
	public String getCityTempName() {
		return cityTempName;
	}

	/**
	 * Flags arrive as text such as "1", so callers compare strings, not booleans.
	 */
	public String getIsHot() {
		return isHot;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCitylevel(String citylevel) {
		this.citylevel = citylevel;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public void setHotOrder(String hotOrder) {
		this.hotOrder = hotOrder;
	}

	public void setCityTempName(String cityTempName) {
		this.cityTempName = cityTempName;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

}
