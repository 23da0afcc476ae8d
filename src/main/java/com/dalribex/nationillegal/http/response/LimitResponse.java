/*
 * Holds a list of LimitCity entries directly, without extending BaseResponse; the list is null
 * until set.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class LimitResponse {

    private List<LimitCity> data;

    public List<LimitCity> getData() {
        return data;
    }

    public void setData(List<LimitCity> data) {
        this.data = data;
    }

}
