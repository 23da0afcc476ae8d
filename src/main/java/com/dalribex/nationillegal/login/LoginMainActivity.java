/*
 * Runs a login screen that signs the user in with a phone number and an SMS verification code.
 * Tapping the verification row requests a code and starts a 60-second countdown that locks the
 * row. The login button validates the input, gathers device identifiers and channel values, and
 * posts them. On success the user is saved, the local car table is uploaded, and after the server
 * accepts it the server's cars are written back, device info is sent, and the activity closes. The
 * intent's flags value can choose a follow-up screen. Several requests share the handler field, so
 * starting one cancels any earlier one still registered there.
 */
package com.dalribex.nationillegal.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.insurance.UserOrderActivity;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.BaseResponse;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.AskRequest;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.request.LoginRequest;
import com.dalribex.nationillegal.http.request.MyDataRequest;
import com.dalribex.nationillegal.http.request.PhoneInfoRequest;
import com.dalribex.nationillegal.http.request.UserIdRequest;
import com.dalribex.nationillegal.http.request.UserloginRequest;
import com.dalribex.nationillegal.http.response.BaiduChannelId;
import com.dalribex.nationillegal.http.response.CarListIo;
import com.dalribex.nationillegal.http.response.LoginDo;
import com.dalribex.nationillegal.http.response.LoginResponse;
import com.dalribex.nationillegal.http.response.MyDataResponse;
import com.dalribex.nationillegal.http.response.ProvinceModel;
import com.dalribex.nationillegal.http.response.UserCar;
import com.dalribex.nationillegal.http.response.UserCarDo;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginMainActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.btn_login)
	Button btn_login;
	@InjectView(R.id.ed_password)
	EditText ed_password;
	@InjectView(R.id.tv_phone)
	EditText tv_phone;
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	@InjectView(R.id.cb_agree)
	CheckBox cb_agree;
	@InjectView(R.id.nav_loginin_text)
	TextView nav_loginin_text;
	@InjectView(R.id.tv_service)
	TextView tv_service;// 服务条款

	@InjectView(R.id.verifi_code_text)
	TextView verifiCodeText;
	/**
	 * Loaded from Constants in loginData, after the login response has saved it; the order, car
	 * and coupon counters are then written into it.
	 */
	private UserInfoINLogin userinfo;
	/**
	 * Read from the "recomment" extra only when the entry flag is 3. downLoad may update its
	 * CarID, and sendPhoneInfo hands it to UploadDriver.
	 */
	private DBCarListModel listModel;
	/**
	 * Built in inData and started only after a code request succeeds.
	 */
	private TimeCount time;

	@InjectView(R.id.mtv_verification)
	TextView mtv_verification;// 验证码
	@InjectView(R.id.tv_verification)
	LinearLayout tv_verification;
	/**
	 * Holds the launching Intent's flag bits as a plain int. The values 3, 5 and 6 select the
	 * follow-up behaviour in onCreate, downLoad and sendPhoneInfo.
	 */
	private int flag;
	/**
	 * The most recently started request handler. The next request's onPreExecute cancels it, and
	 * onFinish clears it, so the loading view tracks a single request at a time.
	 */
	private AsyncHttpResponseHandler handler;
	/**
	 * Gate for code requests. It is set false before a request and back to true on success, error
	 * code, parse error or failure, so repeated taps send at most one request at a time.
	 */
	private boolean flags = true;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_login;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		btn_login.setOnClickListener(this);
		nav_back_btn.setOnClickListener(this);
		nav_loginin_text.setVisibility(View.INVISIBLE);
		tv_service.setOnClickListener(this);
		verifiCodeText.setOnClickListener(this);
		// Extras may be null when the screen is opened without a bundle. It is dereferenced only
		// on the flag-3 path.
		Bundle bundle = this.getIntent().getExtras();
		flag = this.getIntent().getFlags();// 标记从哪个界面进入登录。
		if (flag == 3) {
			listModel = (DBCarListModel) bundle.get("recomment");
		}
		// Wires the verification row after super.onCreate has injected the views, since the
		// listener and timer touch those fields.
		inData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Gives the caller result code 1, the same code the navigation back button sets,
			// before the custom exit animation runs.
			setResult(1);
			finish();
			overridePendingTransition(R.anim.activity_up_out,
					R.anim.activity_down_out);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!this.isFinishing()) {
			this.finish();
		}
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		switch (arg0.getId()) {
		case R.id.nav_back_btn:
			// Sets the result before login_out finishes the activity, so the caller receives code
			// 1.
			setResult(1);
			this.login_out();
			break;
		case R.id.tv_service:// 服务条款
			intent = new Intent(this, ServiceActivity.class);
			this.startActivity(intent);
			break;
		case R.id.btn_login:
			this.logining();
			break;
		case R.id.verifi_code_text:
			intent.setClass(this, VerifyActivity.class);
			this.startActivity(intent);
			break;
		}
	}

	private void login_out() {
		this.finish();
		overridePendingTransition(R.anim.activity_up_out,
				R.anim.activity_down_out);
	}

	/**
	 * 登录
	 */
	private void logining() {
		// Validation runs in this order: phone present, code present, phone format, then the
		// agreement box. Each failure shows one toast and stops.
		LoginRequest model = new LoginRequest();
		String codes = this.ed_password.getText().toString();
		String phoneNumber = this.tv_phone.getText().toString();
		if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(codes)) {
			if (TextUtils.isEmpty(phoneNumber)) {
				this.showToast("电话号码不能为空");
				return;
			} else if (TextUtils.isEmpty(codes) || codes.length() < 6) {
				this.showToast("验证码不能为空");
				return;
			}
		} else {
			// The pattern accepts 11 digits whose first digit is 1 and second is 3, 4, 5, 7 or 8.
			// For example "13812345678" passes and "12812345678" fails on the second digit. The
			// check runs only when both fields are non-empty.
			String telNum = "[1][34578]\\d{9}";
			if (!phoneNumber.matches(telNum)) {
				this.showToast("电话号码不正确");
				return;
			}
		}
		// Nothing is sent until the terms checkbox is ticked, even if the phone and code are
		// valid.
		if (!this.cb_agree.isChecked()) {
			this.showToast("必须同意协议条款才能登录");
		} else {
			// 处理登录
			model.setThirdType("0");
			model.setPhone(phoneNumber);
			model.setCode(codes);
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = (null == wifiMgr ? null : wifiMgr
					.getConnectionInfo());
			// The MAC address is set only when Wi-Fi connection info is available; IMSI and IMEI
			// always come from TelephonyManager.
			if (null != info) {
				model.setMacAddr(info.getMacAddress());
			}
			model.setImsi(tm.getSubscriberId());
			model.setImei(tm.getDeviceId());
			// 设置渠道
			model.setChannelId(this.getResources().getString(R.string.channel_no));
			BaiduChannelId mBDChannel = Constants.getChannelId();
			// With no Baidu channel object, both Baidu fields are sent as empty strings rather
			// than being left unset.
			model.setBaiduChannelId(mBDChannel != null ? mBDChannel
					.getChannelId() : "");
			model.setBaiduUserId(mBDChannel != null ? mBDChannel.getUserId()
					: "");
			this.loginCarUpdata(model);
		}
	}

	/**
	 * 登录车辆信息上下载
	 */
	private void loginCarUpdata(LoginRequest model) {
		// The anonymous handler keeps its own userInfo. The shared handler field and the loading
		// view are managed through onPreExecute and onFinish.
		APIClient.loginByCode(model, new AsyncHttpResponseHandler() {
			private UserInfoINLogin userInfo;

			@Override
			public void onFinish() {// 取消页面加载形式
				handler = null;
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				showLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					System.out.println(content + "+++++++++++++");
					LoginResponse mode = new Gson().fromJson(content,
							LoginResponse.class);// 字符串转对象
					// Any value other than "0" counts as an error and shows the server message. If
					// parsing fails or the data is missing, the exception is caught and nothing is
					// shown.
					String errorCode = mode.getErrorCode();
					String errorMessage = mode.getData().getErrorMessage();
					if (!errorCode.equals("0")) {
						showToast(errorMessage);
					} else {
						userInfo = mode.getData().getUserInfo();
						userInfo.setThirdType("0");
						// The server returns a relative head-image path, which is prefixed with a
						// fixed base address before saving.
						userInfo.setHeadImage("http://api.app.example"
								+ userInfo.getHeadImage());
						// Saving must come before loginData, because loginData reads the user back
						// through Constants.getUserInfo.
						Constants.saveUserInfo(userInfo);
						// Starts the upload chain: upload local cars, then download server cars,
						// then send phone info and navigate. Clearing the fields and fetching
						// counters do not wait for it.
						uploading(userInfo.getId());// 调用车辆信息上传
						ed_password.setText("");
						tv_phone.setText("");
                        if (errorCode.equals("0")) {
                            showToast("登录成功");
                            loginData();
                        }
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				System.out.println(content + "++++++");
				// The network-error toast appears only when NetworkUtil.isNetworkUnavailable
				// returns false and a response body exists.
				if (!NetworkUtil.isNetworkUnavailable(getApplication())
						&& content != null) {
					showToast(R.string.network_error);
				}
			}
		});
	}

	/**
	 * 上传车辆信息
	 */
	private void uploading(final String userId) {
		CookieDBManager dbManager = CookieDBManager.getInstance();
		// Reads every local row ordered by CarSysID descending. An empty table uploads an empty
		// list.
		String sql = "select * from  Car_list  order by  CarSysID  desc";
		List<DBCarListModel> dataList = dbManager.getCarInfo(sql, null);
		CarListIo carListIo = new CarListIo();
		List<UserCar> carList = new ArrayList<UserCar>();
		// Copies each local row into a UserCar field by field, keeping the query's descending
		// CarSysID order.
		for (int i = 0; i < dataList.size(); i++) {
			DBCarListModel dbCarListModel = dataList.get(i);
			UserCar userCar = new UserCar();
			String logourl = dbCarListModel.getLogo();
			String userid = dbCarListModel.getUserid();
			int InsuranceID = dbCarListModel.getInsuranceID();
			String certifyImgUrl = dbCarListModel.getCertifyImgUrl();
			String brand_no = dbCarListModel.getBrand_no();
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
		// The list is wrapped in CarListIo and serialized to a JSON string, so the car list
		// travels as nested JSON text in one request field.
		carListIo.setData(carList);
		AskRequest askRequest = new AskRequest();
		askRequest.setUserId(userId);
		Gson gson = new Gson();
		String carIn = gson.toJson(carListIo);
		askRequest.setCarList(carIn);
		// The empty onPreExecute and onFinish mean this request neither uses the shared handler
		// nor shows the loading view.
		APIClient.UserLoginQuery(askRequest, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
			}

			@Override
			protected void onPreExecute() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				if (StringUtil.isNotEmpty(content)) {
					BaseResponse response = new Gson().fromJson(content,
							BaseResponse.class);// 字符串转对象
					// Only an OK response continues. CookieDBManager.loginOut runs before downLoad
					// saves the server's cars, and device info is sent last.
					if (response.isOK()) {
						CookieDBManager dbManager = CookieDBManager
								.getInstance();
						dbManager.loginOut();
						downLoad(userId);// 下载车辆信息
						talkingData(userId);// 上传手机信息
					}
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				if (!NetworkUtil.isNetworkUnavailable(LoginMainActivity.this)
						&& content != null) {
					showToast(R.string.network_error);
				}
			}
		});
	}

	/**
	 * 下载车辆信息
	 */
	private void downLoad(String userId) {
		UserIdRequest userIdRequest = new UserIdRequest();
		userIdRequest.setUserId(userId);

		APIClient.UserDownQuery(userIdRequest, new AsyncHttpResponseHandler() {
			// This per-request field hides the activity's handler. The download therefore neither
			// cancels nor is cancelled through the shared field.
			private AsyncHttpResponseHandler handler;
			private UserCarDo userCarDo;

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
					LoginDo mode = new Gson().fromJson(content, LoginDo.class);// 字符串转对象
					// Walks the server list from last to first. With three cars, indexes 2, 1 and
					// 0 are saved in that order.
					if (mode.getData().getUserCar().size() != 0) {
						for (int i = mode.getData().getUserCar().size() - 1; i >= 0; i--) {
							userCarDo = mode.getData().getUserCar().get(i);
							// On the flag-3 path, the server id is copied into listModel when the
							// plate numbers match, so UploadDriver gets the id the server
							// assigned.
							if (flag == 3) {
								if (listModel.getCar_number().equals(
										userCarDo.getCarNo())) {
									// 下载成功后为了能在数据库找出想网络请求参数。
									listModel.setCarID(userCarDo.getId());
								}
							}
							DBCarListModel dbCarListModel = new DBCarListModel();

							// 车辆ID
							dbCarListModel.setCarID(userCarDo.getId());
							// 用户ID
							dbCarListModel.setUserid(userCarDo.getUserId());
							// 车牌号码
							dbCarListModel.setCar_number(userCarDo.getCarNo());
							// 发动机号
							dbCarListModel.setEngine_number(userCarDo
									.getEngineNo());
							// 车架号
							dbCarListModel.setVin_number(userCarDo.getVinNo());
							// 车辆类型
							dbCarListModel.setCartype(userCarDo.getCarType());
							// 常违地
							dbCarListModel.setBreakrule_city(userCarDo
									.getIllegalArea());
							// 保险到期时间
							dbCarListModel.setBuyDate(userCarDo
									.getInsuranceDate());
							// 行驶证照片
							dbCarListModel.setCertifyImgUrl(userCarDo
									.getLicenseImage());
							// 认证状态
							dbCarListModel.setAuditFlag(userCarDo
									.getAuditFlag());
							// 累计扣分
							dbCarListModel.setTotalScore(userCarDo.getFenSum());
							// 累计罚款
							dbCarListModel.setTotalMoney(userCarDo
									.getMoneySum());
							// 累计违章次数
							dbCarListModel.setIllegalCount(userCarDo
									.getWzCount());
							// 上牌日期
							dbCarListModel.setRegistdate(userCarDo
									.getRegisterDate());
							// 保险公司ID
							dbCarListModel.setInsuranceID(userCarDo
									.getInsurCompId());
							// 保险到期日期
							dbCarListModel.setBuyDate(userCarDo
									.getInsuranceDate());
							// 车系ID
							dbCarListModel.setCarSeriesId(userCarDo
									.getCarSeriesId());
							// 品牌logo地址
							dbCarListModel.setLogo(userCarDo.getBrandLogo());
							// 审核备注
							dbCarListModel.setAuditRemarks(userCarDo
									.getAuditRemarks());
							// A query city is stored only when the server gives an illegal-area
							// code list; getQueryCity turns those codes into city names.
							if (userCarDo.getIllegalArea() != null) {
								dbCarListModel.setQuerycity(getQueryCity(userCarDo
										.getIllegalArea()));
							}
							CookieDBManager dbManager = CookieDBManager
									.getInstance();
							dbManager.saveCarInfo(dbCarListModel);
						}
					}
					// The refresh broadcast is sent whether parsing succeeds or throws, so
					// listeners reload the car list either way.
					LocalBroadcastManager.getInstance(LoginMainActivity.this)
							.sendBroadcast(
									new Intent(
											"com.nationillegal.lebao.action_car_add_ref_date"));
				} catch (Exception e) {
					LocalBroadcastManager.getInstance(LoginMainActivity.this)
							.sendBroadcast(
									new Intent(
											"com.nationillegal.lebao.action_car_add_ref_date"));
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {

				if (!NetworkUtil.isNetworkUnavailable(LoginMainActivity.this)
						&& content != null) {
					showToast(R.string.network_error);
				}
			}
		});
	}

	/**
	 * Splits a comma-separated code list and strips single quotes and spaces from each code. It
	 * builds one "?" per code and looks the codes up in the citys table. For example, "'110100',
	 * '310100'" becomes two codes and "?,?". The matching city names are joined with commas in the
	 * order the query returns rows.
	 */
	private String getQueryCity(String queryCity) {
		CookieDBManager manager = CookieDBManager.getInstance();
		String[] cityCodes = queryCity.split(",");
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < cityCodes.length; i++) {
			cityCodes[i] = cityCodes[i].replace("'", "").trim();
			if (i > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
		}
		List<ProvinceModel> queryCityBySQL = manager.queryCityBySQL(
				"select * from citys where cityCode  in (" + placeholders + ")",
				cityCodes, 0, null);
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < queryCityBySQL.size(); i++) {
			result.append(queryCityBySQL.get(i).getCityName());
			if (i != queryCityBySQL.size() - 1) {
				result.append(",");
			}
		}
		return result.toString();
	}

	/**
	 * Must run after saveUserInfo, since it takes the user id from the saved user info.
	 */
	private void loginData() {
		this.userinfo = Constants.getUserInfo();
		MyDataRequest model = new MyDataRequest();
		model.setUserId(this.userinfo.getId());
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
					// An empty body shows the data-error toast instead of trying to parse it.
					if (!StringUtil.isNotEmpty(content)) {
						showToast(R.string.date_error);
					} else {
						MyDataResponse mode = new Gson().fromJson(content,
								MyDataResponse.class);
						if (mode.isOK()) {
							// The numeric counters are turned into strings by appending "" before
							// being stored on userinfo.
							userinfo.setMyCoupon(mode.getData().getMyCoupon()
									+ "");
							userinfo.setMyCar(mode.getData().getMyCar() + "");
							userinfo.setMyOrder(mode.getData().getMyOrder() + "");
							Intent intent = new Intent(
									"com.nationillegal.lebao.action.action_new_change_get_order");
							Bundle bundle = new Bundle();
							bundle.putSerializable("order", mode);
							intent.putExtras(bundle);
							// Sends the response in the "order" extra. sendBroadcastSync delivers
							// to the registered receivers before returning.
							LocalBroadcastManager
									.getInstance(LoginMainActivity.this)
									.sendBroadcastSync(intent);
						}
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				try {
					// Reloads the user from Constants if the field is still null, then applies the
					// same network-toast rule as the other requests.
					if (userinfo == null) {
						userinfo = Constants.getUserInfo();
					}
					if (!NetworkUtil.isNetworkUnavailable(LoginMainActivity.this)
							&& content != null) {
						showToast(R.string.network_error);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Builds the device report from the OS release, brand plus model and the app version name. If
	 * the package lookup throws, nothing is sent and the navigation in sendPhoneInfo is skipped
	 * too.
	 */
	private void talkingData(String id) {
		PhoneInfoRequest phoneRequest = new PhoneInfoRequest();
		try {
			PackageInfo pakeInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			phoneRequest.setUserId(id);
			phoneRequest.setSysVer(Build.VERSION.RELEASE + "");
			// Brand and model are joined with no separator.
			phoneRequest.setBrandNo(Build.BRAND + Build.MODEL);
			phoneRequest.setAppVer(pakeInfo.versionName);
			this.sendPhoneInfo(phoneRequest);
		} catch (Exception e) {
		}
	}

	private void sendPhoneInfo(PhoneInfoRequest request) {
		// The handler overrides nothing, so navigation below runs right away without waiting for
		// the response.
		APIClient.senPhoneInfo(request, new AsyncHttpResponseHandler() {
		});
		// Flag 3 opens UploadDriver with listModel when it is set, flag 5 opens UserOrderActivity
		// and flag 6 opens CouponActivity. Every path then finishes this activity with the exit
		// animation.
		if (flag == 3) {
			this.finish();
			overridePendingTransition(R.anim.activity_up_out,
					R.anim.activity_down_out);
			if (listModel != null) {
				Intent intent = new Intent();
				intent.setClass(mContext, UploadDriver.class);
				intent.putExtra("recomment", listModel);
				mContext.startActivity(intent);
			}
		} else if (flag == 5) {
			startActivity(new Intent(this, UserOrderActivity.class));
			finish();
			overridePendingTransition(R.anim.activity_up_out,
					R.anim.activity_down_out);
		} else if (flag == 6) {
			startActivity(new Intent(this, CouponActivity.class));
			finish();
			overridePendingTransition(R.anim.activity_up_out,
					R.anim.activity_down_out);
		}
		this.finish();
		overridePendingTransition(R.anim.activity_up_out,
				R.anim.activity_down_out);
	}

	private void inData() {
		// 60000 ms in total with one tick per 1000 ms, so the label counts down in whole seconds
		// for one minute.
		time = new TimeCount(60000, 1000);
		tv_verification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String myphone = tv_phone.getText().toString().trim();
				// This path shows its toast through the application context and Toast directly;
				// the format check below uses showToast.
				if (TextUtils.isEmpty(myphone)) {
					Toast.makeText(
							LoginMainActivity.this.getApplicationContext(),
							"请输入手机号", Toast.LENGTH_LONG).show();

				} else {

					String telNum = "[1][34578]\\d{9}";
					if (!myphone.matches(telNum)) {
						showToast("电话号码不正确");
					} else {
						// Taps made while a request is in flight are ignored until a callback
						// resets the gate.
						if (flags) {
							flags = false;
							getVerifyCode();

						}

					}

				}
			}
		});
	}

	/**
	 * 请求验证码
	 */
	private void getVerifyCode() {
		// Re-reads the phone untrimmed, so the value sent is the raw field text, not the trimmed
		// value checked in inData.
		String phoneNumber = this.tv_phone.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			this.showToast(R.string.no_phoneNumber);
		} else {
			UserloginRequest model = new UserloginRequest();
			model.setPhone(phoneNumber);
			if (!TextUtils.isEmpty(phoneNumber)) {
				APIClient.RegisterQuery(model, new AsyncHttpResponseHandler() {
					@Override
					public void onFinish() {// 取消页面加载形式
						handler = null;
						hideLoadingView();
					}

					@Override
					protected void onPreExecute() {
						if (handler != null) {
							handler.cancle();
						}
						handler = this;
						showLoadingView(R.string.loading_text);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						try {
							// errorMessage is read before errorCode. A response without
							// errorMessage throws JSONException, so no countdown starts and the
							// gate is reset in the catch block.
							JSONObject jsonObj = new JSONObject(content);
							String errorMessage = jsonObj
									.getString("errorMessage");
							if (jsonObj.getString("errorCode").equals("0")) {
								showToast("获取短信验证码成功");
								// After a successful send the phone field loses focusability, so
								// the number cannot be edited while the code is pending.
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
						// Any transport failure shows a fixed toast and reopens the gate.
						showToast("联网失败");
						flags = true;
					}

				});
			}
		}

	}

	// 获取验证码倒数计时器
	class TimeCount extends CountDownTimer {
		/**
		 * Runs on the main thread and changes the verification row's look and clickability as it
		 * ticks.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// The null check guards against the injected views being absent when the timer fires.
			if (mtv_verification != null) {
				mtv_verification.setText("获取验证码");
				tv_verification.setBackgroundColor(getResources().getColor(
						R.color.white));
				mtv_verification.setTextColor(getResources().getColor(
						R.color.self_blue));
				// Restores focus and clicks when the countdown ends, so a new code can be
				// requested.
				tv_verification.setFocusable(true);
				tv_verification.setClickable(true);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			if (mtv_verification != null) {
				// Integer division turns milliseconds into whole seconds, for example 45500 ms
				// becomes "45S".
				mtv_verification.setText(millisUntilFinished / 1000 + "S");
				tv_verification.setBackgroundColor(getResources().getColor(
						R.color.self_blue));
				mtv_verification.setTextColor(getResources().getColor(
						R.color.white));
				// The row is disabled on every tick, which blocks new code requests during the
				// countdown.
				tv_verification.setClickable(false);
				tv_verification.setFocusable(false);
			}
		}
	}
}
