/*
 * LinearLayout row that can be slid sideways to show a delete button, with an OnSlideListener
 * interface for reporting its state.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可以侧滑出删除按钮的item
 */
public class SlideView extends LinearLayout {

	public interface OnSlideListener {
		/** status 2 = 完全打开 */
		void onSlide(View view, int status);
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 收回
	 */
	public void shrink() {
		// Scrolling the content back to the origin hides whatever was slid into view.
		scrollTo(0, 0);
	}
}
