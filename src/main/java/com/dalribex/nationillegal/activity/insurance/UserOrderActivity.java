/*
 * Lists the signed-in user's orders page by page, with pull-to-refresh and load-more, and opens a
 * status-specific screen for a tapped order. Every load goes through initRefresh, which fills the
 * shared request with the user id, order id 0 and the page number, and one response handler then
 * resets or appends the adapter and switches between the list, a no-data layout and a tap-to-retry
 * failure layout. pageIndex, the isRefresh flag and the static orderList and buffCountDown are
 * shared by these callbacks. Timers in buffCountDown are cancelled whenever page 1 reloads, on
 * pause and on destroy.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.UserOrderAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.widget.DetailPullRefreshListView;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.ObtainOrderRequest;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.http.response.UserOrderItem;
import com.dalribex.nationillegal.http.response.UserOrderListModel;
import com.dalribex.nationillegal.http.response.UserOrderResponse;
import com.dalribex.nationillegal.utils.DateUtils;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 客户订单;
 * 
 * 
 */
public class UserOrderActivity extends BaseActivity implements
		View.OnClickListener, DetailPullRefreshListView.PullRefreshListener {
	@InjectView(R.id.no_data_lin)
	LinearLayout noDataLinear;
	@InjectView(R.id.order_list)
	DetailPullRefreshListView orderListView;
	@InjectView(R.id.nonekew)
	LinearLayout nonekewLine;// 加载失败
	private UserInfoINLogin userInfo = Constants.getUserInfo();
	private ObtainOrderRequest model = new ObtainOrderRequest();
	private int pageIndex = 1;
	private UserOrderAdapter orderAdatper;
	/**
	 * Static, so it outlives the activity; page-1 responses clear it and later pages append to it,
	 * and while null it adopts the response's own list.
	 */
	public static List<UserOrderItem> orderList;
	/**
	 * Static timers keyed by string; every entry is cancelled and the map cleared on pause, on
	 * destroy and before a page-1 reload.
	 */
	public static Map<String, CountDownTimer> buffCountDown = new HashMap<String, CountDownTimer>();
	/**
	 * True while a pull-refresh or load-more request is pending; item taps are ignored until
	 * onFinish clears it.
	 */
	private boolean isRefresh;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_order_layout;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// orderAdatper is null only when onCreate found no user, so otherwise every resume reloads
		// page 1.
		if (orderAdatper != null) {
			pageIndex = 1;
			initRefresh(pageIndex);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "indent_data");
		initNavigationBar(R.string.user_order_text);
		orderListView.setPullRefreshListener(this);
		// Without cached user info no request can be built, so the screen closes.
		if (userInfo == null) {
			showToast(R.string.unknown_exception);
			finish();
		} else {
			nonekewLine.setOnClickListener(this);
			showLoadingView(R.string.loading_text);
			initList();
			itemOnclick();
			// Local broadcasts to other screens; ParityInsurCompanyActivity finishes when it
			// receives the close action.
			LocalBroadcastManager.getInstance(this).sendBroadcast(
					new Intent("com.legen.lebao.action.close.com"));
			LocalBroadcastManager.getInstance(this).sendBroadcast(
					new Intent("com.nationillegal.lebao.action_WDENTIFICATIONS"));
		}
	}

	/**
	 * The same request object serves every page, and the response handler reads its page number to
	 * choose between reset and append.
	 */
	private void initRefresh(int pageIndex) {
		model.setUserId(userInfo.getId());
		model.setOrderId(0);
		model.setPageNo(pageIndex);
		ObtainOrderFromUserId(model);

	}

	private void itemOnclick() {
		orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are shifted by one before the adapter lookup, e.g. position 1 reads
				// adapter item 0.
				if (!isRefresh) {
					UserOrderItem orderItem = orderAdatper
							.getItem(position - 1);
					if (null != orderItem) {
						Intent intent = new Intent();
						// Statuses 2, 3 and 4 open the completed-detail screen, 1, 9 and 7 the
						// order details, 6 and 8 the examine screen with code "ok"; any other
						// status does nothing.
						switch (orderItem.getOrderStatus()) {
						case 2:
						case 3:
						case 4:
							intent.putExtra("order_item", orderItem);
							intent.setClass(UserOrderActivity.this,
									CompleteDetailOrderActivity.class);
							startActivity(intent);
							break;
						case 1:
						case 9:
						case 7:
							intent.putExtra("order_item", orderItem);
							intent.setClass(UserOrderActivity.this,
									DetailsOrderActivity.class);
							startActivity(intent);
							break;
						case 6:
						case 8:
							intent.setClass(UserOrderActivity.this,
									ExamineActivity.class);
							intent.putExtra("code", "ok");
							intent.putExtra("order_item", orderItem);
							startActivity(intent);
							break;
						}
					}
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels each stored timer before clearing the map, so none of them keeps ticking while
		// the screen is paused.
		if (buffCountDown != null && buffCountDown.size() > 0) {
			Iterator<String> iterator = buffCountDown.keySet().iterator();
			while (iterator.hasNext()) {
				CountDownTimer countDownTimer = buffCountDown.get(iterator
						.next());
				countDownTimer.cancel();
			}
			buffCountDown.clear();
		}
	}

	private void ObtainOrderFromUserId(final ObtainOrderRequest model) {
		APIClient.getOrderPageFromUser(model, new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			public void onFinish() {
				// Runs after both success and failure: clears the pending flag and ends the
				// refresh and load-more indicators, giving the refresh header the string from
				// DateUtils.getFomatDated().
				isRefresh = false;
				hideLoadingView();
				if (orderListView != null) {
					orderListView.onLoadMoreComplete();
					orderListView.onRefreshComplete(DateUtils.getFomatDated());
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// A response arriving after finish is dropped, so the views of a closing screen
				// are not touched.
				if (!UserOrderActivity.this.isFinishing()) {
					try {

						UserOrderResponse response = new Gson().fromJson(
								content, UserOrderResponse.class);
						if (response.isOK()) {
							UserOrderListModel orderMode = response.getData();
							// The server's last-page flag alone decides whether load-more stays
							// enabled.
							if (orderMode.isIslastpage()) {
								orderListView.setCanLoadMore(false);
							} else {
								orderListView.setCanLoadMore(true);
							}
							// Page 1 is a fresh load: timers are cancelled and both the adapter
							// and the static list are emptied before new orders go in; later pages
							// only append.
							if (model.getPageNo() == 1) {
								if (buffCountDown != null
										&& buffCountDown.size() > 0) {
									Iterator<String> iterator = buffCountDown
											.keySet().iterator();
									while (iterator.hasNext()) {
										CountDownTimer countDownTimer = buffCountDown
												.get(iterator.next());
										countDownTimer.cancel();
									}
									buffCountDown.clear();
								}
								orderAdatper.clearData();
								if (orderList != null) {
									orderList.clear();
								}
							}

							// An empty or missing order list switches to the no-data layout,
							// whatever the page number.
							if (orderMode.getOrderList() != null
									&& orderMode.getOrderList().size() > 0) {
								if (orderList != null) {
									orderList.addAll(orderMode.getOrderList());
								} else {
									orderList = orderMode.getOrderList();
								}
								initView();
								orderAdatper.addAllData(orderMode
										.getOrderList());
								orderAdatper.notifyDataSetChanged();
							} else {
								orderListView.setVisibility(View.GONE);
								noDataLinear.setVisibility(View.VISIBLE);
								nonekewLine.setVisibility(View.GONE);
							}
						}

					} catch (Exception e) {
						// A parse error or null field is shown like an empty result; a non-OK
						// reply leaves the screen unchanged.
						orderListView.setVisibility(View.GONE);
						noDataLinear.setVisibility(View.VISIBLE);
						nonekewLine.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// With the network up, a reply body shows the retry layout and no body shows the
				// no-data layout; with it down only the retry layout is shown and the list keeps
				// its state.
				if (!NetworkUtil.isNetworkUnavailable(UserOrderActivity.this)) {
					if (content != null) {
						orderListView.setVisibility(View.GONE);
						noDataLinear.setVisibility(View.GONE);
						nonekewLine.setVisibility(View.VISIBLE);
					} else {
						orderListView.setVisibility(View.GONE);
						noDataLinear.setVisibility(View.VISIBLE);
						nonekewLine.setVisibility(View.GONE);
					}
				} else {
					nonekewLine.setVisibility(View.VISIBLE);
				}

			}
		});
	}

	private void initView() {
		orderListView.setVisibility(View.VISIBLE);
		noDataLinear.setVisibility(View.GONE);
		nonekewLine.setVisibility(View.GONE);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		pageIndex = 1;
		isRefresh = true;
		initRefresh(pageIndex);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Asks for the next page, e.g. after page 2 this requests page 3; onRefresh sets it back
		// to 1.
		pageIndex = pageIndex + 1;
		isRefresh = true;
		initRefresh(pageIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (buffCountDown != null && buffCountDown.size() > 0) {
			Iterator<String> iterator = buffCountDown.keySet().iterator();
			while (iterator.hasNext()) {
				CountDownTimer countDownTimer = buffCountDown
						.get(iterator.next());
				countDownTimer.cancel();
			}
			buffCountDown.clear();
		}
		TCAgent.onPageEnd(this, "indent_data");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The retry layout rebuilds the adapter and reloads the current pageIndex.
		case R.id.nonekew:
			initList();
			break;
		}
	}

	/**
	 * The request starts before the adapter is created, but its callbacks arrive asynchronously,
	 * by which time the new adapter is attached. Load-more stays off until a response reports more
	 * pages.
	 */
	private void initList() {
		initRefresh(pageIndex);
		orderAdatper = new UserOrderAdapter(this);
		orderListView.setAdapter(orderAdatper);
		orderListView.setCanRefresh(true);
		orderListView.setCanLoadMore(false);
	}

}
