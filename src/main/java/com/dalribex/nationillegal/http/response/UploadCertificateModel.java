/*
 * Read-only holder for a single file name, with no setter.
 */
package com.dalribex.nationillegal.http.response;

public class UploadCertificateModel {
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
