/*
 * Holds one insurance option as a plain mutable bean. Every field is private and has a matching
 * getter and setter, and no method checks or changes a value on the way in or out. There is no
 * declared constructor, so a new instance has every int at 0 and every String at null, and an
 * unset flag or id reads the same as a real 0. Instances are Serializable with a fixed version id.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;

public class InsuranceTypeModel implements Serializable {
    /**
     * Keeping this at 1L lets streams written earlier still be read after compatible changes;
     * changing it makes those streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String protect;
    /**
     * Held as one String rather than a collection, so any structure inside it has to be parsed by
     * the caller.
     */
    private String itemList; // 保险选项
    private int buyIndex; // 是否必须不计免赔
    private int delFlag;
    private String buyCas; // 是否必须不计免赔描述
    private int id;
    private int needItemid; // 最低价所需保险id
    private String name; // 保险名称
    private String sn; // title
    private String buyRemarks; // 是否必选描述
    private String needItemRemarks; // 最低价所需的保险描述
    private String sunshineId; // 阳光保险ID
    private String unionItemid; // 联合保险ID
    /**
     * Price is kept as text, so arithmetic or comparison needs the caller to parse it first and to
     * handle null.
     */
    private String viewPrice;
    private int type;
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNeedItemid() {
        return needItemid;
    }

    public String getItemList() {
        return itemList;
    }

    public int getBuyIndex() {
        return buyIndex;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getProtect() {
        return protect;
    }

    public String getBuyCas() {
        return buyCas;
    }

    public String getSn() {
        return sn;
    }

    public String getBuyRemarks() {
        return buyRemarks;
    }

    public String getNeedItemRemarks() {
        return needItemRemarks;
    }

    public String getSunshineId() {
        return sunshineId;
    }

    public String getUnionItemid() {
        return unionItemid;
    }

    public String getViewPrice() {
        return viewPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedItemid(int needItemid) {
        this.needItemid = needItemid;
    }

    public void setItemList(String itemList) {
        this.itemList = itemList;
    }

    public void setBuyIndex(int buyIndex) {
        this.buyIndex = buyIndex;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setProtect(String protect) {
        this.protect = protect;
    }

    public void setBuyCas(String buyCas) {
        this.buyCas = buyCas;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setBuyRemarks(String buyRemarks) {
        this.buyRemarks = buyRemarks;
    }

    public void setNeedItemRemarks(String needItemRemarks) {
        this.needItemRemarks = needItemRemarks;
    }

    public void setSunshineId(String sunshineId) {
        this.sunshineId = sunshineId;

    }

    public void setUnionItemid(String unionItemid) {
        this.unionItemid = unionItemid;
    }

    public void setViewPrice(String viewPrice) {
        this.viewPrice = viewPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
