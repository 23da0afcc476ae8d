package com.dalribex.nationillegal.base;

/**
 * 所有请求实体类的基类
 */
public class BaseRequest {

    /**
     * Only written here; nothing in this class reads it back.
     */
    private String deviceToken;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
