/*
 * Describes one vehicle brand or model entry: SysID, first-level BrandID, ParentID, name, logo
 * URL, hot flag and GroupFlag group marker. A myModel list of the same type lets an entry hold
 * grouped sub-entries. It is a mutable Serializable bean whose fields use capitalised names. Every
 * setter except setMyModel assigns straight to the field without a this qualifier, since its
 * lower-case parameter name does not shadow the field.
 */
package com.dalribex.nationillegal.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * 所有车型的list数据
 */
public class DBCarTypeListModel implements Serializable {
    /**
     * Fixed at 1, so serialized forms stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private int SysID; // 车型ID
    private int BrandID; // 一级品牌ID
    private int ParentID; // 二级层次目录 ParentFirstBrandID
    private String BrandName; // 品牌名称
	private String	BrandLogoUrl; // 品牌logo
    private int IsHot; // 热门 0-不是 1-是'
    private String GroupFlag;// 分组标识
    /**
     * Null until setMyModel is called; children are of the same type and can nest further.
     */
    private List<DBCarTypeListModel> myModel;

    public int getSysID() {
        return SysID;
    }

    public void setSysID(int sysID) {
        SysID = sysID;
    }

    public int getBrandID() {
        return BrandID;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public int getParentID() {
        return ParentID;
    }

    public void setParentID(int parentID) {
        ParentID = parentID;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getBrandLogoUrl() {
        return BrandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        BrandLogoUrl = brandLogoUrl;
    }

    public int getIsHot() {
        return IsHot;
    }

    public void setIsHot(int isHot) {
        IsHot = isHot;
    }

    @Override
    public String toString() {
        // Prints every instance field, and prints myModel through List.toString, so a group
        // entry's string embeds each child's full string, including that child's own children.
        return "DBCarTypeListModel [SysID=" + SysID + ", BrandID=" + BrandID
                + ", ParentID=" + ParentID + ", BrandName=" + BrandName
                + ", BrandLogoUrl=" + BrandLogoUrl + ", IsHot=" + IsHot + ", GroupFlag=" + GroupFlag +", myModel=" + myModel +"]";
    }

    public String getGroupFlag() {
        return GroupFlag;
    }

    public void setGroupFlag(String groupFlag) {
        GroupFlag = groupFlag;
    }

    public List<DBCarTypeListModel> getMyModel() {
        return myModel;
    }

    public void setMyModel(List<DBCarTypeListModel> myModel) {
        this.myModel = myModel;
    }
}
