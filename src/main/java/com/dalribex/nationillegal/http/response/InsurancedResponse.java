/*
 * Wraps an InsData payload under BaseResponse; the data field stays null until setData is called,
 * and getData returns that same reference.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

import java.io.Serializable;

public class InsurancedResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1320149721239567488L;
    private InsData data;

    public InsData getData() {
        return data;
    }

    public void setData(InsData data) {
        this.data = data;
    }
}
