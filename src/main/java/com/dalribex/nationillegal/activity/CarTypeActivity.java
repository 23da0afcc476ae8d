/*
 * Lets the user pick a car brand and then one of its series. The main list shows a hot-brands
 * group plus every grouped brand from the local CarBrand table. Choosing a brand, by tapping it or
 * through a local broadcast, slides in a popup listing that brand's series, and picking a series
 * ends the activity with a result. The launch intent's flags choose the mode: with 2, the car
 * passed in the extras is updated, saved locally, announced by broadcast and, when a user id is
 * set, sent to the server, and the result code is 4. Otherwise only the chosen series is returned,
 * with result code 2.
 */
package com.dalribex.nationillegal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.CarTypeAdapter;
import com.dalribex.nationillegal.adapter.CarTypeListAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.BaseResponse;
import com.dalribex.nationillegal.base.widget.PinyinComparator;
import com.dalribex.nationillegal.base.widget.SideBarView;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.CarInfoRequest;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.response.DBCarTypeListModel;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity itself is the item listener of the main brand list.
 */
public class CarTypeActivity extends BaseActivity implements OnItemClickListener {
	@InjectView(R.id.car_type_list) ListView carType;
	@InjectView(R.id.car_type_main) RelativeLayout carMain;
	@InjectView(R.id.nav_titil_text) TextView titil;
	@InjectView(R.id.side_bar) SideBarView sideBar;

	/**
	 * Popup content view, inflated on first use and then reused; its tag holds the ViewHelper for
	 * the series list.
	 */
	private View seconView = null;
	private PopupWindow pWind = null;
	private CarTypeListAdapter carListAdapter = null;
	private CarTypeAdapter carTypeAdapter = null;
	private Receiver mReceiver = null;
	private List<DBCarTypeListModel> carTypeList = new ArrayList<DBCarTypeListModel>();
	private DBCarListModel listModel;
	private UserInfoINLogin userInfo;
	private int flag ,flags;
	/**
	 * A single request object is reused for every selection, so values set by an earlier selection
	 * remain unless they are overwritten.
	 */
	private CarInfoRequest request = new CarInfoRequest();
	@Override
	public int getContentViewResId() {
		return R.layout.activity_car_type_layout;
	}

	@OnClick(R.id.nav_back_btn) public void toBack() {
		finish();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Started here and ended in onDestroy under the same page name.
		TCAgent.onPageStart(this, "cartype_data");
		titil.setText(R.string.sel_car_type_text);
		Bundle bu  = getIntent().getExtras();
		// The intent flags act as the mode switch; in mode 2 the extras must hold a DBCarListModel
		// under "request".
		flag = getIntent().getFlags();
		if(flag ==2) {
			listModel = (DBCarListModel) bu.get("request");
		}
		initPageData();
		initReceiver();
	}

	private void initPageData() {
		carTypeAdapter = new CarTypeAdapter(this);
		if (carType != null) {
			carTypeList.clear();
		}
		// The first entry is a made-up group named with the hot-brand label, holding every brand
		// with IsHot = 1. After it come the brands with a non-empty GroupFlag, in BrandID order.
		DBCarTypeListModel mo = new DBCarTypeListModel();
		mo.setBrandName(getString(R.string.hot_car_type));
		mo.setMyModel(getDate("select *  from CarBrand where IsHot =1"));
		carTypeList.add(mo);
		carTypeList.addAll(getDate("select *  from CarBrand where GroupFlag <>\"\" order by BrandID asc"));
		// The sort runs over the whole list, hot group included, so that group's final place
		// depends on how PinyinComparator orders its name.
		Collections.sort(carTypeList, new PinyinComparator());
		carTypeAdapter.addAllData(carTypeList);
		carType.setAdapter(carTypeAdapter);
		carTypeAdapter.notifyDataSetChanged();
		sideBar.setListView(carType);
		carType.setOnItemClickListener(this);
	}

	/**
	 * Runs the given SQL against the local database through CookieDBManager and returns the
	 * matching rows as brand models.
	 */
	private List<DBCarTypeListModel> getDate(String sql) {
		return CookieDBManager.getInstance().queryCarTypeInfo(sql, null);
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Taps on position 0 are ignored. Any later row opens the series of that brand; for
		// example, BrandID 12 lists the rows with ParentID=12, ordered by SysID.
		if (position >= 1) {
			DBCarTypeListModel dbList = carTypeAdapter.getItem(position);
			initPupoWind(getDate("select * from CarBrand where ParentID=" + dbList.getBrandID() + " order by SysID  asc"));
		}
	}

	private void initReceiver() {
		mReceiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.nationillegal.lebao.action_close_activty");
		filter.addAction("com.nationillegal.lebao.action_select_cartper");
		// Registered with the local broadcast manager, so only broadcasts from inside the app
		// arrive; it is unregistered in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
	}

	class Receiver extends BroadcastReceiver {

		@Override public void onReceive(Context context, Intent intent) {
			// The select action carries the chosen brand as a serializable extra named "position"
			// and opens its series popup, the same way a list tap does; the close action finishes
			// this screen.
			if (intent != null && intent.getAction().equals("com.nationillegal.lebao.action_select_cartper")) {
				final DBCarTypeListModel mode = (DBCarTypeListModel) intent.getSerializableExtra("position");
				initPupoWind(getDate("select * from CarBrand where ParentID=" + mode.getBrandID() + " order by SysID  asc"));
			} else if (intent != null && intent.getAction().equals("com.nationillegal.lebao.action_close_activty")) {
				finish();
			}
		}

	}

