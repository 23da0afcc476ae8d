/*
 * Sends a single type field. Because the class extends BaseRequest, getParams also collects
 * BaseRequest's own fields.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class RequestType extends BaseRequest {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
