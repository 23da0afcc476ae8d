/*
 * Shows the user's profile screen: the avatar, nickname, masked phone number and order and coupon
 * counts, with rows that open login, account, coupon, order, help and customer-service screens.
 * When the activity is created, the fragment wires the click handlers and registers a local
 * broadcast receiver that can refresh the counts. Each onResume picks either the logged-in or the
 * guest look. When logged in, it also starts loginData(), whose HTTP callbacks fill in the counts.
 * Logging out resets the views and repeats the count reset after 500 ms through handler1.
 * onDestroy unregisters the receiver.
 */
package com.dalribex.nationillegal.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.appkefu.lib.interfaces.KFAPIs;
import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.insurance.UserOrderActivity;
import com.dalribex.nationillegal.base.BaseFragment;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.MyDataRequest;
import com.dalribex.nationillegal.http.response.MyDataResponse;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.login.CouponActivity;
import com.dalribex.nationillegal.login.EscortActivity;
import com.dalribex.nationillegal.login.LoginMainActivity;
import com.dalribex.nationillegal.login.MainUserActivity;
import com.dalribex.nationillegal.login.VerifyActivity;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.StringUtil;
import com.dalribex.nationillegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

public class PersonalCenterFragment extends BaseFragment implements
		View.OnClickListener {

	@InjectView(R.id.iv_photo)
	ImageView iv_photo;
	@InjectView(R.id.mytextorder)
	TextView mytextorder;
	@InjectView(R.id.personalname)
	TextView personalname;
	@InjectView(R.id.tv_quit)
	LinearLayout tv_quit;
	@InjectView(R.id.person_order)
	RelativeLayout person_order;
	@InjectView(R.id.userphone)
	TextView userphone;
	@InjectView(R.id.mytextcous)
	TextView mytextcous;
	@InjectView(R.id.person_help)
	RelativeLayout person_help;
	@InjectView(R.id.person_feedback)
	RelativeLayout person_feedback;
	@InjectView(R.id.person_coupons)
	RelativeLayout person_coupons;
	@InjectView(R.id.person_related)
	RelativeLayout person_related;
	@InjectView(R.id.person_detailed)
	RelativeLayout person_detailed;
	/**
	 * Profile captured in onResume while logged in. It is not cleared on logout, so the rendering
	 * code also checks Constants.hashLogin().
	 */
	private UserInfoINLogin userinfo;
	private GetOrderBroadCast getOrderBroadCast;
	private Intent intent;
	/**
	 * The request currently in flight, if any, so that a newer loginData() call can cancel an
	 * older one.
	 */
	private AsyncHttpResponseHandler handler;
	/**
	 * Profile re-read at the start of loginData(). Fresh counts are written onto it, while the
	 * display reads from userinfo.
	 */
	private UserInfoINLogin userinfo1;
	private char[] charArray;
	@Override
	protected int getContentViewResId() {

		return R.layout.fragment_personal_layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TCAgent.onPageStart(getActivity(), "personalcenter_data");
		
		 // 客服功能初始化
        KFAPIs.visitorLogin(getActivity());  
        
		// These listeners rely on the views being injected before onActivityCreated runs, which
		// the base fragment's inflation must ensure.
		iv_photo.setOnClickListener(this);
		person_feedback.setOnClickListener(this);
		person_help.setOnClickListener(this);
		tv_quit.setOnClickListener(this);
		person_detailed.setOnClickListener(this);
		person_related.setOnClickListener(this);
		person_order.setOnClickListener(this);
		person_coupons.setOnClickListener(this);
		getResources().getDisplayMetrics();
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// fragment instance.
		reginReceiver();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		if (Constants.hashLogin()) {
			tv_quit.setVisibility(View.VISIBLE);
			// Must be set before loginData(), which reads userinfo.getId() for the request.
			userinfo = Constants.getUserInfo();
			userphone.setVisibility(View.VISIBLE);
			personalname.setTextColor(getResources().getColor(R.color.text_color));
			loginData();
		} else {
			userphone.setVisibility(View.GONE);
			tv_quit.setVisibility(View.GONE);
			// Guest state shows zero counts in the muted colour and the name in blue.
			mytextorder.setText("0");
			mytextcous.setText("0");
			mytextorder.setTextColor(getResources().getColor(
					R.color.ref_date_text_color));
			mytextcous.setTextColor(getResources().getColor(
					R.color.ref_date_text_color));
			personalname.setTextColor(getResources().getColor(R.color.blue));
		}
		// The avatar is loaded from the network only when the stored path starts with "http".
		// Other paths go through Util.showImag, and a missing path leaves the current image
		// untouched.
		if (userinfo != null && Constants.hashLogin()) {
			if (userinfo.getHeadImage() != null) {
				if (userinfo.getHeadImage().startsWith("http")) {
					Util.showImagForInternet(userinfo.getHeadImage(), iv_photo,
							R.drawable.imag_user);
				} else {
					Util.showImag(userinfo.getHeadImage(), iv_photo,
							R.drawable.imag_user);
				}
			}
			if (userinfo.getNickName() != null) {
				personalname.setText(userinfo.getNickName());
			}
			if (userinfo.getMoblie() != null) {
				changeNum();
			}
		} else {
			iv_photo.setImageDrawable(getDrawable(R.drawable.imag_user));
		}

	}

	/***
	 * 修改电话号码
	 * */
	private void changeNum() {
		// Masks the middle of the stored number. Each index from 3 to 7 is replaced by a single
		// '*', and the flag skips the original character at that index. For example, "13812345678"
		// becomes "138*****678", and a four-character "1234" becomes "123*".
		if (userinfo != null && userinfo.getMoblie() != null) {
			charArray = userinfo.getMoblie().toCharArray();
		} else {
			return;
		}
		String cha = new String();
		boolean flag = false;
		for (int i = 0; i < charArray.length; i++) {
			if (i == 3 || i == 4 || i == 5 || i == 6 || i == 7) {
				cha += "*";
				flag = true;
			}
			if (!flag) {
				cha += charArray[i];
			}

			flag = false;
		}
		userphone.setText(cha);

	}

	/**
	 * Rows that need an account send guests to newLogin() with a number identifying the entry
	 * point: 1 for details or photo, 6 for coupons, 5 for orders. Help, related and feedback open
	 * without a login check.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_detailed:
			if (Constants.hashLogin()) {
				intent = new Intent(getActivity(), MainUserActivity.class);
				startActivity(intent);
			} else {
				newLogin(1);
			}

			break;
		case R.id.iv_photo:

			if (!Constants.hashLogin()) {
				newLogin(1);
			}
			break;
		case R.id.person_coupons:
			if (!Constants.hashLogin()) {
				// The break ends the case here, so the following hashLogin() check only runs for a
				// logged-in user.
				newLogin(6);
				break;
			}
			if (Constants.hashLogin()) {
				intent = new Intent(getActivity(), CouponActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.person_order:
			if (!Constants.hashLogin()) {
				newLogin(5);
				break;
			}

			if (Constants.hashLogin()) {
				intent = new Intent(getActivity(), UserOrderActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.person_feedback:
			startChat();
			break;
		case R.id.person_help:
			intent = new Intent(getActivity(), VerifyActivity.class);
			startActivity(intent);
			break;
		case R.id.person_related:
			intent = new Intent(getActivity(), EscortActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_quit:
			lpgin_quit();
			break;
		}
	}

	/**
	 * Clears the session, then sends the local broadcast action so other listeners can refresh,
	 * and returns the screen to its guest state.
	 */
	private void lpgin_quit() {
		Constants.logout();
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
				new Intent("com.nationillegal.lebao.action_car_add_ref_date"));
		personalname.setText(R.string.logining_name);
		userphone.setVisibility(View.GONE);
		userphone.setText("");
		tv_quit.setVisibility(View.GONE);
		mytextorder.setText("0");
		mytextcous.setText("0");
		mytextorder.setTextColor(getResources().getColor(
				R.color.ref_date_text_color));
		mytextcous.setTextColor(getResources().getColor(
				R.color.ref_date_text_color));
		personalname.setTextColor(getResources().getColor(R.color.blue));
		// The zero counts are applied again after 500 ms, so any count written to these views in
		// the meantime is replaced.
		handler1.postDelayed(runnable, 500);
		iv_photo.setImageDrawable(getDrawable(R.drawable.imag_user));
	}

	/** 跳入客服聊天界面 */
	private void startChat() {
		setTag();
		KFAPIs.startChat(getActivity(), "lebaochexian",
				getResources().getString(R.string.customer_service_text), null,
				false, 10, null, null, false, false, null);
	}

	/**
	 * 设置用户标签
	 */
	private void setTag() {
		// Passes nickname, sex and city to the customer-service SDK before the chat opens. A sex
		// value of exactly "0" maps to the male string, and anything else, including null, maps to
		// the female string.
		UserInfoINLogin user = Constants.getUserInfo();
		if (user != null) {
			KFAPIs.setTagNickname(user.getNickName(), getActivity());
			int sex = R.string.gender_man;
			if (user.getSex() != null && user.getSex().equals("0")) {
				sex = R.string.gender_man;
			} else {
				sex = R.string.gender_woman;
			}
			KFAPIs.setTagSex(getString(sex), getActivity());
			KFAPIs.setTagCity(user.getCity(), getActivity());
		}
	}

	/**
	 * Created during field initialisation, so it posts to the looper of the thread that constructs
	 * the fragment.
	 */
	private Handler handler1 = new Handler();
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			mytextorder.setText("0");
			mytextcous.setText("0");
			mytextorder.setTextColor(getResources().getColor(
					R.color.ref_date_text_color));
			mytextcous.setTextColor(getResources().getColor(
					R.color.ref_date_text_color));

		}
	};

	/**
	 * The entry-point number is carried as the intent's flags, and the result comes back under
	 * request code 1. The slide-up animation replaces the default activity transition.
	 */
	public void newLogin(int num) {
		intent = new Intent(getActivity(), LoginMainActivity.class);
		intent.setFlags(num);
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.activity_up_in,
				R.anim.activity_up_out);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(getActivity(), "personalcenter_data");
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(getOrderBroadCast);
	}

	private void reginReceiver() {
		getOrderBroadCast = new GetOrderBroadCast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.nationillegal.lebao.action.action_new_change_get_order");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				getOrderBroadCast, intentFilter);
	}

	public class GetOrderBroadCast extends BroadcastReceiver {
		private int myCoupon;
		private int myOrder;

		@Override
		public void onReceive(Context context, Intent intent) {
			// The counts arrive as a serialized MyDataResponse under the "order" extra. When its
			// data is null, nothing changes on screen.
			MyDataResponse dataResponse = (MyDataResponse) intent
					.getSerializableExtra("order");
			if (dataResponse.getData() != null) {
				if (dataResponse.getData() == null) {
				} else {
					myCoupon = dataResponse.getData().getMyCoupon();
					myOrder = dataResponse.getData().getMyOrder();
					mytextorder.setText(myOrder + "");
					mytextcous.setText(myCoupon + "");

					// Comparing the text form with "0" is the same as testing the int for zero.
					// For example, 3 orders are shown in blue and 0 orders in the muted colour.
					if ("0".equals(myOrder + "")) {
						mytextorder.setTextColor(getResources().getColor(
								R.color.ref_date_text_color));
					} else {
						mytextorder.setTextColor(getResources().getColor(
								R.color.blue));
					}

					if ("0".equals(myCoupon + "")) {
						mytextcous.setTextColor(getResources().getColor(
								R.color.ref_date_text_color));
					} else {
						mytextcous.setTextColor(getResources().getColor(
								R.color.blue));
					}

				}
			}
		}

	}

	private void loginData() {
		userinfo1 = Constants.getUserInfo();
		MyDataRequest model = new MyDataRequest();
		model.setUserId(userinfo.getId());
		// Each callback comes from the same anonymous handler. onPreExecute cancels a
		// still-running earlier request and records this one, and onFinish clears the record, so
		// at most one count query stays tracked.
		APIClient.MyDataQuery(model, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				handler = null;
			}

			@Override
			protected void onPreExecute() {
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// An empty body only shows the data-error toast. Any exception during parsing
					// or display is swallowed, leaving the previous values on screen.
					if (!StringUtil.isNotEmpty(content)) {
						showToast(R.string.date_error);
						return;
					} else {
						MyDataResponse mode = new Gson().fromJson(content,
								MyDataResponse.class);
						if (mode.isOK()) {
							// Counts are stored as strings, for example 2 coupons becomes "2", so
							// the "0" comparisons below pick the colour.
							userinfo1.setMyCoupon(mode.getData().getMyCoupon()
									+ "");
							userinfo1.setMyCar(mode.getData().getMyCar() + "");
							userinfo1.setMyOrder(mode.getData().getMyOrder()
									+ "");
							mytextorder.setText(userinfo.getMyOrder());
							mytextcous.setText(userinfo.getMyCoupon());
							if ("0".equals(userinfo.getMyOrder())) {
								mytextorder.setTextColor(getResources()
										.getColor(R.color.ref_date_text_color));
							} else {
								mytextorder.setTextColor(getResources()
										.getColor(R.color.blue));
							}
							if ("0".equals(userinfo.getMyCoupon())) {
								mytextcous.setTextColor(getResources()
										.getColor(R.color.ref_date_text_color));
							} else {
								mytextcous.setTextColor(getResources()
										.getColor(R.color.blue));
							}
						}
					}

				} catch (Exception e) {
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {
				try {
					if (userinfo1 == null) {
						userinfo1 = Constants.getUserInfo();
					}
					// Cached counts are shown with the network-error toast only when the device
					// reports a network and the failure carries a body. When offline, or when
					// content is null, the views stay unchanged.
					if (!NetworkUtil.isNetworkUnavailable(getActivity())) {
						if (content == null) {
							return;
						}
						showToast(R.string.network_error);
						// The null check is made on userinfo1 while the text is taken from
						// userinfo.
						if (userinfo1.getMyOrder() != null) {
							mytextorder.setText(userinfo.getMyOrder());
							if ("0".equals(userinfo.getMyOrder())) {
								mytextorder.setTextColor(getResources()
										.getColor(R.color.ref_date_text_color));
							} else {
								mytextorder.setTextColor(getResources()
										.getColor(R.color.blue));
							}
						}
						if (userinfo1.getMyCoupon() != null) {
							mytextcous.setText(userinfo.getMyCoupon());
							if ("0".equals(userinfo.getMyCoupon())) {
								mytextcous.setTextColor(getResources()
										.getColor(R.color.ref_date_text_color));
							} else {
								mytextcous.setTextColor(getResources()
										.getColor(R.color.blue));
							}
						}

					}
				} catch (Exception e) {
				}
			}

		});

	}
}
