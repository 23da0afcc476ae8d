/*
 * A GridView that measures itself tall enough to show all of its rows. It is meant to sit inside a
 * scrolling parent such as a ListView without scrolling on its own.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ListView里面的GridView，高度按全部内容计算
 */
public class AutoGridView extends GridView {

	public AutoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in the 30 size bits that a MeasureSpec leaves beside its two
		// mode bits. With AT_MOST and that limit, the grid measures its full content height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
