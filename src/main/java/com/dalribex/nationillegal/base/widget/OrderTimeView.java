/*
 * Text view that counts down an order's remaining time once per second. It writes the remaining
 * seconds back into the order item and shows the item's description when time runs out.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalribex.nationillegal.activity.insurance.UserOrderActivity;
import com.dalribex.nationillegal.http.response.UserOrderItem;
import com.dalribex.nationillegal.utils.DateUtils;

/**
 * 订单列表里的认证倒计时
 */
public class OrderTimeView extends TextView {

	public OrderTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按订单剩余认证时间(秒)倒计时，计时器放到UserOrderActivity.buffCountDown里，由页面统一取消
	 */
	public void startTimer(final UserOrderItem item, int position) {
		// Timers are kept by list position as a string key; a running timer for the same position
		// is cancelled first, so a reused row never drives two countdowns.
		CountDownTimer timer = UserOrderActivity.buffCountDown.get(position + "");
		if (timer != null) {
			timer.cancel();
		}
		// Seconds become milliseconds, e.g. 90 gives 90000 ms with a tick every 1000 ms.
		timer = new CountDownTimer(item.getRemainReqTime() * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division stores whole seconds, e.g. 89500 ms becomes 89, so a rebuilt
				// row resumes close to where it was.
				item.setRemainReqTime(millisUntilFinished / 1000);
				setText(DateUtils.dateDiff(millisUntilFinished));
			}

			@Override
			public void onFinish() {
				item.setRemainReqTime(0);
				setText(item.getOrderReqDesc());
			}
		};
		// Stored before starting so the page can cancel it later.
		UserOrderActivity.buffCountDown.put(position + "", timer);
		timer.start();
	}
}
