/*
 * Runs the forgotten-password flow: the user asks for an SMS code for a phone number, then submits
 * phone, code and new password. inData creates a 60-second TimeCount and the code button's
 * listener, which checks the number and calls getVerifyCode; the submit button reaches nextStep
 * through onClick. Both requests share the handler field, and the flags field stops a second code
 * request from starting while one is pending. The screen reuses the registration layout with its
 * extra section hidden and the button relabelled.
 */
package com.dalribex.nationillegal.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.ForgmentRequest;
import com.dalribex.nationillegal.http.request.UserloginRequest;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.UIUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 * 
 */
public class ForgetActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.ll_layout)
	LinearLayout ll_layout;
	@InjectView(R.id.tv_phone)
	EditText tv_phone;
	@InjectView(R.id.ed_password)
	EditText ed_password;
	@InjectView(R.id.tv_verification)
	LinearLayout tv_verification;
	@InjectView(R.id.register)
	Button register;
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	@InjectView(R.id.mtv_verification)
	TextView mtv_verification;
	@InjectView(R.id.tv_service)
	TextView tv_service;
	@InjectView(R.id.cb_agree)
	CheckBox cb_agree;
	@InjectView(R.id.tv_edit)
	EditText tv_edit;
	/**
	 * Countdown that locks the code button after a code is sent; created once in inData.
	 */
	private TimeCount time;
	/**
	 * True when a code request may start; set false just before the request and back to true on
	 * every outcome: success, error code, bad JSON or network failure.
	 */
	private boolean flags = true;
	/**
	 * The request in flight, if any; onPreExecute replaces it and onFinish clears it.
	 */
	private AsyncHttpResponseHandler handler;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_register;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
		tv_phone.setInputType(InputType.TYPE_CLASS_PHONE);
		register.setOnClickListener(this);
		nav_back_btn.setOnClickListener(this);
		tv_service.setOnClickListener(this);
		nav_titil_text.setText(R.string.forgetpass);
		register.setText(R.string.confirm);
		ll_layout.setVisibility(View.GONE);
		inData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back_btn:
			finish();
			break;
		case R.id.register:
			nextStep();
			break;
		default:
			break;
		}
	}

	private void inData() {
		// 60000 ms in 1000 ms steps: onTick fires about once a second and onFinish after a minute.
		time = new TimeCount(60000, 1000);
		tv_verification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String myphone = tv_phone.getText().toString().trim();
				if (TextUtils.isEmpty(myphone)) {
					/** 手机号为空 **/
					Toast.makeText(getApplicationContext(), "请输入手机号",
							Toast.LENGTH_LONG).show();
				} else {
					// Accepts 11 digits starting with 1 then 3, 5, 7 or 8; a number starting with
					// 12, or one of 10 digits, is rejected with a toast.
					String telNum = "[1][3578]\\d{9}";
					if (!myphone.matches(telNum)) {
						showToast("电话号码不正确");
					} else {
						// Taps while flags is false are ignored, so repeated taps send a single
						// request.
						if (flags){
							flags = false;
							getVerifyCode();
							}
					}
				}
			}
		});

	}

	private void getVerifyCode() {
		String phoneNumber = tv_phone.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			showToast(R.string.no_phoneNumber);
		} else {
			UserloginRequest model = new UserloginRequest();
			model.setPhone(phoneNumber);
			if (!(TextUtils.isEmpty(phoneNumber))) {
				
				APIClient.RegisterQuery(model, new AsyncHttpResponseHandler() {
					@Override
					public void onFinish() {
						handler = null;
						hideLoadingView();
					}

					@Override
					protected void onPreExecute() {
						// Calls cancle on any handler still stored, then stores this one so
						// onFinish can clear it and a later request can find it.
						if (handler != null)
							handler.cancle();
						handler = this;
						showLoadingView(R.string.loading_text);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						try {

							JSONObject jsonObj = new JSONObject(content);

							String errorMessage = jsonObj
									.getString("errorMessage");

							String errorCode = jsonObj.getString("errorCode");
							if (errorCode.equals("0")) {
								showToast("获取短信验证码成功");
								// After success the phone field can no longer take focus, so the
								// number the code went to stays fixed while the timer locks the
								// code button.
								tv_phone.setFocusable(false);
								time.start();
								flags = true;
							} else {
								showToast(errorMessage);
								flags = true;
							}

						} catch (JSONException e) {

							e.printStackTrace();
							flags = true;

						}

					}

					@Override
					public void onFailure(Throwable error, String content) {
						showToast("联网失败");
						flags = true;
					}

				});
			}

		}
	}

	private void nextStep() {
		String phoneNumber = tv_phone.getText().toString();
		String verfyCode = tv_edit.getText().toString();
		String password = ed_password.getText().toString();

		ForgmentRequest forgmentRequest = new ForgmentRequest();
		forgmentRequest.setMoblie(phoneNumber);
		forgmentRequest.setCode(verfyCode);
		forgmentRequest.setPassword(password);
		if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verfyCode)
				&& !TextUtils.isEmpty(password)) {
			// Counts chars: "abc12" (5) is refused, while 6 to 20 characters pass.
			if (password.toCharArray().length < 6
					|| password.toCharArray().length > 20) {
				showToast("密码由6-20位数字或字母组成");
			} else {
				if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verfyCode)
						||TextUtils.isEmpty(verfyCode)) {
					Toast.makeText(UIUtils.getContext(), UIUtils.getResource().getString(R.string.empty_username_verify_code), Toast.LENGTH_SHORT).show();
				}else {
					APIClient.ForgmentQuery(forgmentRequest,
							new AsyncHttpResponseHandler() {
								@Override
								public void onFinish() {
									handler = null;
									hideLoadingView();
								}

								@Override
								protected void onPreExecute() {
									if (handler != null)
										handler.cancle();
									handler = this;
									showLoadingView(R.string.loading_text);
								}

								@Override
								public void onSuccess(int statusCode,
										String content) {

									try {
										JSONObject jsonObj = new JSONObject(content);

										String errorMessage = jsonObj
												.getString("errorMessage");

										String errorCode = jsonObj.getString("errorCode");
										if (errorCode.equals("0")) {
											showToast("修改密码成功");
											// If "data" or "userId" is missing, the JSON call
											// throws and the catch skips finish(), leaving the
											// screen open after the success toast.
											JSONObject dataObj = jsonObj
													.getJSONObject("data");
											dataObj.getString("userId");
											finish();
										} else {
											showToast(errorMessage);
										}

									} catch (JSONException e) {

									}

								}

								@Override
								public void onFailure(Throwable error, String content) {

									// The network-error toast shows only when NetworkUtil does not
									// report the network unavailable and a response body came
									// back; otherwise nothing is shown.
									if (!NetworkUtil
											.isNetworkUnavailable(ForgetActivity.this) && content != null) {
										showToast(R.string.network_error);
									}

								}
							});
				}

			}
		} else {
			showToast("输入项不能为空");
		}
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// A null label means the injected views were reset, so a countdown that outlives the
			// screen leaves the views alone.
			if (mtv_verification != null) {
				mtv_verification.setText("获取验证码");
				tv_verification.setBackgroundColor(getResources().getColor(
						R.color.white));
				mtv_verification.setTextColor(getResources().getColor(
						R.color.self_blue));
				tv_verification.setFocusable(true);
				// Restores the button that onTick disabled, with a white background and blue text,
				// so a new code can be requested.
				tv_verification.setClickable(true);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			if (mtv_verification != null) {
				tv_verification.setBackgroundColor(getResources().getColor(
						R.color.self_blue));
				mtv_verification.setTextColor(getResources().getColor(
						R.color.white));
				// Integer division drops the part second: 30000 ms left shows "30S" and 29500
				// shows "29S".
				mtv_verification.setText(millisUntilFinished / 1000 + "S");
				// Re-applied on every tick, so the button stays unclickable until onFinish.
				tv_verification.setClickable(false);
				tv_verification.setFocusable(false);
			}
		}
	}
}
