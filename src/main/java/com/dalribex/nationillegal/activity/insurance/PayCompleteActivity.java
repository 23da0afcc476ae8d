/*
 * Confirms a finished payment and lets the user open the order's details. onCreate needs both the
 * "order_item" extra and the cached user info; without either it shows an error and finishes,
 * otherwise it records a pay-complete flag and fills the request with the user and order ids. The
 * view-detail button sends that request, and an OK reply opens the detail screen with the order as
 * the server returns it, then closes this screen.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.ObtainOrderRequest;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.http.response.UserOrderItem;
import com.dalribex.nationillegal.http.response.UserOrderResponse;
import com.dalribex.nationillegal.utils.PreferencesManager;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 支付完成;
 * 
 * 
 */
public class PayCompleteActivity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.view_detail_btn)
	Button viewBtn;
	/**
	 * Read once when the activity is constructed, so a later change to the cached user is not seen
	 * here.
	 */
	private UserInfoINLogin userInfo = Constants.getUserInfo();
	private ObtainOrderRequest requestMode = new ObtainOrderRequest();

	@Override
	public int getContentViewResId() {
		return R.layout.activity_pay_complete_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNavigationBar(R.string.pay_success_text);
		viewBtn.setOnClickListener(this);
		UserOrderItem orderMode = (UserOrderItem) getIntent()
				.getSerializableExtra("order_item");
		if (orderMode == null || userInfo == null) {
			showToast(R.string.date_error);
			finish();
		} else {
			PreferencesManager.getInstance(PayCompleteActivity.this).saveInt(
					"pay_complete_count", 1);
			requestMode.setUserId(userInfo.getId());
			requestMode.setOrderId(orderMode.getId());
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_detail_btn:
			findOrderInfo(requestMode);
			break;
		}
	}

	private void findOrderInfo(ObtainOrderRequest requestMode) {
		APIClient.getOrderPageFromUser(requestMode, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				showLoadingView(R.string.loading_text);
			}

			@Override
			public void onFinish() {
				hideLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					UserOrderResponse response = new Gson().fromJson(content, UserOrderResponse.class);
					// A non-OK reply or a parse error shows the data-error toast and keeps this
					// screen; a network failure only hides the loader.
					if (response.isOK()) {
						UserOrderItem model = response.getData().getOrder();
						Intent intent = new Intent();
						intent.setClass(PayCompleteActivity.this,
								CompleteDetailOrderActivity.class);
						intent.putExtra("order_item", model);
						startActivity(intent);
						// Closing after starting the detail screen keeps back from returning to
						// the payment confirmation.
						onActivityFinish();
					} else {
						showToast(R.string.date_error);
					}
				} catch (Exception e) {
					showToast(R.string.date_error);
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});

	}

	private void onActivityFinish() {
		this.finish();
	}
}
