/*
 * Describes one insurance company entry: name, coupon text, usable cities, logo images, coupon
 * icon, the insurUrl click action, company id, icon link and a list of MainPageItemModel banner
 * entries. Every value except the banner list is a String, so the numeric action codes listed on
 * insurUrl are held as text, not as numbers. The class is a mutable Serializable bean with a
 * getter and setter for each instance field.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;
import java.util.List;

public class InsurCompanyItem implements Serializable {
    /**
     * Static accessor that returns serialVersionUID, which is 1. The constant is declared further
     * down, which Java allows because a method body may refer to a field declared later in the
     * class.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /** 保险公司名字*/
    private String insurName;
    /** 保险公司优惠券*/
    private String couponDesc;
    /** 公司可用城市*/
    private String couponCity;
    /** 保险公司logo*/
    private String insurLogoUrl;
    /** 保险公司优惠券icon*/
    private String couponIcon;
    /** logo下的大图*/
    private String logo;
    /** 点击动作 1.购买订单 2.立即搜索 3.立即维权 4.立即搜索 5.在线投保 6.查勘地点 7.维修站 8.道路救援*/
    private String insurUrl;
    /** 保险公司id*/
    private String componyId;
    /** icon点击跳转的地址*/
    private String titleUrl;
    /** 二次商户轮播图的数据*/
    private List<MainPageItemModel> bannerList;

    /**
     * Null until setBannerList is called; the entries keep the order of the list passed in.
     */
    public List<MainPageItemModel> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<MainPageItemModel> bannerList) {
        this.bannerList = bannerList;
    }

    public String getInsurName() {
        return insurName;
    }

    public void setInsurName(String insurName) {
        this.insurName = insurName;
    }

    public String getCouponCity() {
        return couponCity;
    }

    public void setCouponCity(String couponCity) {
        this.couponCity = couponCity;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getComponyId() {
        return componyId;
    }

    public void setComponyId(String componyId) {
        this.componyId = componyId;
    }


    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }
    /**
     * Set to 1 and also exposed through getSerialversionuid, so changing it changes what that
     * method returns.
     */
    private static final long serialVersionUID = 1L;

    public String getInsurLogoUrl() {
        return insurLogoUrl;
    }

    public void setInsurLogoUrl(String insurLogoUrl) {
        this.insurLogoUrl = insurLogoUrl;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCouponIcon() {
        return couponIcon;
    }

    public void setCouponIcon(String couponIcon) {
        this.couponIcon = couponIcon;
    }

    public String getInsurUrl() {
        return insurUrl;
    }

    public void setInsurUrl(String insurUrl) {
        this.insurUrl = insurUrl;
    }
}
