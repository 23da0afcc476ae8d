/*
 * Holds two MyDatad lists, expire and doing. Each starts as an empty ArrayList, so its getter
 * returns an empty list rather than null until a setter replaces it; the setters accept any list,
 * null included.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class CouperData implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<MyDatad>	expire		= new ArrayList<MyDatad>(); // 已过期优惠券
    private ArrayList<MyDatad>	doing		= new ArrayList<MyDatad>(); // 正在使用的优惠券
    public ArrayList<MyDatad> getExpire() {
        return expire;
    }
    public void setExpire(ArrayList<MyDatad> expire) {
        this.expire = expire;
    }
    public ArrayList<MyDatad> getDoing() {
        return doing;
    }
    public void setDoing(ArrayList<MyDatad> doing) {
        this.doing = doing;
    }
}