	private void initPupoWind(List<DBCarTypeListModel> dbList) {
		// A null or empty result shows nothing, so a brand with no series opens no popup.
		if (dbList != null && dbList.size() != 0) {
			ViewHelper viewHelper = null;
			// The first call inflates the view and creates the popup; later calls get the cached
			// ViewHelper back from the view's tag.
			if (seconView == null) {
				seconView = LayoutInflater.from(this).inflate(R.layout.activity_secondary_provice_layout, null);
				viewHelper = new ViewHelper(seconView);
				seconView.setTag(viewHelper);
				pWind = new PopupWindow(seconView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
			} else {
				viewHelper = (ViewHelper) seconView.getTag();
			}
			// One series adapter is kept and emptied before each refill.
			if (carListAdapter == null) {
				carListAdapter = new CarTypeListAdapter(this);
			} else {
				carListAdapter.clearData();
			}

			carListAdapter.addAllData(dbList);
			viewHelper.seconList.setAdapter(carListAdapter);
			carListAdapter.notifyDataSetChanged();
			// Both listeners are set again on each opening; tapping the popup's background closes
			// it without a choice.
			seconView.setOnClickListener(new OnClickListener() {

				@Override public void onClick(View v) {
					pWind.dismiss();
					seconView.clearAnimation();
				}
			});

			viewHelper.seconList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					pWind.dismiss();
					seconView.clearAnimation();
					userInfo = Constants.getUserInfo();
					DBCarTypeListModel mode = carListAdapter.getItem(position);
					// A series takes its parent brand's logo: the row whose BrandID equals the
					// series' ParentID, first match.
					List<DBCarTypeListModel> lists = getDate("select * from CarBrand where BrandID=" + mode.getParentID() + " order by SysID  asc");
					mode.setBrandLogoUrl(lists.get(0).getBrandLogoUrl());
					// The car is saved locally and the refresh broadcast goes out before any
					// network call, so other screens update even when the server save fails.
					if(flag == 2){
						listModel.setCarSeriesId(mode.getBrandID()+"");
						listModel.setLogo(mode.getBrandLogoUrl());
						CookieDBManager.getInstance().saveCarInfo(listModel);
						LocalBroadcastManager.getInstance(CarTypeActivity.this).sendBroadcast(new Intent("com.nationillegal.lebao.action_car_add_ref_date"));
						// The server-side car id and the user id are filled in only for a
						// logged-in user.
						if(Constants.hashLogin()){
							request.setCid(listModel.getCarID()+"");
							request.setUserId(userInfo.getId());
						}
						request.setCarSeriesId(listModel.getCarSeriesId());
						request.setCarId(listModel.getCar_number());
						request.setCarType(mode.getBrandLogoUrl());
						request.setIllegalArea(listModel.getBreakrule_city());
						request.setEngineNo(listModel.getEngine_number());
						request.setVinNo(listModel.getVin_number());
						request.setQuerycity(listModel.getQuerycity());
						// Without a user id the change stays local only.
						if(request.getUserId() !=null) {
							saveOrUpdateCar(request);
						}

						Intent intent = new Intent();
						intent.putExtra("car_type", listModel);
						CarTypeActivity.this.setResult(4, intent);

					}else{
						// Result code 2 returns the chosen series model, and the result intent
						// carries flags 1.
						Intent intent = new Intent();
						intent.setFlags(1);
						intent.putExtra("car_type", mode);
						CarTypeActivity.this.setResult(2, intent);
					}
					// The activity finishes at once, while the asynchronous save keeps running and
					// its callbacks can arrive afterwards.
					CarTypeActivity.this.finish();
				}
			});

			// 动画效果
			seconView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_left_in));
			// PopupWindow窗体的背景
			pWind.setContentView(seconView);
			// An empty drawable is set here so that touches outside can dismiss the popup, which
			// the next line enables.
			pWind.setBackgroundDrawable(new BitmapDrawable());
			// 设置点击窗口外边窗口消失
			pWind.setOutsideTouchable(true);
			// 设置此参数获得焦点，否则无法点击
			pWind.setFocusable(true);
			// Shown on the right side of carMain's window, at full width and height.
			pWind.showAtLocation(carMain, Gravity.RIGHT, 0, 0);
		}
	}

	/**
	 * Holds the popup's series list, which ButterKnife.inject fills in from the given view.
	 */
	class ViewHelper {
		@InjectView(R.id.secon_list) ListView seconList;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}

	}

	/**
	 * Posts the car to the server and shows a loading view between the request start and its
	 * finish.
	 */
	private void saveOrUpdateCar(final CarInfoRequest request) {
		APIClient.saveOrUpdateCar(request, new AsyncHttpResponseHandler() {
			@Override protected void onPreExecute() {
				super.onPreExecute();
				showLoadingView();
			}

			@Override public void onFinish() {
				super.onFinish();
				hideLoadingView();
			}

			@Override public void onSuccess(int statusCode, String content) {
				try {
					Gson gson = new Gson();
					BaseResponse response = gson.fromJson(content, BaseResponse.class);
					// On an OK reply, the server's cid becomes the car's id and the car is saved
					// locally again. Parse errors are swallowed.
					if(response.isOK()){
						listModel.setCarID(response.getCid());
						CookieDBManager.getInstance().saveCarInfo(listModel);
					}
				} catch (Exception e) {

				}

			}

			@Override public void onFailure(Throwable error, String content) {
				hideLoadingView();
				// A toast is shown only when isNetworkUnavailable returns false and the reply
				// content is non-null.
				if (!NetworkUtil.isNetworkUnavailable(CarTypeActivity.this)) {
					if (content != null) showToast(R.string.network_error);
					return;
				}
			}
		});
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "cartype_data");
		// Pairs with initReceiver, so the receiver stops getting broadcasts once the activity is
		// gone.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
	}
}
