/*
 * Builds the home screen: a zoomable list whose first entry is the home data from the server and
 * whose other entries are the cars saved in the local Car_list table. The home data comes from one
 * request at start, with a cached copy and then a bundled asset as fallbacks when the request
 * fails. RefDateReciver takes local broadcasts that reload cars from the database, set the city
 * label, or start a car sync with the server. The sync writes server cars into Car_list and then
 * broadcasts the refresh action that this same receiver handles. Tapping a car first checks that
 * it has the engine and VIN numbers its query cities need, then opens either the violations screen
 * or the car editor.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.AddCarActivity;
import com.dalribex.nationillegal.activity.IllegalActivity;
import com.dalribex.nationillegal.activity.ProvinceActivity;
import com.dalribex.nationillegal.adapter.HomePullZoomListViewAdapter;
import com.dalribex.nationillegal.base.BaseFragment;
import com.dalribex.nationillegal.base.widget.PullToZoomListView;
import com.dalribex.nationillegal.base.widget.XbConfirmDialog;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.request.RequestType;
import com.dalribex.nationillegal.http.request.UserIdRequest;
import com.dalribex.nationillegal.http.response.CarInfoModel;
import com.dalribex.nationillegal.http.response.EngineMode;
import com.dalribex.nationillegal.http.response.HomeData;
import com.dalribex.nationillegal.http.response.HomeResponse;
import com.dalribex.nationillegal.http.response.ObtainCarInfoResponse;
import com.dalribex.nationillegal.http.response.ProvinceModel;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener , XbConfirmDialog.ClickListenerInterface{
	@InjectView(R.id.zoom_listview)
	PullToZoomListView zoomListView;
	@InjectView(R.id.city_text)
    TextView city_text;
	@InjectView(R.id.llll)
	TextView llll;
	 @InjectView(R.id.add_cares)
	 RelativeLayout add_cares;
	 @InjectView(R.id.home_top)
		 LinearLayout home_top;
	 @InjectView(R.id.top_linear)
	 LinearLayout top_linear;
	 @InjectView(R.id.title_text_home)
	 TextView title_text_home;
	private final int HOME_FLAGS=2;
	private RequestType type=new RequestType();
	/**
	 * Holds the HomeData entry at index 0 followed by the local cars; the adapter gets this whole
	 * list, so adapter positions are shifted by one against car indexes.
	 */
	private List<Serializable> initMainPageList=new ArrayList<Serializable>();;
	private RefDateReciver mReciver=null;
	private HomePullZoomListViewAdapter adapter;
    private XbConfirmDialog dialog;
	/**
	 * When true, the next list click is swallowed and resets it; the home-item broadcast sets it
	 * and runable clears it 500 ms later.
	 */
	private boolean flags=false;
	private Handler handler=new Handler();
	private Runnable runable=new Runnable() {

		@Override
		public void run() {
			flags=false;
		}
	};
	private Runnable runable1=new Runnable() {
		
		@Override
		public void run() {
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.nationillegal.lebao.action_DATA_TIME"));
		}
	};
	/**
	 * One-based index into the local car list, read from the broadcast intent's flags; 0 means
	 * sync every car, not one.
	 */
	private int carPosition=0;
	private List<DBCarListModel> dataList=null;
	/**
	 * False while a car sync request is in flight, so loginBeData starts no second request until
	 * onFinish sets it back.
	 */
	private boolean flag=true;
	private CookieDBManager instance;
	/**
	 * Per-sync marker that a server car matched the chosen local car; it is reset when the inner
	 * loop reaches index 0.
	 */
	private boolean flag3=false;
	private UserIdRequest requestId=new UserIdRequest();
	private Handler handler1=new Handler();
	private Runnable gotoMainRunnable = new Runnable() {
        @Override
        public void run() {
        	
            // The delayed post can run after the fragment is detached, when getResources would
            // fail, so the colour is set only while added.
            if (HomeFragment.this.isAdded()) {

            	zoomListView.setBackgroundColor(getResources().getColor(R.color.bg_color));
            }
        }
    };
	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_home_layout;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		title_text_home.setText(R.string.app_name);
		adapter=new HomePullZoomListViewAdapter(getActivity());
		initReciver();
		initButton(type);
		// This local list shadows the field of the same name; when no car is saved, the background
		// colour is applied only after a 2 second delay.
		List<DBCarListModel> dataList = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);

		if (dataList.size() > 0) {
			zoomListView.setBackgroundColor(getResources().getColor(R.color.bg_color));
		}else {
			 handler1.postDelayed(gotoMainRunnable, 2000);
		}
		city_text.setOnClickListener(this);
		instance = CookieDBManager.getInstance();
		llll.setOnClickListener(this);
		zoomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private String[] split;
			private EngineMode engineMode;
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A click that arrives within 500 ms of a home-item-change broadcast is ignored,
				// and the flag is reset so the next click goes through.
				if (flags) {
					flags=false;
				}else {
					// This local flags is separate from the field; it stays true when none of the
					// car's cities are found in the citys table, so the car then opens directly.
					boolean flags=true;//校验是否通过
					// Positions 0 and 1 lead to no car; position-1 indexes the adapter, whose
					// index 0 is HomeData, so position 2 gives the first car.
					if (position>1) {
						DBCarListModel item = (DBCarListModel) adapter.getItem(position-1);
						String engine_number = item.getEngine_number();
						String vin_number = item.getVin_number();
						String break_city = item.getBreakrule_city();
						String querycity = item.getQuerycity();
						// Without a query city the checks cannot run, so the user is sent to the
						// car editor instead.
						if (break_city==null||querycity==null||querycity.equals("")) {
							Toast.makeText(getActivity(), R.string.city_num, Toast.LENGTH_SHORT).show();
							jumps(item);
							return;
						}
						// Each code may arrive quoted, as in 'A1','B2'; the quotes are stripped
						// before the city lookup.
						split = break_city.split(",");
						engineMode = new EngineMode();
						// Records whether the car has each number as "1" or "0", so it can be
						// compared with the city's normalized requirement.
						if (engine_number==null) {
							engineMode.setEngine("0");
						}else {
							engineMode.setEngine("1");
						}
						if (vin_number==null) {
							engineMode.setVin_number("0");
						}else {
							engineMode.setVin_number("1");
						}
						for (int i = 0; i < split.length; i++) {
							String replace = split[i].replace("'", "");
							List<ProvinceModel> queryEngineData = instance.queryEngineData("select * from citys where cityCode=?", new String[]{replace});
							if (queryEngineData.size()>0) {
								String engineno = queryEngineData.get(0).getEngineno();
								String classno = queryEngineData.get(0).getClassno();
								// Any non-"0" requirement in the citys table is normalized to "1";
								// "0" means the city does not need that number.
								if (!engineno.equals("0")) {
									engineno="1";
								}
								if (!classno.equals("0")) {
									classno="1";
								}
								// Fails only when the city needs a number the car lacks; for
								// example a city engineno of "6" becomes "1", a null engine number
								// gives "0", so the toast shows and the editor opens.
								if (!engineno.equals(engineMode.getEngine())&&!engineno.equals("0")) {
									flags=false;
									Toast.makeText(getActivity(), R.string.engine, Toast.LENGTH_SHORT).show();
									jumps(item);
									// The first failing city stops the loop, leaving flags false
									// so IllegalActivity is not started.
									break;
									
								}else if (!classno.equals(engineMode.getVin_number())&&!classno.equals("0")) {
									flags=false;
									Toast.makeText(getActivity(), R.string.vin_number, Toast.LENGTH_SHORT).show();
									jumps(item);
									break;
									
								}else {
									flags=true;
								}
							}
							
						}
						if (flags) {
							Intent intent=new Intent();
							intent.setClass(getActivity(), IllegalActivity.class);
							intent.setFlags(3);
							intent.putExtra("request", item);
							startActivity(intent);
						}
						
					}
				}
			}
		});
		add_cares.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.setClass(getContext(), AddCarActivity.class);
				intent.putExtra("flag", 1);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP+Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			}
		});
		zoomListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int headerHeight;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Fades both top bars in as the first child scrolls away: with a 400 px child
				// scrolled 100 px, f is 0.25 and alpha is 63.
				if (firstVisibleItem==0) {
					View childAt = zoomListView.getChildAt(0);
					if (childAt!=null) {
						
						 int top = -childAt.getTop();
						headerHeight = childAt.getHeight();
						if (top<=headerHeight&&top>=0) {
							float f=(float)top/(float)headerHeight;
							
							top_linear.getBackground().setAlpha((int) (f*255));
							top_linear.invalidate();
							home_top.getBackground().setAlpha((int) (f*255));
							home_top.invalidate();
						}
					}
					
				}else if(firstVisibleItem>0) {
					top_linear.getBackground().setAlpha(255);
					home_top.getBackground().setAlpha(255);
					zoomListView.changeAlpha(255);
				}else {
					top_linear.getBackground().setAlpha(0);
					home_top.getBackground().setAlpha(255);
					zoomListView.changeAlpha(0);
				}
			}
		});
	}
	/**
	 * Registers on the local broadcast manager, so only broadcasts sent through it from this app
	 * arrive; onDestroy removes it.
	 */
	private void initReciver() {
		mReciver=new RefDateReciver();
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.nationillegal.lebao.action_car_add_ref_date");
		filter.addAction("com.nationillegal.lebao.action_DATA_CITY_CARS");
		filter.addAction("com.nationillegal.lebao.action.action_down_data_car");
		filter.addAction("com.nationillegal.lebao.action.action_down_data_cars");
		filter.addAction("com.nationillegal.lebao.action.action_new_change_home_item");
		
		// Registration happens before the first request, so refreshes broadcast by a sync are not
		// missed.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReciver, filter);
	}
	@Override
	public void onDestroy() {

		// Each receiver is released before super.onDestroy, while getActivity can still be used.
		if (zoomListView!=null) {			
			zoomListView.destroyReciver(getActivity());
		}
		if (mReciver!=null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReciver);
		}
		if (adapter!=null) {
			adapter.destroyReciver();
		}
		super.onDestroy();
	}
	/**
	 * Sets request type "9" and loads the home data, showing the loading view for the length of
	 * the request.
	 */
	private void initButton(RequestType requestType) {
		requestType.setType("9");
		APIClient.getConcessionsInfo(requestType, new AsyncHttpResponseHandler(){
			@Override
			protected void onPreExecute() {
				showLoadingView();
			}
			@Override
			public void onFinish() {
				hideLoadingView();
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				// Parse errors are swallowed, so a malformed body leaves the list unset and does
				// not fall back.
				try {
					Gson gson=new Gson();
					HomeResponse fromJson = gson.fromJson(content, HomeResponse.class);
					if (fromJson!=null) {
						assigView(fromJson);
					}
				} catch (Exception e) {
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
				// Prefers the copy saved by an earlier assigView, then the bundled home.txt; Gson
				// returns null for a null string, so a missing asset leaves the screen empty.
				HomeResponse homeResponse = Constants.getHomeResponse();
				if (homeResponse==null) {					
					String home = getFromAssets("home.txt");
					Gson gson=new Gson();
					homeResponse = gson.fromJson(home, HomeResponse.class);
				}
				if (homeResponse!=null) {
					assigView(homeResponse);
				}
			}
		});
	}
	/**
	 * Reads a UTF-8 asset by joining its lines with no separator, which is enough for single-value
	 * JSON; returns null if opening or reading throws.
	 */
	public String getFromAssets(String fileName){ 
		try { 
		InputStreamReader inputReader = new InputStreamReader( getResources().getAssets().open(fileName), "UTF-8" ); 
		BufferedReader bufReader = new BufferedReader(inputReader); 
		String line=""; 
		String Result=""; 
		while((line = bufReader.readLine()) != null) 
		Result += line; 
		bufReader.close();
		return Result; 
		} catch (Exception e) { 
		e.printStackTrace(); 
		} 
		return null; 
		} 
	/**
	 * Rebuilds the list only for an OK response with data: HomeData first, then every saved car,
	 * and stores the response as the fallback for later failures.
	 */
	private void assigView(HomeResponse fromJson) {
		if (fromJson.isOK()&&fromJson.getData()!=null) {
			HomeData data = fromJson.getData();			
			if (initMainPageList.size()>0) {
				initMainPageList.clear();
			}
			initMainPageList.add(data);
			initMainPageList.addAll(getLocationCarInfo());
			adapter.addAllData(initMainPageList);
			zoomListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			Constants.saveMainButton(fromJson);
		}
	}
	
	/**
	 * Reloads cars from the database but keeps the existing HomeData at index 0; it does nothing
	 * before assigView has filled the list.
	 */
	private void onRefDate() {
		if (initMainPageList!=null&&initMainPageList.size()>0) {
			Serializable serializable = initMainPageList.get(0);
			initMainPageList.clear();
			adapter.clearData();
			initMainPageList.add(serializable);
			initMainPageList.addAll(getLocationCarInfo());
			adapter.addAllData(initMainPageList);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Dispatches on the action string: refresh cars, set the city label, sync all cars with the
	 * loading view, sync one car silently, or block the next click.
	 */
	class RefDateReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.nationillegal.lebao.action_car_add_ref_date")) {
				// Forwards a DATA_CARS broadcast to other listeners before the local reload.
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.nationillegal.lebao.action_DATA_CARS"));
					onRefDate();
			}else if(intent.getAction().equals("com.nationillegal.lebao.action_DATA_CITY_CARS")){
				String stringExtra = intent.getStringExtra("city_car");
				llll.setText(stringExtra);
			}else if(intent.getAction().equals("com.nationillegal.lebao.action.action_down_data_car")){
				loginBeData("0");
			}else if(intent.getAction().equals("com.nationillegal.lebao.action.action_down_data_cars")){
				// The car index travels in the intent's flags rather than an extra.
				carPosition = intent.getFlags();
				loginBeData("1");
			}else if(intent.getAction().equals("com.nationillegal.lebao.action.action_new_change_home_item")){
				flags=true;
				handler.postDelayed(runable,500);
			}
		}
	}
	/**
	 * Returns all saved cars, newest CarSysID first; this is the order the list and carPosition
	 * both use.
	 */
	private List<DBCarListModel> getLocationCarInfo(){
		CookieDBManager instance = CookieDBManager.getInstance();
		return instance.getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.llll://省份
			Intent intent=new Intent();
			intent.setClass(getContext(), ProvinceActivity.class);
			getContext().startActivity(intent);
			break;
		default:
			break;
		}
		
	}
	@Override
	public void doCancel() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void doConfirm1() {
		// Both calls dismiss the same dialog field, which must already be set.
		dialog.dismiss();
		dialog.dismiss();
		}

	/**
	 * 跳转到车辆信息页面
	 * @param item
	 */
	private void jumps(DBCarListModel item) {
		// Opens the car editor in mode 2 with the car to edit, used whenever a query check fails.
		Intent intent=new Intent();
		intent.setClass(getActivity(), AddCarActivity.class);
		intent.putExtra("flag", 2);
		intent.setFlags(2);
		intent.putExtra("request", item);
		getActivity().startActivity(intent);
		
	}
	/**
	 * Runs the server car query; num "0" shows the loading view and num "1" shows a success toast
	 * instead.
	 */
	private void getCarInfo(UserIdRequest request, final String num) {
		APIClient.UserDownQuery(request,new AsyncHttpResponseHandler(){
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (num.equals("0")) {
					showLoadingView();
				}
				flag=false;
			}
			@Override
			public void onFinish() {
				if (num.equals("0")) {
					hideLoadingView();
				}
				flag=true;
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					Gson gson = new Gson();
					ObtainCarInfoResponse fromJson = gson.fromJson(content, ObtainCarInfoResponse.class);
					// dataList is replaced with a fresh list only if one already exists; it is
					// reloaded from the table after an OK response.
					if (dataList!=null) {
						dataList = new ArrayList<DBCarListModel>();
					}
					if (fromJson.isOK()) {
						List<CarInfoModel> carList = fromJson.getData().getCarList();
						List<DBCarListModel> locationCarInfo = getLocationCarInfo();
						if (carList!=null) {							
							// Full sync: a differing car count clears the whole table before the
							// server cars are saved.
							if (carPosition==0) {//没有传数据
								if (carList.size()!=locationCarInfo.size()) {
									CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list",null, null);
								}
								if (carList.size()==0) {
									CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list", null, null);
								}else {
									// Saved from the last server car to the first, while the list
									// later reads by CarSysID descending.
									for (int i = carList.size()-1; i>=0 ; i--) {
										CarInfoModel carInfoModel = carList.get(i);
										DBCarListModel dbCarListModel = new DBCarListModel();
										dbCarListModel.setCarID(carInfoModel.getId());
										dbCarListModel.setUserid(carInfoModel.getUserId());
										dbCarListModel.setCar_number(carInfoModel.getCarNo());
										dbCarListModel.setEngine_number(carInfoModel.getEngineNo());
										dbCarListModel.setVin_number(carInfoModel.getVinNo());
										dbCarListModel.setCartype(carInfoModel.getCarType());
										dbCarListModel.setBreakrule_city(carInfoModel.getIllegalArea());
										dbCarListModel.setInsuranceID(carInfoModel.getInsurCompId());
										dbCarListModel.setRegistdate(carInfoModel.getRegisterDate());
										dbCarListModel.setBuyDate(carInfoModel.getInsuranceDate());
										dbCarListModel.setCarSeriesId(carInfoModel.getCarSeriesId());
										dbCarListModel.setLogo(carInfoModel.getBrandLogo());
										dbCarListModel.setBuyDate(carInfoModel.getInsuranceDate());
										dbCarListModel.setCertifyImgUrl(carInfoModel.getLicenseImage());
										dbCarListModel.setAuditFlag(carInfoModel.getAuditFlag());
										// Integer.parseInt throws on a null or non-numeric total,
										// which lands in the catch and shows date_error.
										dbCarListModel.setTotalScore(Integer.parseInt(carInfoModel.getFenSum()));
										dbCarListModel.setTotalMoney(Integer.parseInt(carInfoModel.getMoneySum()));
										dbCarListModel.setIllegalCount(Integer.parseInt(carInfoModel.getWzCount()));
										dbCarListModel.setAuditRemarks(carInfoModel.getAuditRemarks());
										if (carInfoModel.getIllegalArea()!=null) {
											dbCarListModel.setQuerycity(getQueryCity(carInfoModel.getIllegalArea()));
										}
										CookieDBManager.getInstance().saveCarInfo(dbCarListModel);
									}
								}							
							}else {//传数据
								// Single-car sync: the loop only acts at index carPosition-1, so
								// carPosition 3 selects the third local car.
								for (int i = 0; i <locationCarInfo.size(); i++) {
									if (i==carPosition-1&&locationCarInfo.get(carPosition-1).getCar_number()!=null) {
										// An empty server list means the chosen car is gone from
										// the server, so its row is removed by car number.
										if (carList.size()==0) {
											CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list", "car_number=?", new String[]{locationCarInfo.get(carPosition-1).getCar_number()});
										}else {
											// Saves the server copy whose car number matches; if
											// none matched by j == 0 the local row is deleted.
											for (int j = carList.size()-1; j >=0 ; j--) {
												CarInfoModel carInfoModel = carList.get(j);
												if (carInfoModel.getCarNo().equals(locationCarInfo.get(carPosition-1).getCar_number())) {
													DBCarListModel dbCarListModel = new DBCarListModel();
													dbCarListModel.setCarID(carInfoModel.getId());
													dbCarListModel.setUserid(carInfoModel.getUserId());
													dbCarListModel.setCar_number(carInfoModel.getCarNo());
													dbCarListModel.setEngine_number(carInfoModel.getEngineNo());
													dbCarListModel.setVin_number(carInfoModel.getVinNo());
													dbCarListModel.setCartype(carInfoModel.getCarType());
													dbCarListModel.setBreakrule_city(carInfoModel.getIllegalArea());
													dbCarListModel.setInsuranceID(carInfoModel.getInsurCompId());
													dbCarListModel.setRegistdate(carInfoModel.getRegisterDate());
													dbCarListModel.setBuyDate(carInfoModel.getInsuranceDate());
													dbCarListModel.setCarSeriesId(carInfoModel.getCarSeriesId());
													dbCarListModel.setLogo(carInfoModel.getBrandLogo());
													dbCarListModel.setBuyDate(carInfoModel.getInsuranceDate());
													dbCarListModel.setCertifyImgUrl(carInfoModel.getLicenseImage());
													dbCarListModel.setAuditFlag(carInfoModel.getAuditFlag());
													dbCarListModel.setTotalScore(Integer.parseInt(carInfoModel.getFenSum()));
													dbCarListModel.setTotalMoney(Integer.parseInt(carInfoModel.getMoneySum()));
													dbCarListModel.setIllegalCount(Integer.parseInt(carInfoModel.getWzCount()));
													dbCarListModel.setAuditRemarks(carInfoModel.getAuditRemarks());
													if (carInfoModel.getIllegalArea()!=null) {
														dbCarListModel.setQuerycity(getQueryCity(carInfoModel.getIllegalArea()));
													}
													CookieDBManager.getInstance().saveCarInfo(dbCarListModel);
													flag3=true;
												}
												if (j==0) {
													if (!flag3) {
														CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list", "car_number=?", new String[]{locationCarInfo.get(carPosition-1).getCar_number()});
													}
													flag3=false;
												}
											}
										}
									}
								}
							}
						}
						dataList= CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
					}
					// Resets to a full sync, then broadcasts the refresh that this fragment's own
					// receiver turns into onRefDate.
					carPosition=0;
					LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.nationillegal.lebao.action_car_add_ref_date"));
					LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.legen.lebao.action.car_return"));
					if (num.equals("1")) {
						Toast.makeText(getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();;
					}
				} catch (Exception e) {
					showToast(R.string.date_error);
					LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.legen.lebao.action.car_return"));
				}
			
			}
			@Override
			public void onFailure(Throwable error, String content) {
				// Sends car_return and the error toast only when isNetworkUnavailable returns
				// false; otherwise the failure is silent.
				if (!NetworkUtil.isNetworkUnavailable(getActivity())) {
					LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.legen.lebao.action.car_return"));
					if (content!=null) {
						showToast(R.string.network_error);
					}
				}
			}
		});
	}

	/**
	 * Syncs only for a logged-in user and only when no sync is in flight.
	 */
	private void loginBeData(String num) {
		if (Constants.hashLogin()) {
			String userId = Constants.getUserInfo().getId();
			requestId.setUserId(userId);
			if (flag) {
				getCarInfo(requestId,num);
			}
		}
		
	}

	/**
	 * Turns a comma-separated list of city codes into their city names, joined by commas in query
	 * order.
	 */
	private String getQueryCity(String array) {
		CookieDBManager instance = CookieDBManager.getInstance();
		String[] codes = array.split(",");
		// Builds one placeholder per code, so "'A1','B2'" gives "?,?" with codes A1 and B2 bound
		// as arguments.
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < codes.length; i++) {
			codes[i] = codes[i].replace("'", "").trim();
			if (i > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
		}
		List<ProvinceModel> queryCityBySQL = instance.queryCityBySQL("select * from citys where cityCode  in ("+placeholders+")", codes,0,null);
		StringBuilder sb=new StringBuilder();
		for (int i = 0; i < queryCityBySQL.size(); i++) {
			sb.append(queryCityBySQL.get(i).getCityName());
			if (i!=queryCityBySQL.size()-1) {
				sb.append(",");
			}
		}
	    return sb.toString();
		
	}
}
