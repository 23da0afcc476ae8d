/*
 * Draws a gray three-quarter circle and spins it around its center with a view animation.
 * startAnimation turns the spin and the public animationStart flag on, and stopAnimation turns
 * both off.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 上传图片时转动的加载圈
 */
public class FunnelLoadingView extends View {
	public boolean animationStart;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FunnelLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.GRAY);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The arc is drawn in a square of the smaller side, so it stays circular in a non-square
		// view.
		int size = Math.min(getWidth(), getHeight());
		// The 4 px inset keeps the 4 px stroke, which is centered on the path, inside the view;
		// the 270-degree sweep leaves a quarter gap that makes the rotation visible.
		canvas.drawArc(new RectF(4, 4, size - 4, size - 4), 0, 270, false, mPaint);
	}

	public void startAnimation() {
		animationStart = true;
		// The pivot is at half width and half height of the view, so it turns in place; it makes
		// one turn per second at constant speed, repeating without end.
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		startAnimation(rotate);
	}

	public void stopAnimation() {
		animationStart = false;
		clearAnimation();
	}
}
