/*
 * Extends BaseResponse with one data member holding a UserOrderListModel, which stays null until
 * setData runs.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class UserOrderResponse extends BaseResponse{
	private UserOrderListModel data;

	public UserOrderListModel getData() {
		return data;
	}

	public void setData(UserOrderListModel data) {
		this.data = data;
	}

}
