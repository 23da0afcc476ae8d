/*
 * Draws a separate header view over the top of the list, placed according to the adapter's state
 * for the first visible position. The header is measured and laid out along with the list, placed
 * again by controlPinnedHeader, and drawn after the children in dispatchDraw. The adapter must
 * implement PinnedHeaderAdapter.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题固定在顶部的ListView
 */
public class PinnedHeaderListView extends ListView {

	public interface PinnedHeaderAdapter {
		/** 0 不显示, 1 显示, 2 被下一个分组往上推 */
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	private PinnedHeaderAdapter mAdapter;
	private View mHeaderView;
	private boolean mHeaderViewVisible;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeader(View view) {
		mHeaderView = view;
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Because of this cast, passing a plain ListAdapter throws ClassCastException.
		mAdapter = (PinnedHeaderAdapter) adapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The header is not a child of the list, so it is measured here; otherwise its
			// measured size would stay zero.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
			// Placed again after each layout so the header matches the current first row.
			controlPinnedHeader(getFirstVisiblePosition());
		}
	}

	/**
	 * 按第一个可见项的状态摆放固定标题
	 */
	public void controlPinnedHeader(int position) {
		if (mHeaderView == null || mAdapter == null) {
			return;
		}
		int y = 0;
		switch (mAdapter.getPinnedHeaderState(position)) {
		case 0:
			mHeaderViewVisible = false;
			return;
		case 2:
			View firstView = getChildAt(0);
			// State 2: when the first row's bottom is above the header height, the header moves up
			// by the difference. Example: a 40 px header and a bottom at 25 give y = -15, so the
			// next group's header seems to push it out.
			if (firstView != null && firstView.getBottom() < mHeaderView.getHeight()) {
				y = firstView.getBottom() - mHeaderView.getHeight();
			}
			break;
		}
		// 255 is passed as fully opaque alpha.
		mAdapter.configurePinnedHeader(mHeaderView, position, 255);
		mHeaderView.layout(0, y, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight() + y);
		mHeaderViewVisible = true;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderViewVisible) {
			// Drawn after the children so the header sits on top of the rows.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
