/*
 * Uploads one image. Because pic is a File, getParams adds it as a file part named pic rather than
 * as text.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

import java.io.File;

public class CertificateUpRequest extends BaseRequest {
    private File pic;

    public File getPic() {
        return pic;
    }

    public void setPic(File pic) {
        this.pic = pic;
    }
}
