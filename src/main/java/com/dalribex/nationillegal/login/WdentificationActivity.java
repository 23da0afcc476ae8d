/*
 * Shows an owner-verification screen whose button either notifies the main screen or sends the
 * user to log in first. When Constants.hashLogin() is true, a local broadcast with the
 * WDENTIFICATION action is sent and the screen closes; MainActivity registers a receiver for that
 * action. Otherwise LoginMainActivity is opened on top, and this screen stays open underneath it.
 */
package com.dalribex.nationillegal.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;

/**
 * 车主认证
 *
 */
public class WdentificationActivity extends BaseActivity{
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.wdentification_button)
	Button wdentification_button;

	@Override
	public int getContentViewResId() {
		return R.layout.wdentification_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nav_titil_text.setText(R.string.user_driver);

		nav_back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		wdentification_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Constants.hashLogin()) {
					Intent userIntent = new Intent(
							"com.nationillegal.lebao.action_WDENTIFICATION");
					LocalBroadcastManager ManagerUser = LocalBroadcastManager
							.getInstance(WdentificationActivity.this);
					ManagerUser.sendBroadcast(userIntent);
			         finish();
				} else {
					Intent intent = new Intent(WdentificationActivity.this,
							LoginMainActivity.class);
					startActivity(intent);
					// Replaces the default transition with the upward slide animations for the
					// move to the login screen.
					overridePendingTransition(R.anim.activity_up_in,
							R.anim.activity_up_out);
				}

			}
		});

	}
}
