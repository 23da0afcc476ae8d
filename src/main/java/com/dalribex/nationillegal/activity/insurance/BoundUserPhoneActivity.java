/*
 * Ties a phone number to an account in one of two ways. A logged-in user binds the number
 * directly; anyone else registers with the number and a texted four-character code, then logs in
 * with them. After a successful login it saves the returned user, uploads any cars held in the
 * local database before downloading the account's cars into it, refreshes the user's coupon, car
 * and order counts, and tells other screens through local broadcasts. The request field carries
 * phone, code and user id from the code step to the submit step. The flags and handler fields
 * guard against overlapping server calls.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.BaseResponse;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.BindingRequest;
import com.dalribex.nationillegal.http.response.CarListIo;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.request.LoginRequest;
import com.dalribex.nationillegal.http.request.MyDataRequest;
import com.dalribex.nationillegal.http.request.ObtainCarInfoRequest;
import com.dalribex.nationillegal.http.request.RegisterRequest;
import com.dalribex.nationillegal.http.response.UserCar;
import com.dalribex.nationillegal.http.response.BaiduChannelId;
import com.dalribex.nationillegal.http.response.LoginDo;
import com.dalribex.nationillegal.http.response.LoginResponse;
import com.dalribex.nationillegal.http.response.MyDataResponse;
import com.dalribex.nationillegal.http.response.ProvinceModel;
import com.dalribex.nationillegal.http.response.UserCarDo;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class BoundUserPhoneActivity extends BaseActivity implements View.OnClickListener {
	/** 获取验证 */
	@InjectView(R.id.ver_code_btn)
	Button verCodeBtn;
	/** 提交绑定 */
	@InjectView(R.id.confirm_btn)
	Button confirmBtn;
	/** 输入电话号码 */
	@InjectView(R.id.phone_edit)
	EditText phoneEdit;
	/** 输入的验证码 */
	@InjectView(R.id.ver_code_edit)
	EditText verCodeEdit;
	/** 请求注册信息 */
	private RegisterRequest request = new RegisterRequest();
	/** 用户信息 */
	private UserInfoINLogin userinfo = Constants.getUserInfo();
	/**
	 * Copy of the saved user that loginData reads after login; the server's counts are written
	 * into it and saved back.
	 */
	private UserInfoINLogin userinfo1;
	/**
	 * Filled by sendCarList and serialised into the upload request right after, so it only holds
	 * the cars of the latest upload.
	 */
	private CarListIo carListIo;
	/** 获取验证码之间的间隔时间,60S */
	private Countdown countDown;
	/**
	 * True while no code request is pending; getVerCode sends only when it is true, and the
	 * callbacks set it back to true.
	 */
	private boolean flags = true;
	/**
	 * Handler of the latest code or data request. A new request cancels whatever is still stored
	 * here before taking its place, and each request's onFinish clears it, so the two kinds of
	 * request share one slot.
	 */
	private AsyncHttpResponseHandler handler;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_bound_phone_layout;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 页面统计
		TCAgent.onPageStart(this, "page_buy_phone");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The caller's userId extra goes into the register request; without that extra the id
		// stays null.
		String userid = intent.getStringExtra("userId");
		request.setUserId(userid);
		initNavigationBar(R.string.bound_phone_text);
		initViewOnclick();
	}

	/**
	 * 初始化onclick事件
	 */
	private void initViewOnclick() {
		verCodeBtn.setOnTouchListener(touch);
		verCodeBtn.setOnClickListener(this);
		confirmBtn.setOnTouchListener(touch);
		confirmBtn.setOnClickListener(this);
		// Clickable from the start; the countdown turns this off while it ticks and back on when
		// it ends.
		verCodeBtn.setClickable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ver_code_btn:// 获取验证码
				getVerCode();
				break;
			case R.id.confirm_btn:// 提交绑定
				// The logged-in path sends the phone stored in request by getVerCode, not the
				// current field text, and it does not read the code field.
				if (Constants.hashLogin()) {
					BindingRequest model = new BindingRequest();
					model.setUserId(userinfo.getId());
					model.setMoblie(request.getPhone());
					BindPhone(model);
				} else {
					subimitPhone();
				}

				break;
		}
	}

	/**
	 * 登陆用户进行绑定电话
	 */
	private void BindPhone(final BindingRequest model) {
		// On an OK reply the new number is written into the cached user and saved before the
		// screen closes with result 1. A reply that cannot be parsed ends in the empty catch, so
		// nothing is shown.
		APIClient.BindingQuery(model, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					BaseResponse response = new Gson().fromJson(content, BaseResponse.class);
					if (response.isOK() == true) {
						userinfo.setMoblie(model.getMoblie());
						Constants.saveUserInfo(userinfo);
						showToast(R.string.bingd_success_text);// 绑定成功
						onActivityFinish();
					} else {
						showToast(response.getErrorMessage());
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(R.string.generic_error);// 绑定失败
			}
		});
	}

	/**
	 * 提交绑定时的获取验证码
	 */
	private void getVerCode() {
		String phone = phoneEdit.getText().toString();
		// Needs exactly 11 digits: a 1, then 3, 5, 7 or 8, then nine more. 13812345678 passes;
		// 12812345678 and the ten-digit 1381234567 fail. String.matches must match the whole text.
		String telNum = "[1][3578]\\d{9}";
		if (!phone.matches(telNum)) {
			showToast(R.string.phone_input_error);
		} else {
			// Each valid tap builds a new timer of 60 000 ms ticking every 1 000 ms. It starts
			// only when the server confirms the code was sent.
			countDown = new Countdown(60000, 1000);// 每次重新该将countDown进行一次实例化
			// 如果正确,就可以开始60S计时了
			request.setPhone(phone);
			// The code is "0" during the code request; subimitPhone overwrites it with the typed
			// code before registering.
			request.setCode("0");
			// Clearing flags here blocks repeat taps until a reply or the finish callback sets it
			// back.
			if (flags) {
				flags = false;
				getVerCodeForPhone(request);
			}
		}
	}

	private void subimitPhone() {
		String phone = phoneEdit.getText().toString();
		String telNum = "[1][3578]\\d{9}";
		if (!phone.matches(telNum)) {
			showToast(R.string.phone_input_error);
		} else {
			// The phone field is only checked by the pattern here; the number actually registered
			// is the one getVerCode put into request.
			String code = verCodeEdit.getText().toString();
			// "1234" goes on, while "123" or an empty field shows the tip; only the length is
			// checked, not that the characters are digits.
			if (StringUtil.isNotEmpty(code) && code.length() == 4) {
				request.setCode(code);
				// nextDouble gives a value in [0, 1), so the rounded result runs from 0 to 1 000
				// 000. For example, 0.4567891 gives 456789, and 0.0000123 gives 12, which has
				// fewer than six digits.
				String password = String.valueOf(Math.round(new SecureRandom().nextDouble() * 1000000));
				request.setPassword(password);
				request.setChannelId(getResources().getString(R.string.channel_no));
				boundPhone(request);
			} else {
				showToast(R.string.input_code_tip_text);
			}
		}
	}

	/** 获取验证码 */
	private void getVerCodeForPhone(final RegisterRequest model) {
		APIClient.getVerCodeForPhone(model, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				// Clears the shared handler, sets flags back to true and hides the loading view.
				handler = null;
				flags = true;
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				// Cancels a request still stored in handler, then stores this one and shows the
				// loading view.
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				showLoadingView(R.string.loading_text);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					BaseResponse response = new Gson().fromJson(content, BaseResponse.class);
					if (response.isOK() == true) {
						showToast(R.string.code_send_tip);
						// The countdown starts the 60 s lockout of the button. The phone field is
						// made unfocusable so the number that got the code stays as sent.
						countDown.start();
						phoneEdit.setFocusable(false);
						verCodeBtn.setTextColor(getResources().getColor(R.color.ref_date_text_color));
						flags = true;
					} else {
						showToast(response.getErrorMessage());
						flags = true;
					}
				} catch (Exception e) {
					// A reply that cannot be parsed makes the phone field editable again; flags is
					// left for the finish callback.
					phoneEdit.setFocusable(true);

				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(R.string.generic_error);
				phoneEdit.setFocusable(true);
			}
		});
	}

	/** 使用注册接口绑定电话 */
	private void boundPhone(final RegisterRequest request) {
		APIClient.UseRegisterQuery(request, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					BaseResponse response = new Gson().fromJson(content, BaseResponse.class);
					// Error code "10005" (already registered) is handled like success: both
					// branches go on to log in with the same phone and code.
					if (response.getErrorCode().equals("10005")) {// 已被注册
						initLogin(request);
					} else if (response.isOK() == true) {
						initLogin(request);
					} else {
						phoneEdit.setFocusable(true);
						showToast(response.getErrorMessage());
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(R.string.generic_error);
			}
		});
	}

	/** 进行登陆 */
	private void initLogin(RegisterRequest request) {
		// Builds a phone login with third type "0" from the registered phone and code, plus device
		// data. That data is the Wi-Fi MAC when connection info exists, the subscriber and device
		// ids, the build's channel string, and the saved push channel ids, or empty strings when
		// none are saved.
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager myWifiManager = (WifiManager) getSystemService(Service.WIFI_SERVICE);
		// getSystemService can return null, so the connection info is read only when a Wi-Fi
		// manager exists.
		WifiInfo myWifiInfo = null == myWifiManager ? null :  myWifiManager.getConnectionInfo();
		LoginRequest model = new LoginRequest();
		model.setThirdType("0");
		model.setCode(request.getCode());
		model.setPhone(request.getPhone());
		if (null != myWifiInfo) {
			model.setMacAddr(myWifiInfo.getMacAddress());
		}
		model.setImsi(telManager.getSubscriberId());
		model.setImei(telManager.getDeviceId());
		model.setChannelId(getResources().getString(R.string.channel_no));
		BaiduChannelId channel = Constants.getChannelId();
		model.setBaiduChannelId(null != channel ? channel.getChannelId() : "");
		model.setBaiduUserId(null != channel ? channel.getUserId() : "");
		loginForPhone(model);

	}

	/**
	 * 进行手机登陆
	 *
	 * @param model
	 */
	private void loginForPhone(final LoginRequest model) {
		APIClient.ServiceLoginQuery(model, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					LoginResponse response = new Gson().fromJson(content, LoginResponse.class);
					if (response.isOK() == true) {
						UserInfoINLogin userInfo = response.getData().getUserInfo();
						userInfo.setHeadImage("http://api.carapp.example" + userInfo.getHeadImage());
						// The head image path is prefixed with the server host before saving.
						// Saving must come before loginData, which rereads the user through
						// Constants.getUserInfo.
						Constants.saveUserInfo(userInfo);
						// 进行数据上传下载
						initUploadDate(userInfo);
						// 获取刷新数据,并保存
						loginData();
						// initUploadDate has already called finish by this point; the toast and
						// the pending network callbacks still run.
						showToast(R.string.bingd_success_text);

					} else {
						showToast(response.getErrorMessage());
					}
				} catch (Exception e) {
				}

			}
		});
	}

	/**
	 * 进行数据同步上传下载
	 *
	 * @param userInfo
	 *            用户信息
	 */
	private void initUploadDate(UserInfoINLogin userInfo) {
		if (userInfo != null) {
			final ObtainCarInfoRequest model = new ObtainCarInfoRequest();
			model.setUserId(userInfo.getId());
			// Reads every locally stored car, highest CarSysID first.
			String sql = "select * from  Car_list  order by  CarSysID  desc";// 首先上传
			List<DBCarListModel> carinfo = CookieDBManager.getInstance().getCarInfo(sql, null);
			// With local cars, the upload goes first and the download follows only if it succeeds.
			// With none, the download starts at once.
			if (carinfo.size() > 0) {// 先上传后下载
				sendCarList(carinfo);
				// sendCarList must run just before this so carListIo holds these cars when it is
				// turned into JSON.
				model.setCarList(new Gson().toJson(carListIo));
				UploadCarInfo(model);
			} else {// 直接下载
				downloadCarInfo(model);
			}
			// Closes the screen with result 1 right after sending, without waiting for the upload
			// or download replies.
			onActivityFinish();
		}
	}

	/**
	 * 设置数据库车辆
	 *
	 * @param carinfo
	 */
	private void sendCarList(List<DBCarListModel> carinfo) {
		// Copies each database row field by field into a UserCar, in query order, and wraps the
		// list in a new carListIo.
		carListIo = new CarListIo();
		List<UserCar> carList = new ArrayList<UserCar>();
		for (int i = 0; i < carinfo.size(); i++) {
			DBCarListModel dbCarListModel = carinfo.get(i);
			UserCar userCar = new UserCar();
			String logourl = dbCarListModel.getLogo();
			String userid = dbCarListModel.getUserid();
			int InsuranceID = dbCarListModel.getInsuranceID();
			String certifyImgUrl = dbCarListModel.getCertifyImgUrl();
			String brand_no = dbCarListModel.getBrand_no();
			// Both insuracetype and carSeriesId are filled from getCarSeriesId.
			String insuracetype = dbCarListModel.getCarSeriesId();
			int CarSysID = dbCarListModel.getCarSysID();
			String cartype = dbCarListModel.getCartype();
			String buyDate = dbCarListModel.getBuyDate();
			String certifyStatus = dbCarListModel.getCertifyStatus();
			String registdate = dbCarListModel.getRegistdate();
			String compect = dbCarListModel.getCompect();
			String breakrule_city = dbCarListModel.getBreakrule_city();
			String auditRemarks = dbCarListModel.getAuditRemarks();
			String engine_number = dbCarListModel.getEngine_number();
			String vin_number = dbCarListModel.getVin_number();
			int CarID = dbCarListModel.getCarID();
			String brandcode = dbCarListModel.getBrandecode();
			String createtime = dbCarListModel.getCreatetime();
			String carSeriesId = dbCarListModel.getCarSeriesId();
			int auditFlag = dbCarListModel.getAuditFlag();
			String car_number = dbCarListModel.getCar_number();

			userCar.setLogourl(logourl);
			userCar.setUserid(userid);
			userCar.setInsuranceID(InsuranceID);
			userCar.setCertifyImgUrl(certifyImgUrl);
			userCar.setBrand_no(brand_no);
			userCar.setInsuracetype(insuracetype);
			userCar.setCarSysID(CarSysID);
			userCar.setCartype(cartype);
			userCar.setBuyDate(buyDate);
			userCar.setCertifyStatus(certifyStatus);
			userCar.setRegistdate(registdate);
			userCar.setCompect(compect);
			userCar.setBreakrule_city(breakrule_city);
			userCar.setAuditRemarks(auditRemarks);
			userCar.setEngine_number(engine_number);
			userCar.setVin_number(vin_number);
			userCar.setCarID(CarID);
			userCar.setBrandcode(brandcode);
			userCar.setCreatetime(createtime);
			userCar.setCarSeriesId(carSeriesId);
			userCar.setAuditFlag(auditFlag);
			userCar.setCar_number(car_number);
			carList.add(userCar);
		}
		carListIo.setData(carList);
	}

	/**
	 * 上传车辆数据
	 *
	 * @param model
	 */
	private void UploadCarInfo(final ObtainCarInfoRequest model) {
		APIClient.UploadCarInfo(model, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					BaseResponse response = new Gson().fromJson(content, BaseResponse.class);
					if (response.isOK() == true) {
						// On an OK reply CookieDBManager.loginOut runs before the download starts,
						// and then the car-refresh broadcast is sent. Any other reply does
						// nothing.
						CookieDBManager.getInstance().loginOut();
						downloadCarInfo(model);
						LocalBroadcastManager.getInstance(BoundUserPhoneActivity.this).sendBroadcast(
								new Intent("com.nationillegal.lebao.action_car_add_ref_date"));
					}

				} catch (Exception e) {
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Defers to the base handler; no download follows a failed upload.
				super.onFailure(error, content);
			}
		});
	}

	/**
	 * 下载解析
	 *
	 * @param model
	 */
	private void downloadCarInfo(final ObtainCarInfoRequest model) {
		APIClient.downLoadCarInfo(model, new AsyncHttpResponseHandler() {
			// Holds the car currently being copied; each loop pass overwrites it.
			private UserCarDo userCarDo;

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					LoginDo mode = new Gson().fromJson(content, LoginDo.class);
					// Walks the server's list from last to first, so the first car in the list is
					// saved last.
					if (mode.getData().getUserCar().size() != 0) {
						for (int i = mode.getData().getUserCar().size() - 1; i >= 0; i--) {
							userCarDo = mode.getData().getUserCar().get(i);
							DBCarListModel dbCarListModel = new DBCarListModel();
							dbCarListModel.setCarID(userCarDo.getId());
							dbCarListModel.setUserid(userCarDo.getUserId());
							dbCarListModel.setCar_number(userCarDo.getCarNo());// 车牌号
							dbCarListModel.setEngine_number(userCarDo.getEngineNo());
							dbCarListModel.setVin_number(userCarDo.getVinNo());
							dbCarListModel.setCartype(userCarDo.getCarType());
							dbCarListModel.setBreakrule_city(userCarDo.getIllegalArea());
							dbCarListModel.setBuyDate(userCarDo.getInsuranceDate());// 保险到期时间
							dbCarListModel.setCertifyImgUrl(userCarDo.getLicenseImage());
							dbCarListModel.setAuditFlag(userCarDo.getAuditFlag());
							dbCarListModel.setTotalScore(userCarDo.getFenSum());// 总积分
							dbCarListModel.setTotalMoney(userCarDo.getMoneySum());
							dbCarListModel.setIllegalCount(userCarDo.getWzCount());// 违章次数
							dbCarListModel.setRegistdate(userCarDo.getRegisterDate());
							dbCarListModel.setInsuranceID(userCarDo.getInsurCompId());// 保险id
							dbCarListModel.setBuyDate(userCarDo.getInsuranceDate());// 到期时间
							dbCarListModel.setCarSeriesId(userCarDo.getCarSeriesId());// 车系
							dbCarListModel.setLogo(userCarDo.getBrandLogo());// 车标
							dbCarListModel.setAuditRemarks(userCarDo.getAuditRemarks());
							// Only cars with an illegal-area string get a query city, made of the
							// city names found for its codes.
							if (userCarDo.getIllegalArea() != null) {
								dbCarListModel.setQuerycity(getQueryCity(userCarDo.getIllegalArea()));
							}
							CookieDBManager.getInstance().saveCarInfo(dbCarListModel);

						}
					}
					// The refresh broadcast goes out even for an empty list. An exception earlier
					// in the try skips it.
					LocalBroadcastManager.getInstance(BoundUserPhoneActivity.this).sendBroadcast(
							new Intent("com.nationillegal.lebao.action_car_add_ref_date"));
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});

	}

	/**
	 * Sets result code 1 and closes. The direct bind calls this on success, and initUploadDate
	 * calls it after sending its requests.
	 */
	private void onActivityFinish() {
		setResult(1);
		finish();

	}

	/**
	 * 倒计时
	 *
	 *
	 */
	class Countdown extends CountDownTimer {

		/**
		 * Drives the wait between code requests; getVerCode creates it with 60 000 ms and 1 000 ms
		 * ticks.
		 */
		public Countdown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the button's text, colour and clickability, and skips all of it if the
			// field has been cleared.
			if (verCodeBtn != null) {
				verCodeBtn.setText(R.string.rest_ver_code_text);
				verCodeBtn.setTextColor(getResources().getColor(R.color.tip_safety_color));
				verCodeBtn.setClickable(true);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (verCodeBtn != null) {
				// Keeps the button unclickable on every tick. Integer division shows whole
				// seconds: 59 400 ms left shows "59 S".
				verCodeBtn.setClickable(false);
				verCodeBtn.setText(millisUntilFinished / 1000 + " S");

			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the timer so its ticks stop reaching the button after the screen is destroyed.
		if (countDown != null) {
			countDown.cancel();
			countDown = null;
		}
		// 页面统计
		TCAgent.onPageEnd(this, "page_buy_phone");
	}

	/**
	 * 返回城市名称
	 *
	 * @param queryCity
	 * @return
	 */
	private String getQueryCity(String queryCity) {
		// Looks up the given comma list of city codes in the local citys table and joins the found
		// names with commas. Codes with no row are left out, and no match gives an empty string.
		List<ProvinceModel> queryCityBySQL = CookieDBManager.getInstance().queryCityBySQL(
				"select * from citys where cityCode  in (" + toSqlInList(queryCity) + ")", null, 0, null);
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < queryCityBySQL.size(); i++) {
			str.append(queryCityBySQL.get(i).getCityName());
			if (i != queryCityBySQL.size() - 1) {
				str.append(",");
			}
		}

		return str.toString();
	}

	/**
	 * Splits on commas, trims each item, strips one pair of surrounding single quotes, doubles any
	 * single quote left inside, and quotes the item again. For example, "0101, '0202'" becomes
	 * '0101','0202', and a'b becomes 'a''b'.
	 */
	private static String toSqlInList(String values) {
		StringBuilder list = new StringBuilder();
		for (String value : values.split(",")) {
			String item = value.trim();
			if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
				item = item.substring(1, item.length() - 1);
			}
			if (list.length() > 0) {
				list.append(",");
			}
			list.append('\'').append(item.replace("'", "''")).append('\'');
		}
		return list.toString();
	}

	private void loginData() {
		// Must run after loginForPhone saves the new user; reading earlier would return the
		// previous one.
		userinfo1 = Constants.getUserInfo();
		MyDataRequest model = new MyDataRequest();
		model.setUserId(userinfo1.getId());
		APIClient.MyDataQuery(model, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				handler = null;
			}

			@Override
			protected void onPreExecute() {
				// Shares handler with the code request, so starting this call cancels a code
				// request still stored there.
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// An empty body shows the data error instead of parsing.
					if (!StringUtil.isNotEmpty(content)) {
						showToast(R.string.date_error);
					} else {
						MyDataResponse mode = new Gson().fromJson(content, MyDataResponse.class);
						if (mode.isOK() == true) {
							// The counts are stored as strings on the cached user. The whole
							// response then goes out under the key "order" through
							// sendBroadcastSync, which runs the receivers before it returns.
							userinfo1.setMyCoupon(mode.getData().getMyCoupon() + "");
							userinfo1.setMyCar(mode.getData().getMyCar() + "");
							userinfo1.setMyOrder(mode.getData().getMyOrder() + "");
							Constants.saveUserInfo(userinfo1);
							Intent intent = new Intent("com.nationillegal.lebao.action.action_new_change_get_order");
							Bundle bundle = new Bundle();
							bundle.putSerializable("order", mode);
							intent.putExtras(bundle);
							LocalBroadcastManager.getInstance(BoundUserPhoneActivity.this).sendBroadcastSync(intent);
						}

					}
				} catch (Exception e) {
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {
				try {
					// Reloads userinfo if it is null. The network message shows only when
					// isNetworkUnavailable returns false and a body came back.
					if (userinfo == null) {
						userinfo = Constants.getUserInfo();
					}
					if (!NetworkUtil.isNetworkUnavailable(BoundUserPhoneActivity.this)) {
						if (content != null) {
							showToast(R.string.network_error);
						}
					}
				} catch (Exception e) {
				}

			}
		});
	}
}
