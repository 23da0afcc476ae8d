/*
 * Adds a citys list of ProvinceModel to BaseResponse; each element may itself carry nested entries
 * in its myModel list.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

import java.util.List;

public class ProvinceResponse extends BaseResponse {

    private List<ProvinceModel> citys;

    public List<ProvinceModel> getCitys() {
        return citys;
    }

    public void setCitys(List<ProvinceModel> citys) {
        this.citys = citys;
    }

}
