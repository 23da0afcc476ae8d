/*
 * Payload for an insurance company page: a list of InsurCompanyItem entries, a titleUrl string and
 * a titleListInfo list of MainPageItemModel images. All three are null until their setters run,
 * and each setter stores the given reference as is.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class InsurCompanyListModel {
    /** 保险公司数据*/
    private List<InsurCompanyItem> urlList;
    /** 保险公司 顶部轮播图下面标题*/
    private String 	titleUrl;
    /** 图片轮播图*/
    private List<MainPageItemModel> 	titleListInfo;
    public List<InsurCompanyItem> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<InsurCompanyItem> urlList) {
        this.urlList = urlList;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public List<MainPageItemModel> getTitleListInfo() {
        return titleListInfo;
    }

    public void setTitleListInfo(List<MainPageItemModel> titleListInfo) {
        this.titleListInfo = titleListInfo;
    }
}
