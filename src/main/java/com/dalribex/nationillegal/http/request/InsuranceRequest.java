/*
 * Sends one field keyed uId, using the field's exact name, including its case.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class InsuranceRequest extends BaseRequest {
    private String uId; // 用户ID

    public void setUId(String uId) {
        this.uId = uId;
    }
}
