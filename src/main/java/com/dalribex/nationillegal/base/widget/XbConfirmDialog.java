/*
 * Title-less reminder dialog that names a car number and the days left. The renew button reports
 * to the listener, and the cancel label only dismisses the dialog.
 */
package com.dalribex.nationillegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalribex.nationillegal.R;

/**
 * 车险续保提醒对话框
 */
public class XbConfirmDialog extends Dialog implements View.OnClickListener {
	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {
		void doConfirm1();

		void doCancel();
	}

	public XbConfirmDialog(Context context, String carNo, String day) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_del_xb_dialog_layout);
		((TextView) findViewById(R.id.del_title)).setText("您的爱车" + carNo + "的车险还有" + day + "天到期");
		findViewById(R.id.cancel_text).setOnClickListener(this);
		// Both labels go to onClick, which tells them apart by id.
		findViewById(R.id.xbconfirm).setOnClickListener(this);
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.xbconfirm) {
			// The listener must be set before the renew button is clicked.
			clickListenerInterface.doConfirm1();
		} else {
			// MainActivity的doCancel关的是更新对话框，这里自己关掉
			dismiss();
		}
	}
}
