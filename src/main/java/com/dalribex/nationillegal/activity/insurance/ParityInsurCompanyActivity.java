/*
 * Shows the insurance companies the user can pick from and opens the document-upload screen for
 * the chosen one. onCreate checks connectivity: with no network it shows a tap-to-retry layout,
 * otherwise point() attaches the adapter, requests the company list and registers a local
 * broadcast receiver. A successful response fills the adapter with one banner entry followed by
 * the company entries and appends a footer, which is why item clicks are offset by one and skip
 * the ends. The receiver lets other screens finish this one, and onDestroy unregisters it and
 * stops the adapter's image timer.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.ParityInsurCompanyAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.widget.DetailPullRefreshListViewCompany;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.response.InsurCompanyItem;
import com.dalribex.nationillegal.http.response.InsurCompanyResponse;
import com.dalribex.nationillegal.http.response.MainPageItemModel;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.PreferencesManager;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车险化公司
 * 
 * 
 */
public class ParityInsurCompanyActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * These three are used right after super.onCreate, so they must be bound by the time it
	 * returns.
	 */
	@InjectView(R.id.nav_back_btn)
	ImageView navBack;
	@InjectView(R.id.insur_company_listview)
	DetailPullRefreshListViewCompany companyListView;
	@InjectView(R.id.network_linear)
	LinearLayout netWorkLinear;
	private ParityInsurCompanyAdapter adapter;
	/**
	 * Stays null until point() runs, so onDestroy only unregisters it when it was set.
	 */
	private CloseActivity closeActivityReciver = null;
	/**
	 * Never assigned in this class; when set, onResume and the receiver sync its visibility with
	 * the stored "new_msg" count.
	 */
	protected ImageView newMsgView;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_insurcompany_list_layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A stored "new_msg" of 0 hides the indicator and any other value shows it; the visibility
		// checks only skip redundant set calls.
		if (newMsgView != null) {
			int newMsg = PreferencesManager.getInstance(this).getInt("new_msg",
					0);
			if (newMsg == 0) {
				if (newMsgView.getVisibility() == View.VISIBLE) {
					newMsgView.setVisibility(View.GONE);
				}
			} else {
				if (newMsgView.getVisibility() == View.GONE) {
					newMsgView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Page tracking starts under "page_buy_clist" here and ends under the same name in
		// onDestroy.
		TCAgent.onPageStart(this, "page_buy_clist");
		initNavigationBar(R.string.isnur_name_title_text);
		// Tapping the network-error layout repeats the connectivity check, so the user can retry
		// once the network is back; on success it runs point() again.
		netWorkLinear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (NetworkUtil.isNetworkUnavailable(mContext)) {
					netWorkLinear.setVisibility(View.VISIBLE);
					companyListView.setVisibility(View.GONE);
				} else {
					netWorkLinear.setVisibility(View.GONE);
					companyListView.setVisibility(View.VISIBLE);
					point();
				}
			}
		});

		if (NetworkUtil.isNetworkUnavailable(mContext)) {
			netWorkLinear.setVisibility(View.VISIBLE);
			companyListView.setVisibility(View.GONE);
		} else {
			netWorkLinear.setVisibility(View.GONE);
			companyListView.setVisibility(View.VISIBLE);
			point();
		}
	}

	/**
	 * The adapter must be attached before the request starts, because onSuccess fills it and
	 * onItemClick reads from it.
	 */
	private void point() {
		// 显示返回按钮
		navBack.setVisibility(View.VISIBLE);
		adapter = new ParityInsurCompanyAdapter(this);
		companyListView.setAdapter(adapter);
		companyListView.setOnItemClickListener(this);
		getInsurCompanyListForService();
		initReciver();
	}

	private void initReciver() {
		closeActivityReciver = new CloseActivity();
		IntentFilter intentFilter = new IntentFilter();
		// Of these two actions, onReceive acts only on the close action; UserOrderActivity sends
		// it when it opens, which finishes this screen.
		intentFilter.addAction("com.nationillegal.lebao.action.action_close_insur_list_activity");
		intentFilter.addAction("com.legen.lebao.action.close.com");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				closeActivityReciver, intentFilter);
	}

	/**
	 * The loading view is shown before the request and hidden in onFinish, whether the request
	 * succeeded or failed.
	 */
	private void getInsurCompanyListForService() {

		APIClient.getInsurCompanyList(new AsyncHttpResponseHandler() {
			// Reused buffer: emptied on each successful response, refilled, then handed to the
			// adapter.
			private List<InsurCompanyItem> itemList = new ArrayList<InsurCompanyItem>();

			@Override
			public void onFinish() {
				hideLoadingView();
			};

			@Override
			protected void onPreExecute() {
				showLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					InsurCompanyResponse response = new Gson().fromJson(
							content, InsurCompanyResponse.class);
					// Only an OK response changes the screen; a parse error or null field is
					// swallowed by the catch, and onFailure does nothing, so the list stays as it
					// was.
					if (response.isOK()) {
						netWorkLinear.setVisibility(View.GONE);
						companyListView.setVisibility(View.VISIBLE);
						itemList.clear();
						if (null != adapter) {
							adapter.clearData();
						}
						// The first adapter item is a synthetic entry holding only the banner
						// list; companies follow it, e.g. two companies give three adapter items.
						InsurCompanyItem itemMode = new InsurCompanyItem();
						List<MainPageItemModel> bannerList = response
								.getData().getTitleListInfo();
						itemMode.setBannerList(bannerList);
						itemList.add(itemMode);
						itemList.addAll(response.getData().getUrlList());
						adapter.addAllData(itemList);
						adapter.notifyDataSetChanged();
						// The footer goes after the data, and the click handler treats its
						// position, the last one, as not clickable.
						addFooterView();
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion,
			long id) {
		// Position 1 is adapter index 0, the banner entry, and the last position is the footer, so
		// neither opens anything; others shift by one, e.g. position 3 opens adapter item 2, the
		// second company.
		if (postion != 1 && postion != (parent.getCount() - 1)) {
			InsurCompanyItem insurModel = adapter
					.getItem(postion - 1);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The chosen company travels under the "insurCompany" key, which
			// CertificateUpLoadActivity must read with the same name.
			intent.putExtra("insurCompany", insurModel);
			intent.setClass(this, CertificateUpLoadActivity.class);
			startActivity(intent);
		}
	}

	@SuppressLint("InflateParams")
	private void addFooterView() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Inflating with a null parent means the layout_ attributes on the footer's root are not
		// applied; the lint warning for that is suppressed above.
		View view = mInflater.inflate(R.layout.activity_insur_buttom_load_layout, null);
		companyListView.addFooterView(view);
	}

	private void onActivityFinish() {
		finish();
	}

	@Override
	public void onDestroy() {
		TCAgent.onPageEnd(this, "page_buy_clist");
		// The receiver exists only if point() ran, so this check covers the path where the network
		// was never available.
		if (closeActivityReciver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					closeActivityReciver);
		}
		if (null != adapter) {
			// Stops the adapter's image timer so it does not keep running after the screen is
			// gone.
			adapter.stopImageTimerTask();
		}
		super.onDestroy();
	}

	/**
	 * Two new-message actions refresh the indicator the same way onResume does, and the close
	 * action finishes the activity unless it is already finishing.
	 */
	class CloseActivity extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"com.nationillegal.lebao.action.action_new_message_clear_to_fragment")
					|| intent
							.getAction()
							.equals("com.legen.lebao.action.action_new_message_for_service")) {
				if (newMsgView != null) {
					int newMsg = PreferencesManager.getInstance(
							ParityInsurCompanyActivity.this).getInt("new_msg",
							0);
					if (newMsg == 0) {
						if (newMsgView.getVisibility() == View.VISIBLE) {
							newMsgView.setVisibility(View.GONE);
						}
					} else {
						if (newMsgView.getVisibility() == View.GONE) {
							newMsgView.setVisibility(View.VISIBLE);
						}
					}
				}
			} else if (intent.getAction().equals(
					"com.legen.lebao.action.close.com")) {
				if (!isFinishing()) {
					finish();
				}
			}
		}

	}

}
