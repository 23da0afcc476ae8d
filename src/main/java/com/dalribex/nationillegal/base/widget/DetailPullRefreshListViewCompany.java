/*
 * Variant of DetailPullRefreshListView with no added behavior, kept as its own type.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 保险公司列表，和DetailPullRefreshListView一样有一个头部行
 */
public class DetailPullRefreshListViewCompany extends DetailPullRefreshListView {

	public DetailPullRefreshListViewCompany(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
