/*
 * Shows a tip layout that closes as soon as its root RelativeLayout is tapped: onCreate makes the
 * activity that view's click listener, and onClick finishes only for the parent_relative id.
 */
package com.dalribex.nationillegal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;

public class ShowTipActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.parent_relative)
	RelativeLayout parentRelative;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_show_tip_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentRelative.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only parent_relative is registered with this listener; clicks from any other id fall
		// through without effect.
		switch (v.getId()) {
		case R.id.parent_relative:
			finish();
			break;

		default:
			break;
		}
	}
}
