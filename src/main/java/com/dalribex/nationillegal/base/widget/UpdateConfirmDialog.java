/*
 * Confirm dialog with its own layout that also shows the release text in update_context.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.widget.TextView;

import com.dalribex.nationillegal.R;

/**
 * 发现新版本的对话框
 */
public class UpdateConfirmDialog extends ConfirmDialog {

	public interface ClickListenerInterface extends ConfirmDialog.ClickListenerInterface {
	}

	public UpdateConfirmDialog(Context context, String title, String cancelText, String confirmText, String content) {
		// This layout must also contain title, cancel_text and confirm_text, since the parent
		// constructor binds them.
		super(context, R.layout.activity_update_dialog_layout, title, cancelText, confirmText);
		((TextView) findViewById(R.id.update_context)).setText(content);
	}
}
