/*
 * Runs the splash screen. It copies the bundled database if it is missing, asks the server which
 * local data tables have newer versions, and downloads each of them in the background. It also
 * starts a location fix when no location is cached. Three seconds after creation, a posted
 * runnable opens GuideActivity when the guide version preference is 0, and otherwise asks the
 * server for a startup page. That reply leads to WelcomChange when it carries a non-empty startup
 * URL, and to MainActivity in every other case, including failures. A fix from the location client
 * is sent to the server, and the resolved place is saved in Constants.
 */
package com.dalribex.nationillegal.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalribex.nationillegal.App;
import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.ResponseUtil;
import com.dalribex.nationillegal.http.request.LocationRequest;
import com.dalribex.nationillegal.http.request.VersionInfoModel;
import com.dalribex.nationillegal.http.request.WelcomRequest;
import com.dalribex.nationillegal.http.response.CarBrandGroup;
import com.dalribex.nationillegal.http.response.CarBrandResponse;
import com.dalribex.nationillegal.http.response.InsurancesListResponse;
import com.dalribex.nationillegal.http.response.InsurancesResponse;
import com.dalribex.nationillegal.http.response.LimitCity;
import com.dalribex.nationillegal.http.response.LimitResponse;
import com.dalribex.nationillegal.http.response.LocationItem;
import com.dalribex.nationillegal.http.response.LocationResponse;
import com.dalribex.nationillegal.http.response.ProvinceModel;
import com.dalribex.nationillegal.http.response.ProvinceResponse;
import com.dalribex.nationillegal.http.response.VersionDataResponse;
import com.dalribex.nationillegal.http.response.VersionDetailData;
import com.dalribex.nationillegal.http.response.WeatherCity;
import com.dalribex.nationillegal.http.response.WeatherCityData;
import com.dalribex.nationillegal.http.response.WeatherCityResponse;
import com.dalribex.nationillegal.http.response.WelcomResponse;
import com.dalribex.nationillegal.login.WelcomChange;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.DataBaseUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomActivity extends Activity {
	/**
	 * Obtained from App only when Constants has no saved location, so it stays null otherwise.
	 * MyLocationListener and startLocation both use it.
	 */
	private LocationClient mLocationClient;
	/**
	 * Holds the last parsed startup reply, which is passed whole to WelcomChange as a serializable
	 * extra.
	 */
	private WelcomResponse welcoms;
	/**
	 * Tracks the startup request still in flight so that a newer one can cancel it. It is cleared
	 * in onFinish.
	 */
	private AsyncHttpResponseHandler welcomHandler;
    private String startupUrl;
	private MyLocationListener mMyLocationListener;
	private Handler handler = new Handler();
	/**
	 * Fires once, three seconds after onCreate, unless onDestroy removes it first. Each branch
	 * either finishes this activity directly or sends a request whose callbacks finish it.
	 */
	private Runnable gotoMainRunnable = new Runnable() {

		@Override
		public void run() {
			if (App.getPreferenceManager().getGuideVersion() == 0) {
				startActivity(new Intent(WelcomActivity.this,
						GuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				finish();
			}
			else {
				requestWelcom();
			}

		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_welcom);
		doFirst();
		// Location is only requested when nothing is cached. The listener is registered right
		// after the client starts, so it receives the callbacks from this start.
		if (Constants.getLocation() == null) {
			mLocationClient = App.getLocationClient();
			startLocation();
			mMyLocationListener = new MyLocationListener();
			mLocationClient.registerLocationListener(mMyLocationListener);
		}
        handler.postDelayed(gotoMainRunnable,3*1000);

	}
    boolean flag=false;

    /**
     * Runs on the UI thread during onCreate. Errors from the database check or copy are swallowed,
     * and startup continues to the version query either way.
     */
    private void doFirst() {

        DataBaseUtil dbUtil = new DataBaseUtil(this);
        try {
            if (!dbUtil.checkDataBase()) {
                dbUtil.copyDataBase();
            }
        } catch (Exception ignored) {

        }
        getPlistVersionInfo();
    }
    /**
     * Sends the channel and product code from string resources. The reply decides which screen
     * comes next.
     */
    private void requestWelcom(){
        String channelId=getResources().getString(R.string.channel_no);
        WelcomRequest model =new WelcomRequest();
        model.setChannelId(channelId);
        model.setProdCode(getResources().getString(R.string.code_text));
        APIClient.Changewelcom(model, new AsyncHttpResponseHandler(){
            @Override
            protected void onPreExecute() {
                // Only one startup request is kept: a previous handler that is still running is
                // cancelled before this one takes its place.
                if (welcomHandler != null) {
                    welcomHandler.cancle();
                }
                welcomHandler = this;
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    Gson gson =new Gson();
                    welcoms = gson.fromJson(content, WelcomResponse.class);
                    startupUrl = welcoms.getData().getStartupUrl();
                    // A null or empty startupUrl falls through to MainActivity. A reply with no
                    // data object throws, and the catch below gives the same result.
                    if(startupUrl!=null && !startupUrl.equals("")){
                        flag = false;
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("welcomch",welcoms);
                        Intent intent=new Intent(WelcomActivity.this,WelcomChange.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        finish();
                        startActivity(intent);
                    }else{
                        startActivity(new Intent(WelcomActivity.this,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }
                } catch (Exception e) {
                    startActivity(new Intent(WelcomActivity.this,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                startActivity(new Intent(WelcomActivity.this,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }

            @Override
            public void onFinish() {
                welcomHandler = null;
            }
        });
    }
    /**
     * Builds the request as a map from each stored plistCode to its plistversion; for example, a
     * row with code CarBrand and version 3 becomes the entry CarBrand=3. It then adds channelId
     * and appCode, and a stored code equal to either key would be overwritten by these later puts.
     */
    private void getPlistVersionInfo() {
        CookieDBManager db = CookieDBManager.getInstance();
        List<VersionInfoModel> plist= db.queryCarBrandBySQL("select plistversion,plistCode from  PlistTable",
                null, 0, "");
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < plist.size(); i++) {
            VersionInfoModel plistInfoModel = plist.get(i);
            map.put(plistInfoModel.getPlistCode(), plistInfoModel.getPlistversion());
        }
        String channel = getString(R.string.channel_no);
        String appId = getString(R.string.code_text);
        map.put("channelId", channel);
        map.put("appCode", appId);
        CheckVersionInfo(map, plist);
    }
    private void CheckVersionInfo(Map<String, String> map,
                                  final List<VersionInfoModel> plist) {
        // Failures are ignored, which leaves local data as it is. On success, every listed entry
        // is downloaded independently.
        APIClient.CheckVersionInfo(map, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(Throwable error, String content) {
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                try {
                    // An exception from any step here lands in the empty catch, which also skips
                    // the location step below.
                    ResponseUtil.checkResponse(content);
                    VersionDataResponse versionDataResponse = new Gson().fromJson(
                            content, VersionDataResponse.class);
                    ArrayList<VersionDetailData> list=versionDataResponse.getData().getList();
                    for (VersionDetailData versionDetailData : list) {
                        String dataCode = versionDetailData.getDataCode();
                        String dataPath = versionDetailData.getDataPath();
                        String dataVersion = versionDetailData.getDataVersion();
                        getDataFromServer(dataPath, dataCode,dataVersion);
                    }

                    // Location is checked again at this point, so if no fix has been saved yet,
                    // the client is started again and another listener is registered.
                    if (Constants.getLocation() == null) {
                        mLocationClient = App.getLocationClient();
                                    startLocation();
                                    mMyLocationListener = new MyLocationListener();
                                    mLocationClient.registerLocationListener(mMyLocationListener);

                    }


                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Each entry gets its own thread, which only issues the asynchronous request; parsing and
     * saving happen in the handler callbacks. dataCode picks the response type and the
     * CookieDBManager save method, and dataVersion is passed along with the rows. Unrecognised
     * codes and InsuranceCompany save nothing.
     */
    protected void getDataFromServer(final String url, final String dataCode, final String dataVersion) {
        synchronized (url) {
            new Thread() {
                public void run() {
                    APIClient.getDataServer(url, new AsyncHttpResponseHandler() {

                        @Override
                        public void onFailure(Throwable error, String content) {
                        }
                        @Override
                        public void onSuccess(int statusCode, String content) {

                            try {
                                ResponseUtil.checkResponse(content);
                                // For example, an entry with code WeatherCity is parsed as
                                // WeatherCityResponse and only its nested city list is saved. The
                                // other branches save the list that the response exposes directly.
                                if (dataCode.equals("xianxing")) {
                                    LimitResponse response = new Gson().fromJson(content, LimitResponse.class);
                                    final List<LimitCity> limtList = response.getData();
                                    CookieDBManager.getInstance().saveLimitInfo(limtList, dataVersion);
                                } else if (dataCode.equals("InsurComp")) {
                                    InsurancesListResponse response = new Gson().fromJson(content, InsurancesListResponse.class);
                                    final List<InsurancesResponse> insurList = response.getInsurancesList();
                                    CookieDBManager.getInstance().saveInsurInfo(insurList, dataVersion);
                                } else if (dataCode.equals("IllegalCity")) {
                                    System.out.println(content);
                                    ProvinceResponse response = new Gson().fromJson(content, ProvinceResponse.class);
                                    final List<ProvinceModel> cityList = response.getCitys();
                                    CookieDBManager.getInstance().savecitysInfo(cityList, dataVersion);
                                } else if (dataCode.equals("CarBrand")) {
                                    CarBrandResponse response = new Gson().fromJson(content, CarBrandResponse.class);
                                    final List<CarBrandGroup> CarList = response.getData();
                                    CookieDBManager.getInstance().saveCarBrandInfo(CarList, dataVersion);
                                } else if (dataCode.equals("WeatherCity")) {
                                    WeatherCityResponse response = new Gson().fromJson(content, WeatherCityResponse.class);
                                    final WeatherCityData data = response.getData();
                                    final List<WeatherCity> cityList = data.getCityList();
                                    CookieDBManager.getInstance().saveWeatherCityInfo(cityList, dataVersion);

                                } else if (dataCode.equals("InsuranceCompany")) {

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    });

                }
            }.start();
        }
    }
	/**
	 * 实现定位回调监听
	 */
	public class MyLocationListener implements BDLocationListener {

		/**
		 * Latitude goes into X and longitude into Y as strings. Stopping the client on the first
		 * fix keeps the 1000 ms scan span from producing repeated lookups.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			LocationRequest request = new LocationRequest();
			
			request.setX(location.getLatitude() + "");
			request.setY(location.getLongitude() + "");
			mLocationClient.stop();
			getLocation(request);
		}

	}
	
	/**
	 * Requests a fix every 1000 ms with GPS on and simulated GPS off, asking for a location
	 * description and a nearby POI list. mLocationClient must be set before this is called.
	 */
	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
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
	
	
	/**
	 * Saves only when the reply parses and reports OK. The returned item is given the request's
	 * own coordinates before Constants.saveLocation, so the cached place carries the device fix.
	 * On failure nothing is saved, and later checks in this class will start location again.
	 */
	private void getLocation(final LocationRequest request) {
		APIClient.getLocation(request, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(Throwable error, String content) {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					LocationResponse response = new Gson().fromJson(content, LocationResponse.class);
					if (response != null && response.isOK()) {
						LocationItem item = response.getData().getLocation();
						item.setX(request.getX());
						item.setY(request.getY());
						Constants.saveLocation(item);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending runnable keeps a closed splash from launching another screen after
		// three seconds.
		handler.removeCallbacks(gotoMainRunnable);
	}

}
