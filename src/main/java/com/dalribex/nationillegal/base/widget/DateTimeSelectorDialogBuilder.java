/*
 * Wraps a title-less Dialog that holds a DatePicker. A caller creates it with getInstance, may
 * preset the date with setDate, registers an OnSaveListener and then calls show. A tap on the
 * confirm view reports the picked date as text with 年, 月 and 日 and a two-digit month and day. The
 * dialog stays open until dismiss is called.
 */
package com.dalribex.nationillegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import com.dalribex.nationillegal.R;

/**
 * 选择年月日的对话框，确定时回调"yyyy年MM月dd日"
 */
public class DateTimeSelectorDialogBuilder implements View.OnClickListener {
	private Dialog dialog;
	private DatePicker datePicker;
	private OnSaveListener onSaveListener;

	public interface OnSaveListener {
		void onSaveSelectedDate(String selectedDate);
	}

	private DateTimeSelectorDialogBuilder(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.activity_selecter_date_layout);
		datePicker = (DatePicker) dialog.findViewById(R.id.show_date_seleter);
		// The builder itself is the confirm view's click handler.
		dialog.findViewById(R.id.confirm_text).setOnClickListener(this);
	}

	public static DateTimeSelectorDialogBuilder getInstance(Context context) {
		return new DateTimeSelectorDialogBuilder(context);
	}

	public void setOnSaveListener(OnSaveListener onSaveListener) {
		this.onSaveListener = onSaveListener;
	}

	/**
	 * @param date yyyy-MM-dd
	 */
	public void setDate(String date) {
		// The date splits on "-" into year, month and day. The month is lowered by one because
		// DatePicker counts months from 0, so a month part of "03" becomes 2. A string with fewer
		// than three parts, or with non-numeric parts, throws.
		String[] ymd = date.split("-");
		datePicker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		// getMonth is zero-based, hence the + 1. %02d pads month 3 and day 5 to 03 and 05.
		// setOnSaveListener must have been called before confirm is tapped.
		onSaveListener.onSaveSelectedDate(String.format("%d年%02d月%02d日", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
	}
}
