/*
 * Holds the list of cities inside a city-list response; the setter stores the given list reference
 * as is.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class WeatherCityData {

	private List<WeatherCity> cityList;

	public List<WeatherCity> getCityList() {
		return cityList;
	}

	public void setCityList(List<WeatherCity> cityList) {
		this.cityList = cityList;
	}
}
