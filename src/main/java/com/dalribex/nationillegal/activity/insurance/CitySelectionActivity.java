/*
 * Lets the user choose a three-level place from the weathercitys table and returns it to the
 * caller. The main list shows the rows whose citylevel is 0. A tap there loads that row's visible
 * children into a popup list. A tap in the popup replaces its rows with that entry's children, and
 * a tap on one of those finishes with result code 3, carrying the chosen codes and joined names.
 * The flag field records which popup stage is showing. The popup view, its helper and its adapter
 * are built once and reused.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.MySeconCityAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.request.WeatherCityModel;
import com.dalribex.nationillegal.utils.CookieDBManager;

import java.util.List;

/**
 * 城市选择
 */
@SuppressLint("InflateParams")
public class CitySelectionActivity extends BaseActivity {
	/**
	 * seconCityName and cityProName hold the first-level code and name, and seCity and citysName
	 * the second-level code and name. They are filled in turn as the taps go deeper.
	 */
	private String seCity, cityProName, citysName, seconCityName;
	@InjectView(R.id.my_list)
	ListView list;
	@InjectView(R.id.my_layout)
	LinearLayout my_layout;
	private PopupWindow pWindow;
	private MySeconCityAdapter seconAdapter;
	private View seconView;
	ViewHelper viewHelper = null;

	/**
	 * True while the popup shows second-level rows. It becomes false once those are replaced by
	 * third-level rows.
	 */
	private boolean flag = true;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_city;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNavigationBar(R.string.city_selection_text);
		initView();

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		MySeconCityAdapter customAdapter = new MySeconCityAdapter(this);
		customAdapter.addAllData(initData());
		list.setAdapter(customAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View item,
					int position, long id) {
				WeatherCityModel mode = customAdapter
						.getItem(position);
				// The code becomes a string because it serves both as the query parameter and as
				// the "province" extra.
				seconCityName = mode.getCityCode() + "";
				cityProName = mode.getCityName();
				// At this level only children with isShow = 1 are listed. The third-level query
				// below has no such filter.
				List<WeatherCityModel> listData = CookieDBManager.getInstance()
						.queryCitySQL(
								" select * from weathercitys where parentCode=? and isShow =1 order by cityCode asc",
								new String[] { mode.getCityCode() + "" }, null,
								0);
				initPopupwind(listData);
			}

		});
	}

	/**
	 * 二级列表
	 */
	private void initPopupwind(List<WeatherCityModel> listData) {
		// An entry with no matching children leaves the tap without effect, and no popup appears.
		if (listData == null || listData.size() == 0) {
			return;
		}
		// Inflated only on the first call. The tag keeps the helper so later calls reuse the same
		// view, helper and window.
		if (seconView == null) {
			seconView = LayoutInflater.from(this)
					.inflate(R.layout.mying_layout, null);
			viewHelper = new ViewHelper(seconView);
			seconView.setTag(viewHelper);
			pWindow = new PopupWindow(seconView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, false);
		}
		viewHelper = (ViewHelper) seconView.getTag();
		if (seconAdapter == null) {
			seconAdapter = new MySeconCityAdapter(this);
		} else {
			// Cleared first so the rows of an earlier province do not stay in the list.
			seconAdapter.clearData();
		}
		seconAdapter.addAllData(listData);
		viewHelper.seconList.setAdapter(seconAdapter);
		seconAdapter.notifyDataSetChanged();
		// The listener is set again on each call. Its two branches follow the flag.
		viewHelper.seconList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View item,
							int position, long id) {
						if (flag) {
							WeatherCityModel mode = seconAdapter
									.getItem(position);
							List<WeatherCityModel> listData = CookieDBManager
									.getInstance()
									.queryCitySQL(
											" select * from weathercitys where parentCode=? order by cityCode asc",
											new String[] { mode.getCityCode()
													+ "" }, null, 0);
							seCity = mode.getCityCode() + "";
							citysName = mode.getCityName();
							// The same adapter is reloaded with third-level rows, and the flag is
							// set false so the next tap takes the finishing branch.
							seconAdapter.clearData();
							seconAdapter.addAllData(listData);
							viewHelper.seconList.setAdapter(seconAdapter);
							seconAdapter.notifyDataSetChanged();
							seconView.clearAnimation();
							flag = false;
						} else {
							WeatherCityModel mode = seconAdapter
									.getItem(position);
							String city_proper = mode.getCityCode() + "";
							// Names are joined with no separator, so the names A, B and C give
							// "ABC".
							String cityText = cityProName + citysName
									+ mode.getCityName();
							flag = true;
							pWindow.dismiss();
							seconView.clearAnimation();
							Intent intent = new Intent();
							intent.putExtra("province", seconCityName);
							intent.putExtra("city", seCity);
							intent.putExtra("cityText", cityText);
							intent.putExtra("city_proper", city_proper);
							// The caller receives the three codes in "province", "city" and
							// "city_proper", plus the joined names in "cityText".
							setResult(3, intent);
							finish();
						}
					}
				});
		// However the popup closes, the flag is reset, so the next popup starts again at the
		// second-level stage.
		pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				flag = true;
			}
		});
		// A tap on the popup's own view that the list rows do not take closes the popup.
		seconView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pWindow.dismiss();
				seconView.clearAnimation();
			}
		});
		seconView.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.activity_left_in));
		pWindow.setContentView(seconView);
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setOutsideTouchable(false);
		pWindow.setFocusable(true);
		// The window fills the screen and is placed against the right edge over the activity's
		// layout.
		pWindow.showAtLocation(my_layout, Gravity.RIGHT, 0, 0);
	}

	class ViewHelper {
		@InjectView(R.id.secon_list)
		ListView seconList;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * 加载城市
	 * 
	 */
	private List<WeatherCityModel> initData() {
		// Top-level rows are those whose citylevel is "0", ordered by code.
		return CookieDBManager.getInstance()
				.queryCitySQL(
						" select * from weathercitys where citylevel=? order by cityCode asc",
						new String[] { "0" }, null, 0);

	}
}
