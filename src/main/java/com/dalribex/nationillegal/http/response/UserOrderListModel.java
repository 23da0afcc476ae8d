/*
 * Carries a list of order items with a last-page flag, plus a separate single order. The setters
 * are independent, so either, both or neither may be set. islastpage reads false until set, and
 * both references read null.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class UserOrderListModel {

	private boolean islastpage;
	private List<UserOrderItem> orderList;
	private UserOrderItem order;

	public boolean isIslastpage() {
		return islastpage;
	}

	public List<UserOrderItem> getOrderList() {
		return orderList;
	}

	public void setIslastpage(boolean islastpage) {
		this.islastpage = islastpage;
	}

	public void setOrderList(List<UserOrderItem> orderList) {
		this.orderList = orderList;
	}

	public UserOrderItem getOrder() {
		return order;
	}

	public void setOrder(UserOrderItem order) {
		this.order = order;
	}

}
