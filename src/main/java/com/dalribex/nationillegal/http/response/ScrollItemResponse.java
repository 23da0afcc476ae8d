/*
 * Holds the promotion list of MainPageItemModel, the same item type MainPageModel uses; the list
 * is returned by reference.
 */
package com.dalribex.nationillegal.http.response;

import java.util.List;

public class ScrollItemResponse {
    private List<MainPageItemModel> promotion;

    public List<MainPageItemModel> getPromotion() {
        return promotion;
    }

    public void setPromotion(List<MainPageItemModel> promotion) {
        this.promotion = promotion;
    }

}
