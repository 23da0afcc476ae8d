/*
 * Overlay showing a centered progress bar with an optional message below it.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的view，盖在页面上面
 */
public class LoadingView extends FrameLayout {
	private TextView mMsgText;

	public LoadingView(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(new ProgressBar(context));
		mMsgText = new TextView(context);
		layout.addView(mMsgText);
		// Wrap-content size with CENTER gravity keeps the spinner group in the middle while the
		// FrameLayout itself can fill its parent.
		addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/**
	 * 设置提示文字，null时不显示
	 */
	public void setMsg(String msg) {
		mMsgText.setText(msg);
		// Hiding the text view on null removes its space, so the spinner stays centered on its
		// own.
		mMsgText.setVisibility(msg == null ? View.GONE : View.VISIBLE);
	}
}
