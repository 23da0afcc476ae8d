/*
 * Response envelope that adds one WeatherCityData, which carries the city list, to what
 * BaseResponse holds.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class WeatherCityResponse extends BaseResponse {

	private WeatherCityData data;

	public WeatherCityData getData() {
		return data;
	}

	public void setData(WeatherCityData data) {
		this.data = data;
	}

}
