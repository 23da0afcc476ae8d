/*
 * Adds an UploadCertificateModel payload to BaseResponse; getData returns null until setData
 * stores one.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

public class UploadCertificateResponse extends BaseResponse {

    private UploadCertificateModel data;

    public UploadCertificateModel getData() {
        return data;
    }

    public void setData(UploadCertificateModel data) {
        this.data = data;
    }
}
