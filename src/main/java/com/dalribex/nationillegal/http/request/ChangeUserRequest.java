/*
 * Profile update payload in which only the fields that were set are sent, each keyed by its field
 * name.
 */
package com.dalribex.nationillegal.http.request;

import com.dalribex.nationillegal.base.BaseRequest;

public class ChangeUserRequest extends BaseRequest {
    private String id;
    private String nickName;
    private String city;
    /**
     * Kept as a string, so the value is sent exactly as passed, for example "1".
     */
    private String sex; // 1 = 男

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
