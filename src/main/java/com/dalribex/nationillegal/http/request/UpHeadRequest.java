/*
 * Uploads a head image. userId goes as text and file goes as a file part. If the file cannot be
 * added, getParams logs the error and sends userId without it.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

import java.io.File;

public class UpHeadRequest extends BaseRequest {
    private String userId;
    private File file;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
