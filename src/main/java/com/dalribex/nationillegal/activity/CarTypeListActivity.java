/*
 * Lists car brands from the local CarBrand table with a side-bar index, and a tap on a brand shows
 * its child models in a popup on the right; picking a model returns it to the caller and closes
 * the screen. onCreate builds the list from a synthetic entry holding the hot brands plus the
 * remaining brands, sorted by PinyinComparator. initPupoWind reuses one inflated popup view, its
 * ViewHelper and one adapter across calls, and refills the adapter each time. A local broadcast
 * receiver can also open the popup for a given brand or close the screen, and onDestroy
 * unregisters it.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.CarTypeAdapter;
import com.dalribex.nationillegal.adapter.CarTypeListAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.widget.PinyinComparator;
import com.dalribex.nationillegal.base.widget.SideBarView;
import com.dalribex.nationillegal.http.response.DBCarTypeListModel;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class CarTypeListActivity extends BaseActivity {
	@InjectView(R.id.car_type_main)
	RelativeLayout carMain;
	@InjectView(R.id.side_bar)
	SideBarView sideBar;
	@InjectView(R.id.car_type_list)
	ListView carType;
	@InjectView(R.id.nav_titil_text)
	TextView titil;
	private PopupWindow pWind;
	private View seconView;
	private CarTypeAdapter adapter;
	/**
	 * Backing data for the brand list; onCreate clears it before rebuilding it.
	 */
	private List<DBCarTypeListModel> type = new ArrayList<DBCarTypeListModel>();
	private Receiver mReceiver;
	private CarTypeListAdapter carListAdapter;

	@OnClick(R.id.nav_back_btn)
	public void toBack() {
		finish();
	}

	public int getContentViewResId() {
		return R.layout.activity_car_type_layout;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with onPageEnd in onDestroy under the same page name.
		TCAgent.onPageStart(this, "page_cx_model");
		titil.setText(R.string.car_type_select);
		if (type != null) {
			type.clear();

		}
		initReceiver();
		adapter = new CarTypeAdapter(this);
		// The synthetic entry takes the IsHot=1 brands as its model list and the hot_car_type
		// string as its brand name.
		DBCarTypeListModel mo = new DBCarTypeListModel();
		mo.setBrandName(getString(R.string.hot_car_type));
		mo.setMyModel(getDate("select *  from CarBrand where IsHot =1"));
		type.add(mo);
		// Brands that pass the GroupFlag filter are appended, ordered by BrandID. The combined
		// list, synthetic entry included, is then re-sorted by PinyinComparator before it reaches
		// the adapter.
		type.addAll(getDate("select *  from CarBrand where GroupFlag <>\"\" order by BrandID asc"));
		Collections.sort(type, new PinyinComparator());
		adapter.addAllData(type);
		carType.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		sideBar.setListView(carType);
		carType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is ignored. From position 1 on, the tapped brand's BrandID selects
				// the CarBrand rows whose ParentID matches it, ordered by SysID, and those rows
				// open in the popup.
				if (position >= 1) {
					DBCarTypeListModel dbList = adapter.getItem(position);
					initPupoWind(getDate("select * from CarBrand where ParentID=" + dbList.getBrandID() + " order by SysID  asc"));
				}

			}
		});
	}

	/**
	 * Runs a raw query on the CookieDBManager singleton with no bind arguments, so each caller
	 * builds the full SQL text, including any ids it splices in.
	 */
	private List<DBCarTypeListModel> getDate(String sql) {
		return CookieDBManager.getInstance().queryCarTypeInfo(sql, null);
	}

	/**
	 * Listens for two local actions: one closes this screen, and the other opens the popup for a
	 * brand carried in the intent.
	 */
	private void initReceiver() {
		mReceiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.nationillegal.lebao.action_close_activty");
		filter.addAction("com.nationillegal.lebao.action_select_cartper");
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
	}

	/**
	 * Shows the given models in a popup sliding in from the right.
	 */
	private void initPupoWind(List<DBCarTypeListModel> dbList) {
		// Null or empty input returns at once and leaves any current popup as it is.
		if (dbList == null || dbList.size() == 0)
			return;
		ViewHelper viewHelper;
		// The popup view, its ViewHelper (kept as the view's tag) and the PopupWindow are created
		// on the first call and reused after that.
		if (seconView == null) {
			seconView = LayoutInflater.from(this).inflate(R.layout.activity_secondary_provice_layout, null);
			viewHelper = new ViewHelper(seconView);
			seconView.setTag(viewHelper);
			pWind = new PopupWindow(seconView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		} else {
			viewHelper = (ViewHelper) seconView.getTag();
		}
		// One adapter is kept for all calls. On later calls it is emptied before the new models
		// are added, so the popup never mixes in the previous brand's models.
		if (carListAdapter == null) {
			carListAdapter = new CarTypeListAdapter(this);
		} else {
			carListAdapter.clearData();
		}

		carListAdapter.addAllData(dbList);
		viewHelper.seconList.setAdapter(carListAdapter);
		carListAdapter.notifyDataSetChanged();
		// Tapping the popup view's own background dismisses it. These listeners are set again on
		// every call and replace the earlier ones.
		seconView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pWind.dismiss();
				seconView.clearAnimation();
			}
		});
		viewHelper.seconList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen model gets its parent brand's logo URL, taken from the first row
				// whose BrandID equals the model's ParentID. It is then returned under the
				// car_type extra, and the screen finishes.
				pWind.dismiss();
				seconView.clearAnimation();
				DBCarTypeListModel mode = carListAdapter.getItem(position);
				List<DBCarTypeListModel> my = getDate("select * from CarBrand where BrandID=" + mode.getParentID() + " order by SysID  asc");
				mode.setBrandLogoUrl(my.get(0).getBrandLogoUrl());
				Intent data = new Intent();
				data.setFlags(1);
				data.putExtra("car_type", mode);
				setResult(0, data);
				finish();
			}
		});
		// The slide-in animation restarts on every show and is cleared whenever the popup is
		// dismissed.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.activity_left_in);
		seconView.startAnimation(anim);

		pWind.setContentView(seconView);
		// A background drawable together with setOutsideTouchable lets a touch outside the window
		// dismiss it, and setFocusable lets the popup receive key events such as back.
		pWind.setBackgroundDrawable(new BitmapDrawable());
		pWind.setOutsideTouchable(true);
		pWind.setFocusable(true);
		pWind.showAtLocation(carMain, Gravity.RIGHT, 0, 0);
	}

	/**
	 * The select action expects a serialized DBCarTypeListModel under the position extra and opens
	 * the popup for that brand's child rows; the close action just finishes.
	 */
	class Receiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction().equals("com.nationillegal.lebao.action_select_cartper")) {
				DBCarTypeListModel mode = (DBCarTypeListModel) intent.getSerializableExtra("position");
				initPupoWind(getDate("select * from CarBrand where ParentID=" + mode.getBrandID() + " order by SysID  asc"));
			} else if (intent != null && intent.getAction().equals("com.nationillegal.lebao.action_close_activty")) {
				finish();
			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this, "page_cx_model");
		// Balances the registration that initReceiver makes from onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
	}

	/**
	 * Holds the popup's list view, bound from the inflated popup layout rather than from the
	 * activity's content.
	 */
	class ViewHelper {
		@InjectView(R.id.secon_list)
		ListView seconList;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
