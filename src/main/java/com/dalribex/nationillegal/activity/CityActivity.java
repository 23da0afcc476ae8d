/*
 * Shows provinces and hot cities from the local citys table in a pinned-header list, and lets the
 * user add a city to Constants.bufferList through a popup listing the tapped province's child
 * cities. initData builds the list data once: a fixed entry with code -1, a hot-cities entry with
 * code 0, then the provinces. The picked city is handed on through that shared map, not through
 * the result Intent. Each exit this class triggers sets result code 1 with an empty Intent. A
 * local broadcast can also close the screen.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.CustomAdapter;
import com.dalribex.nationillegal.adapter.SeconCityAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.widget.PinnedHeaderListView;
import com.dalribex.nationillegal.http.response.ProvinceModel;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity {
	@InjectView(R.id.provinceList)
	PinnedHeaderListView pinnedList;
	@InjectView(R.id.city_main)
	LinearLayout cityMain;
	@InjectView(R.id.nav_titil_text)
	TextView navTitilText;

	/**
	 * List data filled by initData only while it is empty, so repeated calls return the same list.
	 */
	private List<ProvinceModel> pData = new ArrayList<ProvinceModel>();
	private PopupWindow pWindow;
	private View seconView;
	private SeconCityAdapter seconAdapter;
	private CustomAdapter customAdapter = null;
	private Receiver receiver = null;

	@OnClick(R.id.nav_back_btn)
	public void onBack() {
		setResult(1, new Intent());
		finish();
	}

	public int getContentViewResId() {
		return R.layout.activity_city_list_layout;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "city_data");
		navTitilText.setText(R.string.select_city_text);
		initReceiver();
		// The header is inflated against the list without being attached, then handed to the list
		// as its pinned header.
		View HeaderView = getLayoutInflater().inflate(R.layout.activity_provi_header_layout, pinnedList, false);
		pinnedList.setPinnedHeader(HeaderView);
		customAdapter = new CustomAdapter(this, initData());
		pinnedList.setAdapter(customAdapter);
		// The same adapter serves as both the data source and the scroll listener.
		pinnedList.setOnScrollListener(customAdapter);
		customAdapter.notifyDataSetChanged();
		pinnedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 and 1 are ignored. From 2 on, the tapped row's city code is bound as
				// the parentCode parameter to load its child cities, ordered by showOrder.
				if (position < 2)
					return;
				ProvinceModel mode = (ProvinceModel) customAdapter.getItem(position);
				List<ProvinceModel> listData = CookieDBManager.getInstance().queryCityBySQL(" select * from citys where parentCode =? order by showOrder asc", new String[] { mode.getCityCode() }, 0, "最热城市");
				initPopupwind(listData);
			}
		});
	}

	/**
	 * Returns at once for null or empty input. Otherwise the popup view, its tagged ViewHelper and
	 * the PopupWindow are inflated on the first call only, and the single SeconCityAdapter is then
	 * refilled with the new cities.
	 */
	private void initPopupwind(List<ProvinceModel> listData) {
		if (listData == null || listData.size() == 0)
			return;
		if (seconView == null) {
			seconView = LayoutInflater.from(this).inflate(R.layout.activity_secondary_provice_layout, null);
			ViewHelper viewHelper = new ViewHelper(seconView);
			seconView.setTag(viewHelper);
			pWindow = new PopupWindow(seconView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		}

		ViewHelper viewHelper = (ViewHelper) seconView.getTag();
		if (seconAdapter == null) {
			seconAdapter = new SeconCityAdapter(this);
		} else {
			seconAdapter.clearData();
		}
		seconAdapter.addAllData(listData);
		viewHelper.seconList.setAdapter(seconAdapter);
		seconAdapter.notifyDataSetChanged();
		// The buffer limit is checked before the tapped item is read: once the map holds exactly
		// five cities, a tap only shows a toast.
		viewHelper.seconList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 限制限选
				if (Constants.bufferList.size() == 5) {
					showToast(R.string.add_city_tip);
				} else {
					ProvinceModel mode = seconAdapter.getItem(position);
					// Entries are keyed by city code, so tapping a city already in the map only
					// shows a toast.
					if (Constants.bufferList.get(mode.getCityCode()) != null) {
						showToast(R.string.add_city_exce_tip);
					} else {
						// After the city is stored, the main adapter is notified so the main list
						// redraws, then the popup closes and onfinish ends the screen with result
						// code 1.
						Constants.bufferList.put(mode.getCityCode(), mode);
						customAdapter.notifyDataSetChanged();
						setResult(1, new Intent());
						pWindow.dismiss();
						seconView.clearAnimation();
						onfinish();
					}
				}

			}
		});
		// The slide-in animation restarts on every show and is cleared whenever the popup is
		// dismissed.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.activity_left_in);
		seconView.startAnimation(anim);
		// Tapping the popup view's background closes it without picking a city.
		seconView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pWindow.dismiss();
				seconView.clearAnimation();
			}
		});
		pWindow.setContentView(seconView);
		// A background drawable together with setOutsideTouchable lets a touch outside the window
		// dismiss the popup, and setFocusable lets it receive the back key.
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setOutsideTouchable(true);
		pWindow.setFocusable(true);
		pWindow.showAtLocation(cityMain, Gravity.RIGHT, 0, 0);

	}

	/**
	 * Only the close action is registered. onDestroy unregisters the receiver if it was created.
	 */
	private void initReceiver() {
		receiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.nationillegal.lebao.action_close_activty");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

	}

	/**
	 * Entries are added in a fixed order: the code -1 entry; the code 0 entry, whose model list
	 * holds hot cities with a non-zero parentCode ordered by hotOrder descending; then the
	 * top-level provinces (parentCode 0) ordered by showOrder descending.
	 */
	private List<ProvinceModel> initData() {
		if (pData == null || pData.size() == 0) {
			ProvinceModel modes = new ProvinceModel();
			modes.setTitil("已选城市");
			modes.setCode(-1);
			pData.add(modes);
			ProvinceModel mode = new ProvinceModel();
			List<ProvinceModel> list = CookieDBManager.getInstance().queryCityBySQL("select * from citys where isHot=1 and  parentCode <>0 order by hotOrder desc", null, 0,
					"最热城市");
			mode.setMyModel(list);
			mode.setCode(0);
			mode.setTitil("最热城市");
			pData.add(mode);
			pData.addAll(CookieDBManager.getInstance().queryCityBySQL(" select * from citys where parentCode=0 order by showOrder desc", null, 1, "省份城市"));
		}
		return pData;
	}

	/**
	 * Reacts only to the close action and ends the screen through onfinish, so the caller still
	 * gets result code 1.
	 */
	class Receiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.nationillegal.lebao.action_close_activty")) {
				onfinish();
			}
		};
	}

	/**
	 * Common exit used by the receiver and by a successful city pick.
	 */
	private void onfinish() {
		setResult(1, new Intent());
		finish();
	}

	/**
	 * The back key is consumed here so the screen closes with result code 1 and an empty Intent,
	 * as onBack does; other keys fall through to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1, new Intent());
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with onPageStart in onCreate under the same page name.
		TCAgent.onPageEnd(this, "city_data");
		if (receiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		}
	}

	/**
	 * Holds the popup's list view, bound from the view passed in. The instance is stored as that
	 * view's tag, so it is created only once.
	 */
	class ViewHelper {
		@InjectView(R.id.secon_list)
		ListView seconList;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
