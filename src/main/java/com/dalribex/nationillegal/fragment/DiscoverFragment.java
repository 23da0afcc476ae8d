/*
 * Builds the discover tab: a poster pager above a grid of buttons, both filled from one
 * home-button request of type "9" sent once the activity is created. A successful reply is parsed
 * with Gson. On failure, the response held by Constants is used instead. Either way the data goes
 * through assigView, which refills the pager and the grid only when the response is OK and lists
 * at least one item. Tapping a grid cell opens a screen chosen from that item's jump type and app
 * code.
 */
package com.dalribex.nationillegal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.WebViewActivity;
import com.dalribex.nationillegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.nationillegal.adapter.DiscoverGridViewAdapter;
import com.dalribex.nationillegal.adapter.DiscoverViewpagerAdapter;
import com.dalribex.nationillegal.base.BaseFragment;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.RequestType;
import com.dalribex.nationillegal.http.response.HomeData;
import com.dalribex.nationillegal.http.response.HomeResponse;
import com.dalribex.nationillegal.http.response.MainButtonItem;
import com.dalribex.nationillegal.login.WdentificationActivity;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现：首页按钮的轮播图和宫格
 */
public class DiscoverFragment extends BaseFragment {
	/**
	 * viewPager and gridAdapter are set in onActivityCreated and read later by assigView from the
	 * request callbacks.
	 */
	private ViewPager viewPager;
	private DiscoverGridViewAdapter gridAdapter;

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_discover_layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both views are found and the adapter is attached before initButton sends the request,
		// because the callbacks write into these fields.
		viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
		GridView gridView = (GridView) getView().findViewById(R.id.discover_view);
		gridAdapter = new DiscoverGridViewAdapter(getActivity());
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				jump(gridAdapter.getItem(position));
			}
		});
		initButton();
	}

	private void initButton() {
		RequestType type = new RequestType();
		type.setType("9");
		APIClient.getConcessionsInfo(type, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				// The loading view goes up before the request and comes down in onFinish, after
				// either success or failure.
				showLoadingView();
			}

			@Override
			public void onFinish() {
				hideLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// Any exception from parsing or from assigView is caught and dropped, so a bad
				// reply leaves the views as they were.
				try {
					HomeResponse fromJson = new Gson().fromJson(content, HomeResponse.class);
					if (fromJson != null) {
						assigView(fromJson);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// This fallback applies only when Constants holds a response; otherwise nothing
				// changes.
				HomeResponse homeResponse = Constants.getHomeResponse();
				if (homeResponse != null) {
					assigView(homeResponse);
				}
			}
		});
	}

	private void assigView(HomeResponse fromJson) {
		if (fromJson.isOK() && fromJson.getData() != null) {
			HomeData data = fromJson.getData();
			List<MainButtonItem> items = data.getUserInfo();
			// A null or empty item list changes nothing, so earlier content stays on screen.
			if (items != null && items.size() > 0) {
				// Poster links are collected in item order; the pager adapter also receives the
				// whole HomeData.
				List<String> posters = new ArrayList<String>();
				for (MainButtonItem item : items) {
					posters.add(item.getPosterLink());
				}
				viewPager.setAdapter(new DiscoverViewpagerAdapter(posters, data, getActivity()));
				// Clearing before addAllData makes a repeated response replace the grid's items
				// instead of appending to them. notifyDataSetChanged then redraws the grid.
				gridAdapter.clearData();
				gridAdapter.addAllData(items);
				gridAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 按跳转类型打开：1 网页，其他按appCode
	 */
	private void jump(MainButtonItem item) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), WebViewActivity.class);
		// Jump type "0" returns before anything starts. For every other type, the intent starts
		// out aimed at WebViewActivity, and the app-code cases re-aim it.
		if (item.getJumpType().equals("0")) {
			return;
		} else if (item.getJumpType().equals("1")) {
			// Only this branch attaches the item, as extra "item".
			intent.putExtra("item", item);
		} else {
			// A null app code, or any code other than the two below, starts nothing.
			if (item.getAppCode() != null) {
				if (item.getAppCode().equals("app_chexian")) {
					intent.setClass(getActivity(), ParityInsurCompanyActivity.class);
				} else if (item.getAppCode().equals("page_cx_list")) {
					intent.setClass(getActivity(), WdentificationActivity.class);
				} else {
					return;
				}
			} else {
				return;
			}
		}
		// The intent is started only for jump type "1" and the two known app codes.
		startActivity(intent);
	}
}
