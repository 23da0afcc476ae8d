/*
 * Response envelope whose data field carries one WaetherItemResponse on top of what BaseResponse
 * holds.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class WaetherResponse extends BaseResponse {

	private WaetherItemResponse data;

	public WaetherItemResponse getData() {
		return data;
	}

	public void setData(WaetherItemResponse data) {
		this.data = data;
	}

}
