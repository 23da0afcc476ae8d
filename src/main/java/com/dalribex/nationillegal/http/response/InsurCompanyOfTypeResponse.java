/*
 * Extends BaseResponse with an InsurCompanyOfTypeData payload, which is null until setData is
 * called.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class InsurCompanyOfTypeResponse extends BaseResponse {
    private InsurCompanyOfTypeData data;

    public InsurCompanyOfTypeData getData() {
        return data;
    }

    public void setData(InsurCompanyOfTypeData data) {
        this.data = data;
    }
}
