/*
 * Title-less confirmation dialog whose cancel and confirm labels report clicks to a
 * ClickListenerInterface. The protected constructor takes a layout id, so subclasses can supply
 * their own layout as long as it still has the title, cancel_text and confirm_text ids.
 */
package com.dalribex.nationillegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalribex.nationillegal.R;

/**
 * 确认对话框(删除车辆)
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {
		void doConfirm();

		void doCancel();
	}

	public ConfirmDialog(Context context, String title, String cancelText, String confirmText, String content, int type, String tag) {
		// Only the title and the two button labels reach the layout used here.
		this(context, R.layout.activity_del_car_dialog_layout, title, cancelText, confirmText);
	}

	protected ConfirmDialog(Context context, int layout, String title, String cancelText, String confirmText) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The content view has to be set before the findViewById calls that follow, or they find
		// nothing.
		setContentView(layout);
		((TextView) findViewById(R.id.title)).setText(title);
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
		// Any clicked view other than the confirm label counts as cancel; the listener must be set
		// before a click arrives.
		if (v.getId() == R.id.confirm_text) {
			clickListenerInterface.doConfirm();
		} else {
			clickListenerInterface.doCancel();
		}
	}
}
