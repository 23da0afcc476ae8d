// Stand-in for the appkefu customer-service SDK's chat screen: a plain screen showing the chat title and
// workgroup; `instance` is the open screen (null when closed).
package com.appkefu.lib.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class KFChatActivity extends Activity {
	public static final String ACTION_NEW_MESSAGE = "com.appkefu.lib.action.new_message";
	public static final String EXTRA_WORKGROUP = "workgroup";
	public static final String EXTRA_TITLE = "title";

	public static KFChatActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setTitle(getIntent().getStringExtra(EXTRA_TITLE));
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra(EXTRA_WORKGROUP));
		setContentView(text);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}
}
