/*
 * Draws the letters A to Z in equal bands down its height. On touch it scrolls the given ListView
 * to the group for the letter under the finger. The list's adapter must implement SectionIndexer.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 车型列表右侧的字母索引条，按下字母时列表跳到该分组
 */
public class SideBarView extends View {
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private ListView mListView;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.GRAY);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setListView(ListView listView) {
		mListView = listView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each letter gets one band, e.g. 520 px / 26 = 20 px; the text is 80% of the band and
		// sits 20% above the band's bottom.
		float height = (float) getHeight() / LETTERS.length();
		mPaint.setTextSize(height * 0.8f);
		for (int i = 0; i < LETTERS.length(); i++) {
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, height * (i + 1) - height * 0.2f, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps y to a band, e.g. y=105 on 520 px gives 105*26/520 = 5, the letter F; y outside the
		// view while dragging past the edges is ignored.
		int index = (int) (event.getY() * LETTERS.length() / getHeight());
		if (index >= 0 && index < LETTERS.length() && mListView != null) {
			// The letter char is passed as the section index; -1 means no group for that letter.
			int position = ((SectionIndexer) mListView.getAdapter()).getPositionForSection(LETTERS.charAt(index));
			if (position != -1) {
				// 适配器返回的是分组第一项的位置+1
				mListView.setSelection(position - 1);
			}
		}
		// Every event is consumed so move events keep arriving during a drag.
		return true;
	}
}
