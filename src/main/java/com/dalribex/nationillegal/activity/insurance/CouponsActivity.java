/*
 * Shows the coupons a user can apply to an order and returns the chosen one to the calling screen.
 * onCreate reads the order and a previously chosen coupon from the intent, requires a logged-in
 * user, and requests the coupon list. Each list received passes through two validDate steps before
 * it fills the adapter: the first marks the chosen coupon as best, and the second shows its price
 * and tags the first unavailable coupon. Tapping an available row moves the best mark to that row
 * and stores it as submitItem. An activation code typed into the dialog fetches a refreshed list
 * that reselects submitItem, and the confirm button returns whichever coupon carries the best
 * mark.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.adapter.CouponseAdapter;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.widget.CouponseConfirmDialog;
import com.dalribex.nationillegal.base.widget.DetailPullRefreshListView;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.CouponListRequest;
import com.dalribex.nationillegal.http.response.CouponListModel;
import com.dalribex.nationillegal.http.response.LowestPriceResponse;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.http.response.UserOrderItem;
import com.dalribex.nationillegal.utils.DoubleUtil;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

public class CouponsActivity extends BaseActivity implements View.OnClickListener,
		CouponseConfirmDialog.ClickListenerInterface {
	@InjectView(R.id.coup_info)
	TextView coupInfo;
	@InjectView(R.id.no_data_lin)
	LinearLayout noDataLin;
	@InjectView(R.id.insure_add)
	TextView addBtn;
	@InjectView(R.id.confirm)
	Button confirmBtn;
	@InjectView(R.id.nav_titil_text)
	TextView titilView;
	@InjectView(R.id.coupons_list)
	DetailPullRefreshListView couponseListView;
	@InjectView(R.id.nav_back_btn)
	ImageView backView;
	@InjectView(R.id.buttom_re)
	RelativeLayout buttomRela;
	@InjectView(R.id.nonekew)
	LinearLayout notNetWork;
	/**
	 * Built only in onCreate's order branch with the order and user ids; doConfirm later adds the
	 * activation code to this same object.
	 */
	private CouponListRequest request = null;
	private UserInfoINLogin userInfo = null;
	private CouponseAdapter adapter = null;
	private CouponseConfirmDialog dialog = null;
	/**
	 * The coupon passed in under "coup_Item", used only to preselect that coupon in the first list
	 * load.
	 */
	private CouponListModel coupItem;
	private CouponListModel submitItem;// 点击提交按钮之前的订单选择的优惠券对象，如果刚刚激活码验证，则表示在激活的优惠券中选择优惠券信息

	@Override
	public int getContentViewResId() {
		return R.layout.activity_coupon_layout;
	}

	public CouponListModel getSubmitItem() {
		return submitItem;
	}

	public void setSubmitItem(CouponListModel submitItem) {
		this.submitItem = submitItem;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog reports its confirm and cancel buttons back to this activity through
		// doConfirm and doCancel.
		dialog = new CouponseConfirmDialog(this,
				getResources().getString(R.string.coup_title),
				getResources().getString(R.string.cancel),
				getResources().getString(R.string.confirm));
		dialog.setClicklistener(this);
		UserOrderItem item = (UserOrderItem) getIntent().getSerializableExtra(
				"order_item");
		coupItem = (CouponListModel) getIntent().getSerializableExtra(
				"coup_Item");
		adapter = new CouponseAdapter(this);
		userInfo = Constants.getUserInfo();
		// Without an order item or a logged-in user nothing is loaded: a toast is shown and the
		// activity finishes.
		if (item != null && userInfo != null) {
			if (couponseListView != null) {
				couponseListView.onLoadMoreComplete();
				couponseListView.onRefreshComplete(null);
			}
			initViewOnclick();
			request = new CouponListRequest();
			// The order id is sent as text, made by appending an empty string to the id.
			request.setOrderId(item.getId() + "");
			request.setUserId(userInfo.getId());
			findCouponListByUserId(request, coupItem);
		} else {
			showToast(R.string.date_error);
			finish();
		}
	}

	private void initViewOnclick() {
		titilView.setText(R.string.my_coupon);
		addBtn.setText(R.string.add_text);
		addBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		backView.setOnClickListener(this);
		// Paging and pull-to-refresh are both switched off, so the list changes only through the
		// two requests in this class.
		couponseListView.setCanLoadMore(false);
		couponseListView.setCanRefresh(false);
		couponseListView.setAdapter(adapter);
		couponseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is reduced by one before indexing the adapter, so position 1
				// maps to the adapter's first coupon.
				CouponListModel item = adapter.getItem(position - 1);
				// Only coupons with available equal to 1 can be chosen; tapping any other coupon
				// just shows a toast.
				if (item.getAvailable() == 1) {
					for (int i = 0; i < adapter.getCount(); i++) {
						adapter.getItem(i).setIsBest(null);// 所有优惠券的选中状态都变成没选中
					}
					// The tapped coupon is removed and reinserted at the same index, so the list
					// order stays unchanged.
					adapter.getData().remove(position - 1);
					item.setIsBest("1");
					adapter.getData().add(position - 1, item);
					adapter.notifyDataSetChanged();
					adapter.setPosition(position - 1);
					// The coupon price text is parsed with Double.valueOf, so a price that is not
					// numeric throws at this point.
					coupInfo.setText("可抵扣 "
							+ DoubleUtil.strTOformat(Double.valueOf(item.getCouponPrice()))
							+ " 元");
					// Storing the tapped coupon as submitItem lets a later code activation keep it
					// selected.
					setSubmitItem(item);
				} else {
					showToast("不符合的优惠");
				}
			}
		});
	}

	/**
	 * Returns the first adapter coupon whose isBest equals "1", or null when the adapter is empty
	 * or no coupon is marked; confirm sends this value, not submitItem.
	 */
	private CouponListModel getCoupItem() {
		if (adapter == null || adapter.getData().size() == 0) {
			return null;
		}
		List<CouponListModel> data = adapter.getData();
		for (int i = 0; i < data.size(); i++) {
			CouponListModel mode = data.get(i);
			if (mode.getIsBest() != null && mode.getIsBest().equals("1")) {
				return mode;
			}
		}
		return null;
	}

	/**
	 * 根据 userId 获取优惠券列表
	 * 
	 * @param request
	 * @param coupItems
	 */
	private void findCouponListByUserId(CouponListRequest request,
			final CouponListModel coupItems) {
		APIClient.findCouponListByUserId(request,
				new AsyncHttpResponseHandler() {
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
						try {
							// A response that arrives after the activity has begun finishing is
							// ignored, so no views are touched then.
							if (!isFinishing()) {
								LowestPriceResponse response = new Gson()
										.fromJson(content,
												LowestPriceResponse.class);
								// A response that is not OK leaves the current list and views as
								// they were.
								if (response.isOK()) {
									List<CouponListModel> couponList = response
											.getData().getCouponList();
									if (couponList.size() > 0) {
										adapter.clearData();
										// Order matters: the inner validDate sets the isBest
										// marks, and the outer one reads them to fill coupInfo,
										// set submitItem and count the groups.
										adapter.addAllData(validDate(validDate(
												couponList, coupItems)));
										adapter.setState();
										adapter.notifyDataSetChanged();
										couponseListView.setVisibility(View.VISIBLE);
										noDataLin.setVisibility(View.GONE);
									} else {
										couponseListView.setVisibility(View.GONE);
										buttomRela.setVisibility(View.GONE);
										noDataLin.setVisibility(View.VISIBLE);
									}
								}
							}
						} catch (Exception e) {

						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						// Without a network only a toast is shown; otherwise a failure that
						// carries content swaps the list for the not-network layout.
						if (NetworkUtil.isNetworkUnavailable(CouponsActivity.this)) {
							showToast(R.string.network_error);
						} else {
							if (content != null) {
								couponseListView.setVisibility(View.GONE);
								buttomRela.setVisibility(View.GONE);
								noDataLin.setVisibility(View.GONE);
								notNetWork.setVisibility(View.VISIBLE);
							}
						}
					}
				});
	}

	/**
	 * 根据传来的优惠券item 对比 之前选中的优惠券item
	 */

	private List<CouponListModel> validDate(
			List<CouponListModel> couponList, CouponListModel coupItems) {
		// Clears isBest on every coupon and sets it to "1" where couponUserId equals the given
		// coupon's; for example, given id "7", only coupons with id "7" end up marked. A null
		// list, null coupon or coupon without an id returns the list with its existing marks.
		if (couponList != null && coupItems != null
				&& coupItems.getCouponUserId() != null) {
			for (int i = 0; i < couponList.size(); i++) {
				CouponListModel couponListModel = couponList.get(i);
				couponListModel.setIsBest(null);
				// 如果匹配到符合的数据 则 选中该优惠券
				if (coupItems.getCouponUserId() != null
						&& couponListModel.getCouponUserId() != null
						&& couponListModel.getCouponUserId().equals(
								coupItems.getCouponUserId())) {
					couponListModel.setIsBest("1");
				}
				couponList.remove(i);
				couponList.add(i, couponListModel);
			}
		}
		return couponList;
	}

	/**
	 * 判断是否显示过期，并且 再在第一个过期的数据显示过期标签
	 * 
	 * @param couponList
	 * @return
	 */
	private List<CouponListModel> validDate(List<CouponListModel> couponList) {
		// The bottom bar starts hidden and appears only when a coupon is marked best; that
		// coupon's price fills coupInfo and it becomes submitItem.
		buttomRela.setVisibility(View.GONE);
		if (couponList != null && couponList.size() != 0) {
			// isFirst turns true at the first coupon whose available is 0, coupId keeps that
			// coupon's index, and coupCount counts the coupons seen since the last reset.
			boolean isFirst = false;
			int coupId = 0;
			int coupCount = 0;
			for (int i = 0; i < couponList.size(); i++) {
				coupCount++;
				CouponListModel couponListModel = couponList.get(i);
				if (couponListModel.getIsBest() != null
						&& couponListModel.getIsBest().equals("1")) {
					coupInfo.setText("可抵用 "
							+ DoubleUtil.strTOformat(Double.valueOf(couponListModel
									.getCouponPrice())) + " 元");
					buttomRela.setVisibility(View.VISIBLE);
					setSubmitItem(couponListModel);
				}
				// At the first unavailable coupon, if it is not at index 0, the first coupon's
				// count is set to the number of coupons before it. For [A, B, C unavailable, D
				// unavailable], reaching C gives A a count of 2, restarts the count at 1 and sets
				// C's show flag.
				if (couponListModel.getAvailable() == 0 && !isFirst) {
					if (i != 0) {
						CouponListModel coupon = couponList.get(0);
						coupon.setCoupCount(coupCount - 1);
						couponList.remove(0);
						couponList.add(0, coupon);
						coupCount = 1;
					}
					coupId = i;
					isFirst = true;
					couponListModel.setShow(isFirst);
					couponList.remove(i);
					couponList.add(i, couponListModel);
				}
				// On the last coupon, the coupon at coupId gets the running count; in the example
				// above C gets 2, and with no unavailable coupons the first coupon gets the full
				// size.
				if (i == couponList.size() - 1) {
					CouponListModel changModel = couponList.get(coupId);
					changModel.setCoupCount(coupCount);
					couponList.remove(coupId);
					couponList.add(coupId, changModel);
				}
			}
		}
		return couponList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			Intent intent = new Intent();
			// The result may carry null when no coupon is marked best.
			intent.putExtra("couponse", getCoupItem());
			setResult(DetailsOrderActivity.UPDATE_COUPON_RESULT_CODE, intent);
			finish();
			break;
		case R.id.nav_back_btn:
			finish();
			break;
		case R.id.insure_add:
			// The add button opens the activation-code dialog.
			if (dialog != null) {
				dialog.show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void doConfirm(String inputContent) {
		// An empty code keeps the dialog open with a toast; otherwise the code goes onto the
		// shared request and the dialog closes before the request is sent.
		if (inputContent == null || inputContent.length() == 0) {
			showToast(R.string.input_code_error);
		} else {
			request.setCode(inputContent);
			dialog.dismiss();
			ActivateCouponseCode(request);
		}
	}

	@Override
	public void doCancel() {
		// The typed code is cleared first so the dialog reopens empty.
		dialog.clearEditText();
		dialog.dismiss();

	}

	/**
	 * 请求网络 返回优惠券激活状态
	 * 
	 * @param request
	 */
	private void ActivateCouponseCode(final CouponListRequest request) {
		APIClient.getCouponListAndActivate(request,
				new AsyncHttpResponseHandler() {
					@Override
					protected void onPreExecute() {
						showLoadingView(R.string.loading_text);
					}

					@Override
					public void onFinish() {
						hideLoadingView();
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						try {
							if (!isFinishing()) {
								LowestPriceResponse response = new Gson()
										.fromJson(content,
												LowestPriceResponse.class);
								// Info 1 means the code was activated; 2, 3, 4 and -2 each show a
								// message and reopen the dialog; any other value does nothing.
								switch (response.getData().getInfo()) {
								case 1:
									showToast("激活成功");
									dialog.clearEditText();
									dialog.dismiss();
									// Even after a successful activation, the list is refreshed
									// only when the response is also OK.
									if (response.isOK()) {
										List<CouponListModel> couponList = response
												.getData().getCouponList();
										if (couponList.size() > 0) {
											adapter.clearData();
											// submitItem is used in place of the intent's coupon,
											// so the user's latest choice stays selected after the
											// refresh.
											adapter.addAllData(validDate(validDate(
													couponList, getSubmitItem())));
											adapter.setState();
											adapter.notifyDataSetChanged();
											couponseListView.setVisibility(View.VISIBLE);
											noDataLin.setVisibility(View.GONE);
										} else {
											couponseListView.setVisibility(View.GONE);
											buttomRela.setVisibility(View.GONE);
											noDataLin.setVisibility(View.VISIBLE);
										}
									}
									break;
								case 2:
									showToast("激活码错误");
									dialog.show();
									break;
								case 3:
									showToast("激活码已过期");
									dialog.show();
									break;
								case 4:
									showToast("激活码不存在");
									dialog.show();
									break;
								case -2:
									showToast("激活码已被使用");
									dialog.show();
									break;
								default:
									break;
								}
							}
						} catch (Exception e) {

						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						// Any failure here only shows a toast, with no separate check for a
						// missing network.
						showToast(R.string.net_error_text);
					}
				});
	}
}
