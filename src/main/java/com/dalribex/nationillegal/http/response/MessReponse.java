/*
 * Adds a MessData payload to BaseResponse as a Serializable type; the MessData class is
 * Serializable as well.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

import java.io.Serializable;

public class MessReponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private MessData data;

    public MessData getData() {
        return data;
    }

    public void setData(MessData data) {
        this.data = data;
    }
}
