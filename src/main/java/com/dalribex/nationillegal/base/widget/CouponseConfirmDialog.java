/*
 * Dialog with a text field for an activation code. Confirm passes the trimmed text to the
 * listener, and cancel calls doCancel.
 */
package com.dalribex.nationillegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dalribex.nationillegal.R;

/**
 * 输入优惠券激活码的对话框
 */
public class CouponseConfirmDialog extends Dialog implements View.OnClickListener {
	private ClickListenerInterface clickListenerInterface;
	/**
	 * Kept as a field so the text can be read on confirm and cleared between uses.
	 */
	private EditText codeEdit;

	public interface ClickListenerInterface {
		void doConfirm(String inputContent);

		void doCancel();
	}

	public CouponseConfirmDialog(Context context, String title, String cancelText, String confirmText) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_couponse_dialog_layout);
		((TextView) findViewById(R.id.title)).setText(title);
		codeEdit = (EditText) findViewById(R.id.myedit);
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

	/**
	 * Lets the caller reuse the same dialog without showing the previous code.
	 */
	public void clearEditText() {
		codeEdit.setText("");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm_text) {
			// Trimming drops surrounding spaces, so "  AB12 " arrives as "AB12"; an empty field
			// gives "", not null.
			clickListenerInterface.doConfirm(codeEdit.getText().toString().trim());
		} else {
			clickListenerInterface.doCancel();
		}
	}
}
