package com.dalribex.nationillegal.http.response;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 根据规则要求
     * 0	登录界面
     * 1	首页
     * 2	充值界面
     * 3	账户界面
     * 4	求助点进入
     * 5	卡券值进入
     * 6	好友红包页面
     * 7	账户中心主界面
     *           第一个参数是类型		第二个参数是名字		第三个参数是图片的对于key值
     * 1	首页  0 city    1城市选择        2 title
     * 4	求助 0 微保互助   1违章救助      2 title
     * 5	卡券值  0 自驾游	1 规则        2 title
     * 6	好友红包页面 0 自驾游	1 规则        2 title
     */
    private List<MainButtonItem> userInfo;

    /**
     * Returns the list as stored, null until set; the type codes described above are not checked
     * here.
     */
    public List<MainButtonItem> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<MainButtonItem> userInfo) {
        this.userInfo = userInfo;
    }
}
