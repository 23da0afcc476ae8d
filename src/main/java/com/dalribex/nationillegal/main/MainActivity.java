/*
 * Hosts the app's four main tabs and starts several background jobs when created: a version check
 * that may offer an update dialog, an insurance query that may show a reminder dialog, a one-time
 * location lookup whose result is cached in Constants, and a report of device details. Tab
 * switching is handed to FragmentTabAdapter, which works over the radio group. A local broadcast
 * receiver selects the home or personal tab when the verification screen signals. Both dialogs
 * report back through the confirm and cancel callbacks this class implements.
 */
package com.dalribex.nationillegal.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalribex.nationillegal.App;
import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.FragmentTabAdapter;
import com.dalribex.nationillegal.base.widget.UpdateConfirmDialog;
import com.dalribex.nationillegal.base.widget.XbConfirmDialog;
import com.dalribex.nationillegal.fragment.DiscoverFragment;
import com.dalribex.nationillegal.fragment.HomeFragment;
import com.dalribex.nationillegal.fragment.MessageFragment;
import com.dalribex.nationillegal.fragment.PersonalCenterFragment;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.ResponseUtil;
import com.dalribex.nationillegal.http.request.InsuranceRequest;
import com.dalribex.nationillegal.http.request.LocationRequest;
import com.dalribex.nationillegal.http.request.PhoneInfoRequest;
import com.dalribex.nationillegal.http.request.VserionUpdateRequest;
import com.dalribex.nationillegal.http.response.APKModelResponse;
import com.dalribex.nationillegal.http.response.ApkProduct;
import com.dalribex.nationillegal.http.response.BaiduChannelId;
import com.dalribex.nationillegal.http.response.InsCar;
import com.dalribex.nationillegal.http.response.InsurancedResponse;
import com.dalribex.nationillegal.http.response.LocationItem;
import com.dalribex.nationillegal.http.response.LocationResponse;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.utils.ActUtil;
import com.dalribex.nationillegal.utils.InstallAppTask;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * doConfirm and doCancel serve the update dialog, and doConfirm1 serves the insurance dialog.
 */
