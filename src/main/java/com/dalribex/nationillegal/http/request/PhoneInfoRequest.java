/*
 * Reports device and app details for a user: system version, brand, app version and push channel.
 * Each value is a string sent under its field name, and any setter that is not called leaves that
 * field out of the form.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class PhoneInfoRequest extends BaseRequest {
    private String userId;
    private String sysVer;
    private String brandNo;
    private String appVer;
    private String baiduChannelId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public void setBrandNo(String brandNo) {
        this.brandNo = brandNo;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setBaiduChannelId(String baiduChannelId) {
        this.baiduChannelId = baiduChannelId;
    }
}
