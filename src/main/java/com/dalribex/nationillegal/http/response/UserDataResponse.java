/*
 * Holds three int values with getters, setters and a toString that prints all three. Each reads 0
 * until set, so a fresh instance prints "UserDataResponse [myCar=0, myCoupon=0, myOrder=0]".
 */
package com.dalribex.nationillegal.http.response;

public class UserDataResponse{
	private int myCar;
	private int myCoupon;
	private int myOrder;
	public int getMyCar() {
		return myCar;
	}
	public void setMyCar(int myCar) {
		this.myCar = myCar;
	}
	public int getMyCoupon() {
		return myCoupon;
	}
	public int getMyOrder() {
		return myOrder;
	}
	public void setMyCoupon(int myCoupon) {
		this.myCoupon = myCoupon;
	}
	public void setMyOrder(int myOrder) {
		this.myOrder = myOrder;
	}
	@Override
	public String toString() {
		return "UserDataResponse [myCar=" + myCar + ", myCoupon=" + myCoupon
				+ ", myOrder=" + myOrder + "]";
	}
	
	
}
