/*
 * Wraps a title-less Dialog that offers two tappable text views. Tapping either one closes the
 * dialog and passes that view's displayed text to the OnSaveListener. Create it with getInstance,
 * set the listener, then call show.
 */
package com.dalribex.nationillegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalribex.nationillegal.R;

/**
 * 选择性别的对话框，回调"男"或"女"
 */
public class GenderSelectorDialogBuilder implements View.OnClickListener {
	private Dialog dialog;
	private OnSaveListener onSaveListener;

	public interface OnSaveListener {
		void onSaveSelectedDate(String selectedDate);
	}

	private GenderSelectorDialogBuilder(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.activity_userinfo_gender_seleter_layout);
		// Both choices share one click handler, which tells them apart only by their text.
		dialog.findViewById(R.id.textview1).setOnClickListener(this);
		dialog.findViewById(R.id.textview2).setOnClickListener(this);
	}

	public static GenderSelectorDialogBuilder getInstance(Context context) {
		return new GenderSelectorDialogBuilder(context);
	}

	public void setOnSaveListener(OnSaveListener onSaveListener) {
		this.onSaveListener = onSaveListener;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the listener runs. The listener must already be set by
		// the time either choice is tapped.
		dialog.dismiss();
		onSaveListener.onSaveSelectedDate(((TextView) v).getText().toString());
	}
}
