/*
 * Read-only result holding an int info code, a list of CouponListModel entries, and a price, user
 * id and coupon id with the same names and types as fields of CouponListModel.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class LowesPriceItem {
    private int info;
    private List<CouponListModel> couponList;
    private double couponPrice;
    private String couponUserId;
    private int couponId;

    public int getInfo() {
        return info;
    }

    public List<CouponListModel> getCouponList() {
        return couponList;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public String getCouponUserId() {
        return couponUserId;
    }

    public int getCouponId() {
        return couponId;
    }
}
