/*
 * Shows the user's coupons from the server and lets them add one by activation code. getData
 * fetches the list into CouponAdapter and switches between three views: the list when there are
 * coupons, nodataLin when there are none, and nonekewLine after failures, which re-runs getData
 * when tapped. The add text opens a CouponseConfirmDialog. doConfirm puts the entered code into
 * request, and ActivateCouponseCode sends it and reloads the list on success. Tapping a coupon
 * that has poster and web links opens CouponListActivity with that coupon.
 */
package com.dalribex.nationillegal.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.CouponAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.widget.CouponseConfirmDialog;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.CouentRequest;
import com.dalribex.nationillegal.http.request.CouponListRequest;
import com.dalribex.nationillegal.http.response.CouperResponse;
import com.dalribex.nationillegal.http.response.LowestPriceResponse;
import com.dalribex.nationillegal.http.response.MyDatad;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

/**
 * @description 优惠券
 */

public class CouponActivity extends BaseActivity implements View.OnClickListener, CouponseConfirmDialog.ClickListenerInterface {
	@InjectView(R.id.no_data_lin)
	LinearLayout nodataLin;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	@InjectView(R.id.nonekew)
	LinearLayout nonekewLine;
	@InjectView(R.id.history_list)
	ListView historyList;
	@InjectView(R.id.insure_add)
	TextView couponAdd;
	private CouponAdapter adapter;
	/**
	 * Tracks the getData request in flight so that a new one cancels it; activation requests are
	 * not tracked.
	 */
	private AsyncHttpResponseHandler handler;
	// 存储uid
	private UserInfoINLogin userInfo;
	// 激活码
	private CouponListRequest request = null;
	// 存储用户id
	private CouentRequest myDataRequest = new CouentRequest();
	private CouponseConfirmDialog dialog = null;
	@Override
	public int getContentViewResId() {
		return R.layout.activity_discount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "coupon_data");
		nav_titil_text.setText(R.string.my_coupon);
		couponAdd.setText(R.string.add_text);
		userInfo = Constants.getUserInfo();
		adapter = new CouponAdapter(this);
		request = new CouponListRequest();
		historyList.setAdapter(adapter);
		// Both requests carry the user id only when user info is stored; otherwise they are sent
		// without it.
		if (userInfo != null) {
			request.setUserId(userInfo.getId());
			myDataRequest.setUid(userInfo.getId());
		}
		getData(myDataRequest);
		nav_back_btn.setOnClickListener(this);
		couponAdd.setOnClickListener(this);
		nonekewLine.setOnClickListener(this);
		// The dialog is built once and reused, and this activity receives its confirm and cancel
		// callbacks.
		dialog = new CouponseConfirmDialog(this, getResources().getString(R.string.coup_title), getResources().getString(R.string.cancel),
				getResources().getString(R.string.confirm));
		dialog.setClicklistener(this);
		initItemClick();
	}

	private void initItemClick() {
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyDatad date = adapter.getItem(position);
				// Only coupons with a non-empty poster link and a non-null web link open details;
				// other taps do nothing.
				if (date.getPoster_link() != null && !date.getPoster_link().equals("") && date.getWeb_link() != null) {
					final Intent intent = new Intent();
					intent.setClass(CouponActivity.this, CouponListActivity.class);
					// The coupon itself is passed under the key mode, so MyDatad must be
					// Serializable or Parcelable.
					intent.putExtra("mode", date);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Switches to the list state and hides both the empty and retry layouts.
	 */
	private void initView() {
		historyList.setVisibility(View.VISIBLE);
		nodataLin.setVisibility(View.GONE);
		nonekewLine.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retry refreshes the uid from user info before requesting again.
		case R.id.nonekew:
			if (userInfo != null) {
				myDataRequest.setUid(userInfo.getId());
			}
			getData(myDataRequest);
			break;
		case R.id.nav_back_btn:
			finish();
			break;
		case R.id.insure_add:
			if (dialog != null) {
				dialog.show();
			}
			break;
		}
	}

	// 请求数据
	private void getData(CouentRequest myDataRequest) {
		APIClient.CouperForId(myDataRequest, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				CouponActivity.this.handler = null;
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				if (CouponActivity.this.handler != null) {
					CouponActivity.this.handler.cancle();
				}
				CouponActivity.this.handler = this;
				showLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// Responses that arrive while the activity is finishing are ignored.
				if (!isFinishing()) {
					try {
						CouperResponse mode = new Gson().fromJson(content, CouperResponse.class);
						// The list is replaced only when the reply is OK and has at least one
						// coupon in doing; any other reply shows the empty layout.
						if (mode.isOK() && mode.getData() != null && mode.getData().getDoing().size() > 0) {
							initView();
							adapter.clearData();
							adapter.addAllData(mode.getData().getDoing());
							adapter.notifyDataSetChanged();
						} else {
							historyList.setVisibility(View.GONE);
							nodataLin.setVisibility(View.VISIBLE);
							nonekewLine.setVisibility(View.GONE);
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// With the network up, a failure with a body shows only the retry layout, and one
				// without a body shows both the empty and retry layouts. With the network down,
				// only the retry layout is made visible and the other views keep their state.
				if (!NetworkUtil.isNetworkUnavailable(CouponActivity.this)) {
					if (content != null) {
						historyList.setVisibility(View.GONE);
						nodataLin.setVisibility(View.GONE);
						nonekewLine.setVisibility(View.VISIBLE);
					} else {
						historyList.setVisibility(View.GONE);
						nodataLin.setVisibility(View.VISIBLE);
						nonekewLine.setVisibility(View.VISIBLE);
					}
				} else {
					nonekewLine.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the coupon_data page tracking started in onCreate.
		TCAgent.onPageEnd(this, "coupon_data");
	}

	@Override
	public void doConfirm(String inputContent) {
		// A null or empty code shows an error toast and leaves the dialog open.
		if (inputContent == null || inputContent.length() == 0) {
			showToast(R.string.input_code_error);
		} else {
			request.setCode(inputContent);
			// The dialog closes before the request; error replies show it again with the typed
			// text still in it.
			dialog.dismiss();
			ActivateCouponseCode(request);
		}
	}

	@Override
	public void doCancel() {
		// Cancelling clears the typed code so the next opening starts empty.
		dialog.clearEditText();
		dialog.dismiss();
	}

	// 激活优惠券
	private void ActivateCouponseCode(CouponListRequest request) {
		APIClient.getCouponListAndActivate(request, new AsyncHttpResponseHandler() {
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
					if (!CouponActivity.this.isFinishing()) {
						LowestPriceResponse response = new Gson().fromJson(content, LowestPriceResponse.class);
						// The info value picks the outcome. 1 is success, while 3, 4, 2 and -2
						// show the expired, nonexistent, wrong and already-used messages and
						// reopen the dialog; any other value does nothing.
						switch (response.getData().getInfo()) {
						case 1:
							showToast("激活成功");
							dialog.clearEditText();
							dialog.dismiss();
							// The list reloads only when the reply is also OK.
							if (response.isOK()) {
								getData(myDataRequest);
							}
							break;
						case 3:
							showToast("激活码已过期");
							dialog.show();
							break;
						case 4:
							showToast("激活码不存在");
							dialog.show();
							break;
						case 2:
							showToast("激活码错误");
							dialog.show();
							break;
						case -2:
							showToast("激活码已被使用");
							dialog.show();
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Failures change the coupon list's visibility the same way getData's failures do.
				if (!NetworkUtil.isNetworkUnavailable(CouponActivity.this)) {
					if (content != null) {
						historyList.setVisibility(View.GONE);
						nodataLin.setVisibility(View.GONE);
						nonekewLine.setVisibility(View.VISIBLE);
					} else {
						historyList.setVisibility(View.GONE);
						nodataLin.setVisibility(View.VISIBLE);
						nonekewLine.setVisibility(View.VISIBLE);
					}
				} else {
					nonekewLine.setVisibility(View.VISIBLE);
				}
			}
		});
	}

}
