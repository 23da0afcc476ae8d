/*
 * Wraps one list of InsuranceRelationModel entries, so the path runs from the type response to its
 * data, then to this case model and on to the relation entries; the list is null until set.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class InsuranceCaseModel {
    /** 保险种类数据*/
    private List<InsuranceRelationModel> baoInsuranceRelationList;

    public List<InsuranceRelationModel> getBaoInsuranceRelationList() {
        return baoInsuranceRelationList;
    }

    public void setBaoInsuranceRelationList(
            List<InsuranceRelationModel> baoInsuranceRelationList) {
        this.baoInsuranceRelationList = baoInsuranceRelationList;
    }
}
