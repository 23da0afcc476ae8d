/*
 * Shows the traffic-violation records and totals for one car, which arrives as the "request"
 * extra, and lets the user page through them, check or change its audit state, change its car type
 * or delete it. Queries go through one shared ViolationsRequest: "gt" asks for records newer than
 * an anchor record and "lt" asks for older ones, with the anchor taken from the local cache or the
 * adapter. A successful response merges the totals into the car model, saves it locally and caches
 * the records. A failed one falls back to the cached rows for the plate. Local broadcasts tell
 * other pages to reload car data on back and on destroy, and a close broadcast finishes this page.
 */
package com.dalribex.nationillegal.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.ViolationRecordAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.BaseResponse;
import com.dalribex.nationillegal.base.widget.ConfirmDialog;
import com.dalribex.nationillegal.base.widget.DetailPullRefreshListView;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.CarInfoRequest;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.request.DeleteCarRequest;
import com.dalribex.nationillegal.http.request.UserIdRequest;
import com.dalribex.nationillegal.http.request.ViolationsRequest;
import com.dalribex.nationillegal.http.response.CarInfoModel;
import com.dalribex.nationillegal.http.response.DBCarTypeListModel;
import com.dalribex.nationillegal.http.response.ObtainCarInfoResponse;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.http.response.ViolationsHistoryItem;
import com.dalribex.nationillegal.http.response.ViolationsHistoryList;
import com.dalribex.nationillegal.http.response.ViolationsItem;
import com.dalribex.nationillegal.http.response.ViolationsResponse;
import com.dalribex.nationillegal.login.LoginMainActivity;
import com.dalribex.nationillegal.login.UploadDriver;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own click listener, delete-confirm listener and pull-to-refresh listener, so all
 * three kinds of callback land on the methods below.
 */
