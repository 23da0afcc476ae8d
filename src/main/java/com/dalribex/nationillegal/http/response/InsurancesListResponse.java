/*
 * Carries a list of InsurancesResponse entries on top of BaseResponse; the getter hands back the
 * stored list itself, so edits to it change this response.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

import java.util.List;

public class InsurancesListResponse extends BaseResponse {

    private List<InsurancesResponse> insurancesList;

    public List<InsurancesResponse> getInsurancesList() {
        return insurancesList;
    }

    public void setInsurancesList(List<InsurancesResponse> insurancesList) {
        this.insurancesList = insurancesList;
    }
}
