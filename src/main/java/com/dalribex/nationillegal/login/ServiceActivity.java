/*
 * Static terms screen: onCreate sets the navigation title and makes the back button finish the
 * activity, while the layout returned by getContentViewResId supplies the content.
 */
package com.dalribex.nationillegal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;

/**
 * 服务条款
 */
public class ServiceActivity extends BaseActivity {

	@Override
	public int getContentViewResId() {
		return R.layout.activity_servicetext_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.nav_titil_text)).setText("服务条款");
		findViewById(R.id.nav_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
