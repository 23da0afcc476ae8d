/*
 * Read-only car category entry with a code, a parent ID, a name, a logo and an isHot int. Since it
 * has only getters, it is filled from outside, and its int fields read 0 when nothing sets them.
 */
package com.dalribex.nationillegal.http.response;

public class CarModel {
    private int categoryCode;
    private int parentId;
    private String categoryName;
    private String categoryLogo;
    private int isHot;

    public int getCategoryCode() {
        return categoryCode;
    }

    public int getParentId() {
        return parentId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryLogo() {
        return categoryLogo;
    }

    public int getIsHot() {
        return isHot;
    }
}
