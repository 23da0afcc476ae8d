/*
 * Extends BaseResponse with two separate UserInfoINLogin slots, userInfo and user, each with its
 * own getter and setter; neither is filled from the other, so reading one never returns the
 * other's value.
 */
package com.dalribex.nationillegal.http.response;

import com.dalribex.nationillegal.base.BaseResponse;

/**
 * 登录返还
 */
public class DataLoginInResponse extends BaseResponse {
    private UserInfoINLogin userInfo;
    private UserInfoINLogin user;

    public UserInfoINLogin getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoINLogin userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoINLogin getUser() {
        return user;
    }

    public void setUser(UserInfoINLogin user) {
        this.user = user;
    }
}
