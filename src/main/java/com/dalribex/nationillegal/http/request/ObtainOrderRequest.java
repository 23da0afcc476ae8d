/*
 * Order query with a user, an order and a page number. orderId and pageNo are ints, so both are
 * always sent, as 0 when never set. Only userId can be left out, by staying null.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class ObtainOrderRequest extends BaseRequest {
    private String userId;
    private int orderId;
    private int pageNo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
