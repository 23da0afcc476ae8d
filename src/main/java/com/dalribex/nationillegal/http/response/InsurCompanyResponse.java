/*
 * Extends BaseResponse with an InsurCompanyListModel payload, read and written through getData and
 * setData.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class InsurCompanyResponse extends BaseResponse {
    private InsurCompanyListModel data;

    public InsurCompanyListModel getData() {
        return data;
    }

    public void setData(InsurCompanyListModel data) {
        this.data = data;
    }

}
