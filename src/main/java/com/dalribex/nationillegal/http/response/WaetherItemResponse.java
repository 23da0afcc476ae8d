/*
 * A mutable holder for one weather entry, made of nine String fields plus an int cityCode. Each
 * has a plain getter and setter with no checks, and no field is filled in from another, so each
 * one holds only what its own setter was given.
 */
package com.dalribex.nationillegal.http.response;

public class WaetherItemResponse {
	private String date_y;  //日期
	private String city_en;
	private String img; //天气图标
	private String weather; //天气描述
	/**
	 * The temperature range is held as one String. Its bounds are not split or parsed here.
	 */
	private String temp;//天气气温范围
	private String index_xc;
	/**
	 * city_sn and city are separate fields. Setting one leaves the other as it was.
	 */
	private String city_sn;//城市
	private String week;//天气星期
	private String city; //城市
	/**
	 * Reads 0 until set, and a stored 0 cannot be told apart from an unset value.
	 */
	private int cityCode; // 城市区域代码
	public String getDate_y() {
		return date_y;
	}
	public String getCity_en() {
		return city_en;
	}
	public String getImg() {
		return img;
	}
	public String getWeather() {
		return weather;
	}
	public String getTemp() {
		return temp;
	}
	public String getIndex_xc() {
		return index_xc;
	}
	public String getCity_sn() {
		return city_sn;
	}
	public String getWeek() {
		return week;
	}
	public String getCity() {
		return city;
	}
	public void setDate_y(String date_y) {
		this.date_y = date_y;
	}
	public void setCity_en(String city_en) {
		this.city_en = city_en;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public void setIndex_xc(String index_xc) {
		this.index_xc = index_xc;
	}
	public void setCity_sn(String city_sn) {
		this.city_sn = city_sn;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public int getCityCode() {
		return cityCode;
	}
	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}
	/**
	 * Prints the nine String fields, with null where unset, and leaves out cityCode. For example,
	 * a fresh instance gives "WaetherItemResponse [date_y=null, city_en=null, ...]".
	 */
	@Override
	public String toString() {
		return "WaetherItemResponse [date_y=" + date_y + ", city_en="
				+ city_en + ", img=" + img + ", weather=" + weather + ", temp="
				+ temp + ", index_xc=" + index_xc + ", city_sn=" + city_sn
				+ ", week=" + week + ", city=" + city + "]";
	}
	
}
