/*
 * Plain holder of the plistCode and plistversion strings with getters and setters. It does not
 * extend BaseRequest, so it cannot be posted through AsyncHttpManager's request overloads.
 */
package com.dalribex.nationillegal.http.request;

public class VersionInfoModel {
    private String plistCode;
    private String plistversion;

    public String getPlistCode() {
        return plistCode;
    }

    public void setPlistCode(String plistCode) {
        this.plistCode = plistCode;
    }

    public String getPlistversion() {
        return plistversion;
    }

    public void setPlistversion(String plistversion) {
        this.plistversion = plistversion;
    }
}
