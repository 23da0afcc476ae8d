/*
 * Pairs an InsuranceCaseModel, which carries the list of insurance relation entries, with the
 * insurListTitle string; both stay null until their setters are called.
 */
package com.dalribex.nationillegal.http.response;

public class InsurCompanyOfTypeData {
    /** 保险种类*/
    private InsuranceCaseModel insuranceCase;
    /**保险种类二级标题*/
    private String insurListTitle;

    public InsuranceCaseModel getInsuranceCase() {
        return insuranceCase;
    }

    public void setInsuranceCase(InsuranceCaseModel insuranceCase) {
        this.insuranceCase = insuranceCase;
    }

    public String getInsurListTitle() {
        return insurListTitle;
    }

    public void setInsurListTitle(String insurListTitle) {
        this.insurListTitle = insurListTitle;
    }
}
