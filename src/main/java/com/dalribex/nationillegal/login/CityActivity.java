/*
 * Lets the user pick a city in three levels and saves the choice to their profile. Top-level
 * cities are read from the local weathercitys table into a list. Tapping one opens a popup with
 * its children, and tapping a child replaces that list with its own children; flag tracks which
 * level is on screen. A third-level tap joins the three names and sends the result through
 * changeUser, which saves the returned city and finishes with result code 2.
 */
package com.dalribex.nationillegal.login;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.WaetherCityAdapter;
import com.dalribex.nationillegal.adapter.MySeconCityAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.ChangeUserRequest;
import com.dalribex.nationillegal.http.request.WeatherCityModel;
import com.dalribex.nationillegal.http.response.LoginResponse;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * @description 选择城市
 */


public class CityActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.my_layout)
	LinearLayout my_layout;
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	/**
	 * Request currently in flight for changeUser. It is set in onPreExecute and cleared in
	 * onFinish, so a new request can cancel the previous one.
	 */
	private AsyncHttpResponseHandler handler;
	// 下级城市弹窗
	private PopupWindow pWindow;
	// 本地城市
	private ListView list;
	// 本地城市集合
	private List<WeatherCityModel> weatherCityModels;
	// 传值
	private String seconCityName;
	// 传二级几何
	private List<WeatherCityModel> mySeconCityQuery;
	// 第三级集合
	private List<WeatherCityModel> myCitySeconQuery;
	/**
	 * Popup content view, inflated once on first use and then reused. It carries its ViewHelper as
	 * its tag.
	 */
	private View seconView;
	// 传值
	private String myCity;
	private MySeconCityAdapter seconAdapter;
	// 传UserId
	private UserInfoINLogin userInfo = null;
	ViewHelper viewHelper = null;
	// 标记点击第几层
	private boolean flag = true;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_city;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "city_data");
		userInfo = Constants.getUserInfo();
		list = (ListView) findViewById(R.id.my_list);
		nav_back_btn.setOnClickListener(this);
		nav_titil_text.setText("我的城市");
		// The adapter holds the level-0 cities from initData and also acts as the list's scroll
		// listener.
		final WaetherCityAdapter customAdapter = new WaetherCityAdapter(this, initData());
		list.setAdapter(customAdapter);
		list.setOnScrollListener(customAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WeatherCityModel mode = (WeatherCityModel) customAdapter.getItem(position);
				// The top-level name is kept as the first part of the final city string.
				seconCityName = mode.getCityName();
				// Children are the rows whose parentCode equals the tapped city's code and whose
				// isShow is 1, sorted by cityCode. The code is turned into a string for the query
				// argument.
				mySeconCityQuery = CookieDBManager.getInstance().queryCitySQL(
						" select * from weathercitys where parentCode=? and isShow =1 order by cityCode asc",
						new String[] { mode.getCityCode() + "" }, null, 0);
				initPopupwind(mySeconCityQuery);
			}
		});

	}

	/**
	 * Shows the given cities in a full-screen popup anchored to the right, where taps drill down
	 * one level and then submit. Null or empty data shows nothing, so a city without children does
	 * nothing when tapped.
	 */
	@SuppressWarnings("deprecation")
	private void initPopupwind(final List<WeatherCityModel> listData) {
		if (listData == null || listData.size() == 0) {
			return;
		}

		// The view, its ViewHelper and the PopupWindow are created together once, and later calls
		// reuse the same popup.
		if (seconView == null) {
			seconView = LayoutInflater.from(this).inflate(R.layout.activity_city_layout, null);
			viewHelper = new ViewHelper(seconView);
			seconView.setTag(viewHelper);
			pWindow = new PopupWindow(seconView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		}
		viewHelper = (ViewHelper) seconView.getTag();
		// The adapter is reused too; clearing it first keeps an earlier city's entries out of the
		// new list.
		if (seconAdapter == null) {
			seconAdapter = new MySeconCityAdapter(this);
		} else {
			seconAdapter.clearData();
		}
		seconAdapter.addAllData(listData);
		viewHelper.seconList.setAdapter(seconAdapter);
		seconAdapter.notifyDataSetChanged();
		viewHelper.seconList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// While flag is true the list shows second-level cities. The tap loads the tapped
				// city's children, with no isShow filter, into the same adapter, records the name
				// in myCity and switches flag to false.
				if (flag) {
					WeatherCityModel mode = seconAdapter.getItem(position);
					myCitySeconQuery = CookieDBManager.getInstance().queryCitySQL(
							" select * from weathercitys where parentCode=? order by cityCode asc",
							new String[] { mode.getCityCode() + "" }, null, 0);
					myCity = mode.getCityName();
					seconAdapter.clearData();
					seconAdapter.addAllData(myCitySeconQuery);
					viewHelper.seconList.setAdapter(seconAdapter);
					seconAdapter.notifyDataSetChanged();
					seconView.clearAnimation();
					flag = false;
				} else {
					// Third-level tap: the three names are joined with no separator. For example,
					// seconCityName "A", myCity "B" and city "C" give "ABC".
					WeatherCityModel modeTwo = seconAdapter.getItem(position);
					String city = modeTwo.getCityName();
					String totleName = seconCityName + myCity + city;
					flag = true;
					pWindow.dismiss();
					seconView.clearAnimation();
					changeUser(totleName);
				}
			}
		});
		// Any dismissal, including a tap on the background view, resets flag so a reopened popup
		// starts again at the second level.
		pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				flag = true;
			}
		});
		// Tapping the popup's root view outside the list closes it.
		seconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pWindow.dismiss();
				seconView.clearAnimation();
			}
		});
		seconView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_left_in));
		pWindow.setContentView(seconView);
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setOutsideTouchable(false);
		pWindow.setFocusable(true);
		pWindow.showAtLocation(my_layout, Gravity.RIGHT, 0, 0);
	}

	/**
	 * Sends the chosen city text with the current user's id, showing a loading view while the
	 * request runs.
	 */
	private void changeUser(final String text) {
		final String id = Constants.getUserInfo().getId();
		ChangeUserRequest changeRequest = new ChangeUserRequest();
		changeRequest.setCity(text);
		changeRequest.setId(id);
		APIClient.ChangeUserQuery(changeRequest, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				CityActivity.this.handler = null;
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				if (CityActivity.this.handler != null) {
					CityActivity.this.handler.cancle();
				}
				CityActivity.this.handler = this;
				showLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					LoginResponse mode = new Gson().fromJson(content, LoginResponse.class);
					if (mode.isOK()) {
						showToast("修改成功");
						// The city is copied from the server's reply and saved. The activity
						// finishes with result code 2 only when local user info exists.
						if (userInfo != null) {
							userInfo.setCity(mode.getData().getUser().getCity());
							Constants.saveUserInfo(userInfo);
							Intent intent = new Intent();
							setResult(2, intent);
							finish();
						}
					} else {
						showToast(mode.getErrorMessage());
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A toast appears only when NetworkUtil.isNetworkUnavailable returns false and the
				// failure carries a response body.
				if (!NetworkUtil.isNetworkUnavailable(CityActivity.this) && content != null) {
					showToast(R.string.network_error);
				}
			}
		});

	}

	class ViewHelper {
		@InjectView(R.id.secon_list)
		ListView seconList;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public static class ViewHolder {
		public TextView text;
		public ImageView imageView;
	}

	class myAdapter extends BaseAdapter {
		private ImageView myview;
		private TextView mytext;

		@Override
		public int getCount() {
			return 50;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(CityActivity.this).inflate(R.layout.list_view_city, null);
				holder = new ViewHolder();
				mytext = (TextView) convertView.findViewById(R.id.mytext);
				myview = (ImageView) convertView.findViewById(R.id.myview);
				holder.text = mytext;
				holder.imageView = myview;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText("1");
			return convertView;
		}

	}

	/**
	 * Loads the level-0 rows ordered by cityCode, keeps them in weatherCityModels and returns
	 * them.
	 */
	private List<WeatherCityModel> initData() {
		weatherCityModels = CookieDBManager.getInstance().queryCitySQL(
				" select * from weathercitys where citylevel=? order by cityCode asc", new String[] { "0" }, null, 0);
		return weatherCityModels;
	}

	@Override
	public void onClick(View v) {
		// Only the back button uses this listener; it closes the screen and ends the city_data
		// page tracking.
		finish();
		TCAgent.onPageEnd(this, "city_data");
	}

}
