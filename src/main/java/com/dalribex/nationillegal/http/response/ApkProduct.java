/*
 * Read-only holder of a product URL. It has no setter, so prodUrl must be filled from outside this
 * class.
 */
package com.dalribex.nationillegal.http.response;

public class ApkProduct {
    private String prodUrl;

    public String getProdUrl() {
        return prodUrl;
    }
}
