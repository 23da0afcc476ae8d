/*
 * Login payload that combines phone and code with device and push identifiers. Each setter fills
 * one form field of the same name. Fields never set stay null and are left out, so the request
 * carries only what the caller supplied. All values are strings and are sent as given.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class LoginRequest extends BaseRequest {
    private String thirdType;
    private String phone;
    private String code;
    private String macAddr;
    private String imsi;
    private String imei;
    private String channelId;
    private String baiduChannelId;
    private String baiduUserId;

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setBaiduChannelId(String baiduChannelId) {
        this.baiduChannelId = baiduChannelId;
    }

    public void setBaiduUserId(String baiduUserId) {
        this.baiduUserId = baiduUserId;
    }
}
