/*
 * Shows an about screen with the installed app version and three actions: dialling customer
 * service, opening the service terms in ServiceActivity, and going back. onCreate fills the header
 * and version text and registers this activity as the click listener for all three views. onClick
 * then dispatches on the clicked view's id.
 */
package com.dalribex.nationillegal.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.tendcloud.tenddata.TCAgent;

/**
 * 其他相关
 *
 */
public class EscortActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.argument_text)
	LinearLayout argument_text;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.servic_phones)
	ImageView servic_phones;
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	@InjectView(R.id.escortText)
	TextView escortText;
	/**
	 * Rebuilt by each onClick branch that starts a screen; it only holds the last intent built.
	 */
	private Intent intent;
	private String version;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_escort;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "escort_data");
		nav_titil_text.setText(R.string.related);

			PackageManager pm = getPackageManager();
			try {
				// Flags 0 asks for basic package info; versionName goes after "V" in the label,
				// and if the lookup throws, the label keeps the layout's text.
				PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
				this.version = pi.versionName;
				escortText.setText("全国违章查询 V" + version);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		nav_back_btn.setOnClickListener(this);
		servic_phones.setOnClickListener(this);
		argument_text.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 客户服务
		case R.id.servic_phones:
			intent = new Intent();
			// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
			// to the user.
			intent.setAction(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + "4000000000");
			intent.setData(data);
			startActivity(intent);
			break;
		// 服务条款
		case R.id.argument_text:
			intent = new Intent(EscortActivity.this, ServiceActivity.class);
			startActivity(intent);
			break;
		case R.id.nav_back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "escort_data");
	}
}
