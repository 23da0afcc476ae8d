/*
 * Sends the app's product code and version as strings, under the keys prodCode and prodVersion.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class VserionUpdateRequest extends BaseRequest {
    private String prodVersion;
    private String prodCode;

    public void setProdVersion(String prodVersion) {
        this.prodVersion = prodVersion;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }
}
