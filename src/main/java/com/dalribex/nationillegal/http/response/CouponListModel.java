/*
 * Serializable coupon entry whose display fields (title, content, end date, poster link, price)
 * have only getters, while the coupon id, user id, best flag, count and show flag can also be set
 * after parsing.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class CouponListModel implements Serializable {
    /**
     * Fixed at 1, so serialized copies stay readable only while this value is unchanged; changing
     * it makes Java deserialization reject earlier copies.
     */
    private static final long serialVersionUID = 1L;

    private int available; // 1 = 可用
    private String title;
    private String content;
    private String endDate;
    private String postLink;
    /**
     * A double; DoubleUtil.strTOformat renders such amounts with two decimals, e.g. 5 as 5.00.
     */
    private double couponPrice;
    private int couponId;
    private String couponUserId;
    private String isBest;
    private int coupCount;
    /**
     * A plain boolean that defaults to false until setShow is called, since it has no other source
     * in this class.
     */
    private boolean show;

    public int getAvailable() {
        return available;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPostLink() {
        return postLink;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponUserId() {
        return couponUserId;
    }

    public void setCouponUserId(String couponUserId) {
        this.couponUserId = couponUserId;
    }

    public String getIsBest() {
        return isBest;
    }

    public void setIsBest(String isBest) {
        this.isBest = isBest;
    }

    public int getCoupCount() {
        return coupCount;
    }

    public void setCoupCount(int coupCount) {
        this.coupCount = coupCount;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