@SuppressLint("InflateParams")
public class MainActivity extends FragmentActivity implements
		UpdateConfirmDialog.ClickListenerInterface, XbConfirmDialog.ClickListenerInterface {
	// 底部标签栏
	@InjectView(R.id.rg_sort)
	RadioGroup mTabRg;
	public int flag = 0;
	private int mShowTabId;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@InjectView(R.id.home)
	RadioButton home;
	@InjectView(R.id.message)
	RadioButton message;

	@InjectView(R.id.service)
	RadioButton service;

	@InjectView(R.id.self_center)
	RadioButton self_center;

	private MainReciver mReciver = null;
	/**
	 * The order in which onCreate adds the fragments fixes each fragment's index: home, discover,
	 * message, personal center. The adapter receives this list together with the radio group.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private PersonalCenterFragment loginFragment = new PersonalCenterFragment();
	private HomeFragment homeFragment = new HomeFragment();
	private DiscoverFragment selfCenterFragment = new DiscoverFragment();
	private MessageFragment messageFragment = new MessageFragment();
	// 自动检查更新
	private static VserionUpdateRequest request = new VserionUpdateRequest();
	private ApkProduct apk;
	/**
	 * Holds the tab index last reported by the adapter's extra checked-change listener.
	 */
	public int checked;
	private FragmentTabAdapter tabAdapter;
	// 自定义更新对话框
	private UpdateConfirmDialog dialog;
	private UserInfoINLogin userInfo = null;
	// 百度坐标
	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;
	private PhoneInfoRequest phoneRequest = new PhoneInfoRequest();

	/**
	 * Time of the last back press that showed the exit toast. It starts at 0, so the first press
	 * always shows the toast.
	 */
	long mExitTime;

	// 主函数入口
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "main_data");
		// The layout is inflated first so ButterKnife can bind fields against it before
		// setContentView, because mTabRg is read just below.
		final View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
		ButterKnife.inject(this,view);
		setContentView(view);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		//480*800 的分辨率比例是0.6 1/0.6=1.6666  分辨率小于1.5的都设置TabRg的宽度
		if ( dm.density<1.5) {
			int width=(int)(dm.widthPixels/dm.xdpi);
			int pi=dm.heightPixels/width;
			LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(pi, LinearLayout.LayoutParams.WRAP_CONTENT);
			mTabRg.setLayoutParams(llParams);
		}
		fragments.add(homeFragment);
		fragments.add(selfCenterFragment);
		fragments.add(messageFragment);
		fragments.add(loginFragment);
		tabAdapter = new FragmentTabAdapter(this, fragments, R.id.realtabcontent, mTabRg);
		// Records the selected index and re-checks the button so the radio group matches the
		// fragment the adapter switched to.
		tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
			@Override
			public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
				checked = index;
				mTabRg.check(checkedId);
			}
		});
		
		// Starts the version check. Its result arrives asynchronously and may open the update
		// dialog.
		getCode(this);
		IntentFilter inf = new IntentFilter();
		inf.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		initReciver();
		// Insurance is queried only for a logged-in user; insuranceAsk reads the user from
		// Constants again.
		userInfo = Constants.getUserInfo();
		if (userInfo != null) {
			insuranceAsk();
		}
		
		// A location is requested only when none is cached. MyLocationListener stops the client
		// after the first fix, and getLocation saves the server's answer through
		// Constants.saveLocation.
		if (Constants.getLocation() == null) {
			mLocationClient = App.getLocationClient();
			startLocation();
			mMyLocationListener = new MyLocationListener();
			mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数
		}
		//发送用户百度注册id	
		userInfo = Constants.getUserInfo();
		// Device details are sent only when the user has an id and a Baidu channel id is known.
		// Any exception while building the request is swallowed, and then nothing is sent.
		if (userInfo != null && userInfo.getId() != null) {
			try {
					PackageManager manager = this.getPackageManager();
					PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
					BaiduChannelId channelId = Constants.getChannelId();
					phoneRequest.setUserId(userInfo.getId());
					// Build values are sent as strings, and brand and model are joined with no
					// separator.
					phoneRequest.setSysVer(Build.VERSION.RELEASE + "");
					phoneRequest.setBrandNo(Build.BRAND + Build.MODEL);
					phoneRequest.setAppVer(info.versionName);
					if (channelId.getChannelId() != null) {
						phoneRequest.setBaiduChannelId(channelId.getChannelId());
						sendPhoneInfo(phoneRequest);
					}
			} catch (Exception e) {

			}
		}
	}
	//发送用户百度id
	private void sendPhoneInfo(PhoneInfoRequest request) {
		// The handler overrides no callbacks, so the server's reply is not examined.
		APIClient.senPhoneInfo(request, new AsyncHttpResponseHandler() {

		});
	}
	
	// 获保险接口
	private void insuranceAsk() {
		String userid = Constants.getUserInfo().getId();
		InsuranceRequest model = new InsuranceRequest();
		model.setUId(userid);
		APIClient.InsuranceInfo(model, new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			public void onFailure(Throwable error, String content) {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					InsurancedResponse info = new Gson().fromJson(content, InsurancedResponse.class);
					//保险的对话框
					if (info.getErrorCode().equals("0")) {
						if (info.getData() != null) {
							InsCar insCar = info.getData().getXUBAO_CONFIG().get(0);
							String day = info.getData().getXUBAO_DATA().getDay();
							String carnum = info.getData().getXUBAO_DATA().getCarNo();
							// If an insurance dialog already exists, it is dismissed and no new
							// one is shown. A dialog is created and shown only when none has been
							// made yet.
							if (insuranceDialog != null) {
								insuranceDialog.dismiss();
							} else {
								insuranceDialog = new XbConfirmDialog(MainActivity.this,  carnum, day);
								insuranceDialog.setClicklistener(MainActivity.this);
								insuranceDialog.show();
							}

						}

					}
				} catch (Exception e) {

				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Two-press exit. A press more than 2000 ms after the last toast shows the toast again
			// and consumes the key. A press within 2000 ms finishes every activity through ActUtil
			// and passes back to the superclass. Example: presses at 10000 and 11500 ms exit;
			// presses at 10000 and 12500 ms only show the toast twice.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {

				mExitTime = System.currentTimeMillis();
				Toast.makeText(this, R.string.back, Toast.LENGTH_LONG).show();
			
				
			} else {
				ActUtil.finishAll();
				return super.onKeyDown(keyCode, event);
			}

			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}

	}
	@Override
	public void onResume() {
		super.onResume();
		if (mShowTabId > 0) {
			mShowTabId = 0;
			mTabRg.check(mShowTabId);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "main_data");
		// Unregisters the receiver that initReciver registered during onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReciver);

	}

	private void initReciver() {
		mReciver = new MainReciver();
		IntentFilter intent = new IntentFilter();
		// Both actions go to MainReciver: the WDENTIFICATION action checks the home tab, and the
		// other action checks the personal center tab.
		intent.addAction("com.nationillegal.lebao.action_WDENTIFICATION");
		intent.addAction("com.nationillegal.lebao.action_WDENTIFICATIONS");
		LocalBroadcastManager.getInstance(this).registerReceiver(mReciver, intent);
	}

	// 定位 获取当前位置
	private void getLocation(final LocationRequest request) {
		APIClient.getLocation(request, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					LocationResponse info = new Gson().fromJson(content, LocationResponse.class);
					// Copies the request's latitude (X) and longitude (Y) onto the server's
					// location item before caching it, so the cached item holds the coordinates
					// that were sent.
					if (info != null && info.isOK()) {
						
						LocationItem locationItem = info.getData().getLocation();
						locationItem.setX(request.getX());
						locationItem.setY(request.getY());
						Constants.saveLocation(locationItem);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}

	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
		// Asks for a fix every 1000 ms with GPS on, but the listener stops the client on the first
		// result.
		option.setScanSpan(1000);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true);
		option.setEnableSimulateGps(false);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		
	}

	// 注册监听函数
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// X carries latitude and Y carries longitude, both as strings.
			LocationRequest req = new LocationRequest();
			req.setX(location.getLatitude() + "");
			req.setY(location.getLongitude() + "");
			// Updates are stopped before the network call so later scans do not send repeated
			// requests.
			mLocationClient.stop();
			getLocation(req);
		}
	}

	class MainReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Any action other than the WDENTIFICATION one, which here can only be the
			// WDENTIFICATIONS action, checks the personal center tab.
			if (intent.getAction().equals("com.nationillegal.lebao.action_WDENTIFICATION")) {
				home.setChecked(true);
			} else {
				self_center.setChecked(true);
			}

		}
	}

	@Override
	public void doConfirm() {
		// This is reached from the update dialog, which show() creates after setting apk, so both
		// dialog and apk are set here.
		dialog.dismiss();
		InstallAppTask task = new InstallAppTask(this, "正在下载...", apk.getProdUrl());
		task.execute();

	}

	@Override
	public void doCancel() {
		dialog.dismiss();// 表示消失了
	}

	public void getCode(final Context context) {
		try {
			PackageManager manager;
			PackageInfo info = null;
			manager = context.getPackageManager();
			info = manager.getPackageInfo(context.getPackageName(), 0);
			// The installed versionCode is sent as a string, along with the product code from the
			// app's resources.
			request.setProdVersion(info.versionCode + "");
			request.setProdCode(getString(R.string.code_text));
			APIClient.getVseionCode(request, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, String content) {
					try {
						// Any exception while checking or parsing the reply is swallowed, and the
						// update prompt is skipped.
						ResponseUtil.checkResponse(content);
						APKModelResponse checkResponse = new Gson().fromJson(content, APKModelResponse.class);
						if (checkResponse.isOK()) {
							int code = checkResponse.getData().getIsnew();
							// 0 表示有新版本
							if (code == 0) {
								show(checkResponse, context);
							}

						}

					} catch (Exception e) {

					}
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Assigned only in insuranceAsk's success handler, where the dialog is created before its
	 * listener can call doConfirm1.
	 */
	private  XbConfirmDialog insuranceDialog;
	@Override
	public void doConfirm1() {
		insuranceDialog.dismiss();
		
	}

	/**
	 * Stores the product before showing the dialog so doConfirm can read its download URL.
	 */
	private void show(APKModelResponse checkResponse, Context context) {
		apk = checkResponse.getData().getProduct();
		dialog = new UpdateConfirmDialog(this, getResources().getString(R.string.Found_a_new_version),
				getResources()
				.getString(R.string.next_update),
				getResources()
				.getString(R.string.imm_updates),
				checkResponse.getData().getProductVersion().getUpdateContent());
		dialog.setClicklistener(this);
		dialog.show();
	}

}
