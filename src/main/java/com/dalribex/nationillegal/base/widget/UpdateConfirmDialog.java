package com.dalribex.nationillegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalribex.nationillegal.R;

/**
 * 发现新版本的对话框
 */
public class UpdateConfirmDialog extends Dialog implements View.OnClickListener {
	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {
		void doConfirm();

		void doCancel();
	}

	public UpdateConfirmDialog(Context context, String title, String cancelText, String confirmText, String content) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_update_dialog_layout);
		((TextView) findViewById(R.id.title)).setText(title);
		((TextView) findViewById(R.id.update_context)).setText(content);
		TextView cancel = (TextView) findViewById(R.id.cancel_text);
		cancel.setText(cancelText);
		cancel.setOnClickListener(this);
		TextView confirm = (TextView) findViewById(R.id.confirm_text);
		confirm.setText(confirmText);
		confirm.setOnClickListener(this);
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm_text) {
			clickListenerInterface.doConfirm();
		} else {
			clickListenerInterface.doCancel();
		}
	}
}