@SuppressLint("InflateParams")
public class IllegalActivity extends BaseActivity implements
		View.OnClickListener, ConfirmDialog.ClickListenerInterface, DetailPullRefreshListView.PullRefreshListener {

	/**
	 * Initial load from onCreate; it anchors on the first cached record of this plate in the local
	 * illegal table.
	 */
	private static final int DEF_LOAD_TAG = -1;
	/**
	 * Load more: anchors on the last adapter item and asks for older records ("lt").
	 */
	private static final int LOAD_MORE_TAG = 1;
	/**
	 * Pull to refresh: anchors on the first adapter item and asks for newer records ("gt").
	 */
	private static final int LOAD_REF_TAG = 0;

	@InjectView(R.id.more_btn)
	TextView moreBtn;// 更多按钮
	@InjectView(R.id.nav_titil_text)
	TextView navTitilText;

	@InjectView(R.id.nav_city_text)
	TextView navCityText;
	@InjectView(R.id.illegal_flagcar)
	TextView illegal_flagcar;// 是否已经认证了
	@InjectView(R.id.regis_text)
	TextView regis_text;// 认证字体
	@InjectView(R.id.item_id)
	TextView itemCount;// 违章的条目
	@InjectView(R.id.money_id)
	TextView moneyCount;// 总的金额
	@InjectView(R.id.score_id)
	TextView scoreCount;// 总的分数
	@InjectView(R.id.query_time)
	TextView queryTime;
	@InjectView(R.id.illegal_new_text)
	TextView illegal_new_text;
	@InjectView(R.id.illegalList)
	DetailPullRefreshListView illList;// 违章的具体信息

	@InjectView(R.id.up_instest)
	ImageView up_instest;// 上传驾驶证按钮

	@InjectView(R.id.illega_linear)
	LinearLayout parent_linear;
	@InjectView(R.id.not_illega_line)
	LinearLayout notIllegaLinear;// 没有违章的时候显示
	@InjectView(R.id.illegals_new_size)
	LinearLayout illegals_new_size;// 最后更新的条数
	@InjectView(R.id.illegal_image)
	LinearLayout illegal_image;

	@InjectView(R.id.car_type)
	TextView car_type;
	@InjectView(R.id.imag_car)
	ImageView imag_car;// 是否已经审核过了
	@InjectView(R.id.car_imag)
	ImageView car_imag;

	/**
	 * Total record count reported by the latest successful response.
	 */
	private int count;
	/**
	 * Running sum of the items received across all successful responses, passed to saveIllegaData
	 * as the number already cached.
	 */
	private int size;

	/**
	 * Read once when the activity is built, so a login done from this page does not change it;
	 * onActivityResult reads Constants.getUserInfo() again instead.
	 */
	private UserInfoINLogin userInfo = Constants.getUserInfo();
	private String userId;

	private Intent intent;
	private PopupWindow popupWind;

	private Animation loadAnimation;
	private View view;

	/**
	 * One request object is reused for every query; initIllegalDate overwrites its car fields,
	 * anchor and flag before each send.
	 */
	private ViolationsRequest model = new ViolationsRequest();
	private UserIdRequest requestId = new UserIdRequest();

	/**
	 * Refilled by getCarInfo with every row of the local Car_list table, newest CarSysID first.
	 */
	private List<DBCarListModel> dataList = null;
	/**
	 * Becomes true on the first response that has items, so num keeps the count from that response
	 * only.
	 */
	private boolean flag = false;
	private int num;

	/**
	 * The car on this page, from the intent extra; query results and activity results change it,
	 * and it is saved back to the local database.
	 */
	private DBCarListModel dbCarListModel;

	private ViolationsResponse response;

	private ViolationRecordAdapter adapter;
	private ConfirmDialog delDialog;

	/**
	 * Sends the car-data broadcast before finishing so a listening page can reload its car list.
	 */
	@OnClick(R.id.nav_back_btn)
	public void onBack() {
		Intent in =new Intent("com.nationillegal.lebao.action.action_down_data_car");
		LocalBroadcastManager.getInstance(this).sendBroadcast(in);
		finish();
	}
	
	/**
	 * Sends the same broadcast for every key press, not only back, then leaves the key to default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		Intent in =new Intent("com.nationillegal.lebao.action.action_down_data_car");
		LocalBroadcastManager.getInstance(this).sendBroadcast(in);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_illegal_layout;
	}

	/**
	 * The adapter, delete dialog and popup are built before the null check, so they exist even if
	 * a missing extra makes the page finish at once. In that case no receiver is registered and no
	 * query is sent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "illegal_data");
		dbCarListModel = (DBCarListModel) getIntent().getSerializableExtra("request");
		adapter = new ViolationRecordAdapter(this);
		illList.setAdapter(adapter);
		illList.setCanRefresh(true);
		illegal_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Opens the car-type picker with request code 2; a result code of 4 comes back to
				// onActivityResult with the chosen type.
				Intent intent = new Intent(mContext, CarTypeActivity.class);
				intent.putExtra("request", dbCarListModel);
				intent.setFlags(2);
				mContext.startActivityForResult(intent, 2);
			}
		});
		delDialog = new ConfirmDialog(this, getResources().getString(R.string.delete_car_tip_text), getResources().getString(R.string.cancel),
				getResources().getString(R.string.confirm), "", 0, "");
		delDialog.setClicklistener(this);
		initPopupWind();
		if (dbCarListModel == null) {
			finish();
		} else {
			changeCarType(dbCarListModel);
			initViewDate();
			// Audit flag 2 is shown in blue as verified, 1 as pending, 3 as failed and any other
			// value as not verified, all three in the car colour.
			if (dbCarListModel.getAuditFlag() == 2) {
				imag_car.setImageResource(R.drawable.indentification);
				illegal_flagcar.setTextColor(mContext.getResources().getColor(R.color.blue));
				regis_text.setTextColor(mContext.getResources().getColor(R.color.blue));
				illegal_flagcar.setText("已认证");
			} else if (dbCarListModel.getAuditFlag() == 1) {
				imag_car.setImageResource(R.drawable.un_indentification);
				regis_text.setTextColor(mContext.getResources().getColor(R.color.bg_car_color));
				illegal_flagcar.setTextColor(mContext.getResources().getColor(R.color.bg_car_color));
				illegal_flagcar.setText("认证中");
			} else if (dbCarListModel.getAuditFlag() == 3) {
				imag_car.setImageResource(R.drawable.un_indentification);
				illegal_flagcar.setTextColor(mContext.getResources().getColor(R.color.bg_car_color));
				regis_text.setTextColor(mContext.getResources().getColor(R.color.bg_car_color));
				illegal_flagcar.setText("认证失败");
			} else {
				imag_car.setImageResource(R.drawable.un_indentification);
				illegal_flagcar.setTextColor(mContext.getResources().getColor(R.color.bg_car_color));
				regis_text.setTextColor(mContext.getResources().getColor(R.color.bg_car_color));
				illegal_flagcar.setText("未认证");
			}
			// Tapping the audit label follows the same login-or-upload path as the upload button.
			illegal_flagcar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					changeAct();
				}
			});
			notIllegaLinear.setVisibility(View.GONE);

			illList.setPullRefreshListener(this);
			moreBtn.setOnClickListener(this);
			up_instest.setOnClickListener(this);
			model.setFlag("lt");
			// First query; it also clears falgs, so its banner always reports no new records.
			initIllegalDate(DEF_LOAD_TAG);
			navTitilText.setText(dbCarListModel.getCar_number());
			navCityText.setText("查询城市:" + dbCarListModel.getQuerycity());
			initReciver(this);
		}
	}

	@Override
	public void onRefresh() {
		notIllegaLinear.setVisibility(View.GONE);
		initIllegalDate(LOAD_REF_TAG);
	}

	@Override
	public void onLoadMore() {
		initIllegalDate(LOAD_MORE_TAG);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_btn:
			Intent intent = new Intent();
			intent.setClass(mContext, AddCarActivity.class);
			intent.setFlags(5);
			intent.putExtra("flag", 1);
			intent.putExtra("request", dbCarListModel);
			startActivity(intent);
			finish();
			break;
		case R.id.up_instest:
			changeAct();
			break;
		default:
			break;
		}
	}

	/**
	 * When logged in, it reloads the car from Car_list by plate number so the upload page gets the
	 * latest saved state, keeping the in-memory car if no row matches. Upload uses request code 2
	 * and login uses request code 3.
	 */
	private void changeAct() {
		if (Constants.hashLogin()) {// 判断用户是否已经登录
			List<DBCarListModel> dataList = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  where car_number=?",
					new String[] { dbCarListModel.getCar_number() + "" });
			if (dataList.size() > 0) {
				dbCarListModel = dataList.get(0);
			}
			intent = new Intent(IllegalActivity.this, UploadDriver.class);
			intent.putExtra("recomment", dbCarListModel);
			startActivityForResult(intent, 2);
		} else {
			intent = new Intent(IllegalActivity.this, LoginMainActivity.class);
			startActivityForResult(intent, 3);
			IllegalActivity.this.overridePendingTransition(R.anim.activity_up_in,
					R.anim.activity_up_out);
		}
	}

	/**
	 * Desc:获取服务器的车辆信息
	 *
	 * @param request
	 */
	private void getCarInfo(UserIdRequest request) {
		APIClient.UserDownQuery(request, new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showLoadingView();
			}

			@Override
			public void onFinish() {
				hideLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {

				try {
					ObtainCarInfoResponse login = new Gson().fromJson(content, ObtainCarInfoResponse.class);
					if (dataList != null) {
						dataList = new ArrayList<DBCarListModel>();
					}
					if (login.isOK()) {

						List<CarInfoModel> carList = login.getData().getCarList();
						if (carList != null) {
							for (int i = carList.size() - 1; i >= 0; i--) {
								CarInfoModel car = carList.get(i);
								DBCarListModel dbCarListModel = new DBCarListModel();
								dbCarListModel.setCarID(car.getId());
								dbCarListModel.setUserid(car.getUserId());
								dbCarListModel.setCar_number(car.getCarNo());
								dbCarListModel.setEngine_number(car.getEngineNo());
								dbCarListModel.setVin_number(car.getVinNo());
								dbCarListModel.setCartype(car.getCarType());
								dbCarListModel.setBreakrule_city(car.getIllegalArea());
								dbCarListModel.setInsuranceID(car.getInsurCompId());
								dbCarListModel.setRegistdate(car.getRegisterDate());
								dbCarListModel.setBuyDate(car.getInsuranceDate());
								dbCarListModel.setCarSeriesId(car.getCarSeriesId());
								dbCarListModel.setLogo(car.getBrandLogo());
								dbCarListModel.setBuyDate(car.getInsuranceDate());
								dbCarListModel.setCertifyImgUrl(car.getLicenseImage());
								dbCarListModel.setAuditFlag(car.getAuditFlag());

								// parseInt throws on a null or non-numeric sum. The catch below
								// then shows the data-error toast, and the remaining cars are not
								// saved.
								dbCarListModel.setTotalScore(Integer.parseInt(car.getFenSum()));
								dbCarListModel.setTotalMoney(Integer.parseInt(car.getMoneySum()));
								dbCarListModel.setIllegalCount(Integer.parseInt(car.getWzCount()));
								dbCarListModel.setAuditRemarks(car.getAuditRemarks());
								CookieDBManager.getInstance().saveCarInfo(dbCarListModel);// 保存车辆信息
							}
						}
						dataList = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
					}
				} catch (Exception e) {
					showToast(R.string.date_error);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {

				// The toast appears only when isNetworkUnavailable returns false and the failure
				// carries content.
				if (!NetworkUtil.isNetworkUnavailable(IllegalActivity.this)) {
					if (content != null) {
						showToast(R.string.network_error);
					}
				}
			}

		});
	}

	/**
	 * Fills the shared request from the current car. Car type is fixed at "2", and the uid is set
	 * only when user info was present at construction. Example: with three adapter items, refresh
	 * anchors on item 0's id and date with "gt", and load more anchors on item 2 with "lt". An
	 * empty adapter sends wzId 0 instead.
	 */
	private void initIllegalDate(int tag) {
		model.setCar_type("2");
		model.setEngineno(dbCarListModel.getEngine_number());
		model.setHphm(dbCarListModel.getCar_number());
		model.setClassno(dbCarListModel.getVin_number());
		model.setCity_id(dbCarListModel.getBreakrule_city());
		if (userInfo != null) {
			model.setUid(userInfo.getId());
		}

		switch (tag) {
		case DEF_LOAD_TAG:
			model.setFlag("gt");
			falgs = 0;
			// The cache is keyed by the plate number, which is passed as carID.
			illegaByCarID1 = CookieDBManager.getInstance().getIllegaByCarID("select * from  illegal  where carID =?", new String[] { model.getHphm() + "" });
			if (illegaByCarID1.size() > 0) {
				model.setWzId(illegaByCarID1.get(0).getId());
				model.setOccur_date(illegaByCarID1.get(0).getOccurDate());
			} else {
				model.setWzId(0);
			}
			break;

		case LOAD_REF_TAG:
			model.setFlag("gt");
			if (adapter.getCount() == 0) {
				model.setWzId(0);
			} else {

				model.setWzId(adapter.getItem(0).getId());
				model.setOccur_date(adapter.getItem(0).getOccurDate());
			}
			break;
		case LOAD_MORE_TAG:
			model.setFlag("lt");
			if (adapter.getCount() == 0) {
				model.setWzId(0);
			} else {

				model.setWzId(adapter.getItem(adapter.getCount() - 1).getId());
				model.setOccur_date(adapter.getItem(adapter.getCount() - 1).getOccurDate());
			}
			break;
		}
		IllegalQuery(model);
	}

	/**
	 * Inflates the popup and builds the PopupWindow only once, because of the view null check;
	 * later calls reuse them and only rebind the listeners and restart the slide-in animation.
	 */
	private void initPopupWind() {

		if (view == null) {
			view = LayoutInflater.from(this).inflate(R.layout.activity_up_info_layout, null);
			popupWind = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		}
		TextView updateCar = (TextView) view.findViewById(R.id.update_car);
		TextView deleteText = (TextView) view.findViewById(R.id.delete_text);
		TextView cancelText = (TextView) view.findViewById(R.id.cancel_text);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWind.dismiss();
				view.clearAnimation();
				updateBackground(1f);
			}
		});
		updateCar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWind.dismiss();
				updateBackground(1f);
				view.clearAnimation();
				Intent intent = new Intent();
				intent.setClass(mContext, AddCarActivity.class);
				intent.setFlags(5);
				intent.putExtra("flag", 1);
				intent.putExtra("request", dbCarListModel);
				startActivity(intent);
				finish();
			}
		});
		cancelText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWind.dismiss();
				view.clearAnimation();
				updateBackground(1f);
			}
		});
		// Closes the popup first and then asks for confirmation; the answer arrives in doConfirm
		// or doCancel.
		deleteText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				updateBackground(1f);
				popupWind.dismiss();
				view.clearAnimation();
				if (delDialog != null) {
					delDialog.show();
				}
			}
		});
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
		popupWind.setContentView(view);
		popupWind.setBackgroundDrawable(new BitmapDrawable());
		popupWind.setOutsideTouchable(true);
		popupWind.setFocusable(false);
	}

	/**
	 * Desc:违章查询
	 * 
	 * @param model
	 */
	private void IllegalQuery(final ViolationsRequest model) {

		APIClient.IllegalQuery(model,
				new AsyncHttpResponseHandler() {
					private List<ViolationsHistoryItem> itemData;
					private List<ViolationsHistoryItem> illegaByCarID;

					@Override
					public void onFinish() {

						if (illList != null) {
							illList.onLoadMoreComplete();
							illList.onRefreshComplete(null);
						}
						if (model.getFlag().equals("gt")) {
							if(queryTime!=null){
								queryTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
							}
						}

					}

					@Override
					protected void onPreExecute() {
						super.onPreExecute();

					}

					@Override
					public void onSuccess(int statusCode, String content) {
						// Results that arrive after the page has started finishing are dropped.
						if (!isFinishing()) {
							try {
								response = new Gson().fromJson(content, ViolationsResponse.class);

								if (response.getData().getHistoryList().getCount() == 0) {
									notIllegaLinear.setVisibility(View.VISIBLE);
								}
								final ViolationsItem item = response.getData();
								if (item != null) {
									// A request that carries cid also pushes the car's fields to
									// the server and adopts cid as the car id.
									if (model != null && model.getCid() != null) {
										dbCarListModel.setCarID(Integer.parseInt(model.getCid()));
										CarInfoRequest carRequest = new CarInfoRequest();
										carRequest.setUserId(model.getUid());
										carRequest.setCid(model.getCid());
										carRequest.setCarId(model.getHphm());
										carRequest.setIllegalArea(model.getCity_id());
										carRequest.setEngineNo(model.getEngineno());
										carRequest.setVinNo(model.getClassno());
										carRequest.setCarType(model.getCar_type());
										carRequest.setRegisterDate(model.getRegisterDate());
										updateCarInfo(carRequest);
									}
									// A zero total in the response keeps the value the car already
									// had, and a null request field leaves the matching car field
									// unchanged.
									if (item.getWzCount() != 0) {

										dbCarListModel.setIllegalCount(item.getWzCount());
									}

									if (item.getMoneySum() != 0) {
										dbCarListModel.setTotalMoney(item.getMoneySum());
									}
									if (item.getFenSum() != 0) {
										dbCarListModel.setTotalScore(item.getFenSum());
									}

									if (model.getCity_id() != null) {
										dbCarListModel.setBreakrule_city(model.getCity_id());
									}
									if (model.getQueryCity() != null) {
										dbCarListModel.setQuerycity(model.getQueryCity());
									}
									if (model.getUid() != null) {
										dbCarListModel.setUserid(model.getUid());
									}
									if (model.getHphm() != null) {
										dbCarListModel.setCar_number(model.getHphm());
									}
									if (model.getEngineno() != null) {
										dbCarListModel.setEngine_number(model.getEngineno());
									}
									if (model.getClassno() != null) {
										dbCarListModel.setVin_number(model.getClassno());
									}
									if (model.getCarSeriesId() != null) {
										dbCarListModel.setCarSeriesId(model.getCarSeriesId());
									}
									if (model.getRegisterDate() != null) {
										dbCarListModel.setRegistdate(model.getRegisterDate());
									}
								}
								CookieDBManager.getInstance().saveCarInfo(dbCarListModel);// 保存车辆信息
								final ViolationsHistoryList list = response.getData().getHistoryList();
								// The last-page flag turns load-more off, so the footer stops
								// asking once the server has no older records.
								if (list.isLastPage()) {
									illList.setCanLoadMore(false);
								} else {
									illList.setCanLoadMore(true);
								}
								List<ViolationsHistoryItem> itemData = list.getList();
								count = list.getCount();
								// "gt" replaces the list, while "lt" appends below the current
								// items.
								if (model.getFlag().equals("gt")) {
									adapter.clearData();
								}
								adapter.addAllData(itemData);
								adapter.notifyDataSetChanged();
								if (itemData != null && itemData.size() > 0) {
									if (notIllegaLinear != null) {
										notIllegaLinear.setVisibility(View.GONE);
									}
									// Example: the first response reports count 12 with 10 items,
									// so num becomes 12 and size 10. No rows are cached yet, and 0
									// < 12, so all 10 are saved. A later page of 2 makes size 12,
									// and 10 cached rows < 12 saves them too.
									size = itemData.size() + size;
									if (!flag) {
										flag = true;
										num = count;
									}
									illegaByCarID = CookieDBManager.getInstance().getIllegaByCarID("select * from  illegal  where carID =?", new String[] { model.getHphm() + "" });
									if (illegaByCarID.size() < num) {
										CookieDBManager.getInstance().saveIllegaData(itemData, count, size);
									}
								} else {
									if (notIllegaLinear != null) {
										notIllegaLinear.setVisibility(View.VISIBLE);// 显示没有违章的提示
									}
								}
								initViewDate();
								// "0" in hasNew, or the first load while falgs is still 0, gives
								// the no-new-records banner; any other refresh shows the
								// new-records banner. falgs is then set to 1.
								if (model.getFlag().equals("gt")) {
									if ("0".equals(response.getData().getHasNew() + "")) {
										doAnimal("恭喜您没有新的违章");
									} else if (falgs == 0) {

										doAnimal("恭喜您没有新的违章");
									} else {
										doAnimal("您有最新的违章记录 ");
									}
									falgs = 1;
								}
							} catch (Exception e) {
							}
						}
					}

					// On failure the list is rebuilt from the records cached for this plate, and
					// the no-violation layout shows when the cache is empty.
					@Override
					public void onFailure(Throwable error, String content) {
						itemData = CookieDBManager.getInstance().getIllegaByCarID("select * from  illegal  where carID =?", new String[] { model.getHphm() + "" });
						adapter.clearData();
						adapter.addAllData(itemData);
						adapter.notifyDataSetChanged();
						if (itemData != null && itemData.size() > 0) {
							if (notIllegaLinear != null) {
								notIllegaLinear.setVisibility(View.GONE);
							}
						} else {
							if (notIllegaLinear != null) {
								notIllegaLinear.setVisibility(View.VISIBLE);// 显示没有违章的提示
							}
						}
						initViewDate();
					}
				});
	}

	/**
	 * Cancels any running banner animation first, so quick repeated calls restart the banner
	 * instead of stacking. The banner becomes visible with the text when the animation starts and
	 * hides when it ends.
	 */
	private void doAnimal(final String text) {
		if (loadAnimation != null) {
			loadAnimation.cancel();
			loadAnimation = null;
		}
		illegals_new_size.clearAnimation();
		loadAnimation = AnimationUtils.loadAnimation(this, R.anim.top_loading_out_ani);
		illegals_new_size.startAnimation(loadAnimation);
		loadAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				illegals_new_size.setVisibility(View.VISIBLE);
				illegal_new_text.setText(text);

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				illegals_new_size.setVisibility(View.GONE);

			}
		});
	}

	/**
	 * Copies the car's count, score and money totals into the header; it runs again after each
	 * query result.
	 */
	private void initViewDate() {

		if (itemCount != null) {
			itemCount.setText(dbCarListModel.getIllegalCount() + "");
		}
		if (scoreCount != null) {
			scoreCount.setText(dbCarListModel.getTotalScore() + "");
		}
		if (moneyCount != null) {
			moneyCount.setText(dbCarListModel.getTotalMoney() + "");
		}
	}

	private void updateCarInfo(CarInfoRequest carRequest) {
		// The handler overrides nothing, so the result of this update is ignored.
		APIClient.saveOrUpdateCar(carRequest, new AsyncHttpResponseHandler() {
		});
	}

	/**
	 * Clears the banner text, tells the car list page to refresh, and unregisters the close
	 * receiver.
	 */
	protected void onDestroy() {
		illegal_new_text.setText("");
		TCAgent.onPageEnd(this, "illegal_data");

		Intent in =new Intent("com.nationillegal.lebao.action_car_add_ref_date");
		LocalBroadcastManager.getInstance(this).sendBroadcast(in);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(myIllegal);

		super.onDestroy();
	};

	/**
	 * Desc:删除车辆信息，调用服务器接口
	 * 
	 * @param deletCar
	 */
	private void deleteMyCarForUserId(DeleteCarRequest deletCar) {
		APIClient.deleteMyCarForUserId(deletCar, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {

				showLoadingView(R.string.delete_car_text);

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				BaseResponse rs = new Gson().fromJson(content, BaseResponse.class);
				if (rs.isOK()) {
					delNatviCar();
					finish();
				} else {
					showToast(rs.getErrorMessage());
				}
			}
		});
	}

	private void delNatviCar() {
		// Removes every local Car_list row with this plate number.
		CookieDBManager.getInstance().deleltTableInfoByWhere("Car_list", " car_number =? ", new String[] { dbCarListModel.getCar_number() });
	}

	@Override
	public void doConfirm() {
		delDialog.dismiss();
		if (userInfo != null && userInfo.getId() != null) {
			DeleteCarRequest deletCar = new DeleteCarRequest(dbCarListModel.getCarID());
			deleteMyCarForUserId(deletCar);
		} else {
			delNatviCar();
			finish();
		}
	}

	@Override
	public void doCancel() {
		delDialog.dismiss();
	}

	/**
	 * 0 until the first "gt" result has been handled; the initial load resets it to 0.
	 */
	private int falgs;

	private List<ViolationsHistoryItem> illegaByCarID1;

	/**
	 * Request code 2 comes back from both the type picker and the upload page. Result 4 copies the
	 * non-null series, type and logo, redraws the car and returns without a server reload. Result
	 * 2 marks the car as pending. Apart from result 4, a logged-in user then reloads the car list
	 * from the server. Login (code 3) with any result other than 1 goes back through changeAct.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {// 当选完车辆之后所要执行的操作
			if (resultCode == 4) {
				// Result 4 expects extras holding a "car_type" entry.
				DBCarListModel mode = (DBCarListModel) data.getExtras().get("car_type");
				if (mode.getCarSeriesId() != null) {
					dbCarListModel.setCarSeriesId(mode.getCarSeriesId());
				}
				if (mode.getCartype() != null) {
					dbCarListModel.setCartype(mode.getCartype());
				}
				if (mode.getLogo() != null) {
					dbCarListModel.setLogo(mode.getLogo());
				}
				changeCarType(mode);
				return;
			} else if (resultCode == 2) {
				imag_car.setImageResource(R.drawable.un_indentification);
				regis_text.setTextColor(mContext.getResources().getColor(R.color.bg_car_color));
				illegal_flagcar.setTextColor(mContext.getResources().getColor(R.color.bg_car_color));
				illegal_flagcar.setText("认证中");
			}
			if (Constants.hashLogin()) {
				userId = Constants.getUserInfo().getId();
				requestId.setUserId(userId);
				getCarInfo(requestId);
			}
		}
		if (requestCode == 3) {
			if (resultCode != 1) {
				changeAct();
			}
		}
	}

	/**
	 * Loads the logo from the remote host when the car has one, and otherwise shows the default
	 * image. The type text comes from the first CarBrand row whose BrandID equals the series id;
	 * if no row matches, the text is left as it was.
	 */
	private void changeCarType(DBCarListModel mode) {

		if (mode.getLogo() != null) {
			Util.showImagForInternet("http://api.carquery.example" + mode.getLogo(), car_imag, R.drawable.car_nomal);
		} else {
			car_imag.setImageResource(R.drawable.car_nomal);
		}
		if (mode != null && mode.getCarSeriesId() != null) {
			List<DBCarTypeListModel> carTypeMode = CookieDBManager.getInstance().queryCarTypeInfo("select * from CarBrand where BrandID=? order by SysID  asc", new String[] { mode.getCarSeriesId() });
			if (carTypeMode.size() > 0) {
				car_type.setText(carTypeMode.get(0).getBrandName());
			}
		} else {
			car_type.setText("车型未设置");
		}
	}
	// 注册关闭本页面的广播
	private void initReciver(Context mContext) {
		myIllegal = new IllegalReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.legen.lebao.action.nationillegal.com");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(myIllegal, filter);

	}

	/**
	 * Set only by initReciver, which onCreate calls only when the car extra is present.
	 */
	private IllegalReceiver myIllegal;

	/**
	 * Finishes the hosting activity whenever it receives a broadcast.
	 */
	public class IllegalReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			IllegalActivity.this.finish();
		}
	}
}
