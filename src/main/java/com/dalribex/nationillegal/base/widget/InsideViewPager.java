/*
 * ViewPager that adds an addOnPageChangeListener method.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 列表头里的广告ViewPager
 */
public class InsideViewPager extends ViewPager {

	public InsideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addOnPageChangeListener(OnPageChangeListener listener) {
		// Delegates to setOnPageChangeListener, so each call replaces the previous listener rather
		// than adding one.
		setOnPageChangeListener(listener);
	}
}
