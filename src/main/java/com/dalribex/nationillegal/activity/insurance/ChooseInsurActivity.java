/*
 * Lets the user pick insurance coverages for a company and submit them as an order. onCreate reads
 * a SubmitInsurReuquest from the launching intent and fetches the coverage list for it. rePlannin
 * then sorts the returned relations into category lists and rebuilds the screen through
 * initInsurDate. Taps on a row, its check icon or its deductible tag pass through
 * IsCheckNeedItemId and updateItemMothed, which toggle the shared baoInsuranceRelationList and
 * rebuild again; amount picks come back through onSaveSelectedDate. confirmBtn encodes the
 * selections with getInsurState and either saves the order or opens the phone binding screen.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.base.widget.InsurSelectorDialogBuilder;
import com.dalribex.nationillegal.base.widget.InsurSelectorDialogBuilder.OnSaveListener;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.SubmitInsurReuquest;
import com.dalribex.nationillegal.http.response.InsurCompanyOfTypeResponse;
import com.dalribex.nationillegal.http.response.InsuranceRelationModel;
import com.dalribex.nationillegal.http.response.InsuranceTypeModel;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.http.response.UserOrderResponse;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ChooseInsurActivity extends BaseActivity implements OnSaveListener {
	@InjectView(R.id.insur_tip_text)
	TextView insurTipText;
	@InjectView(R.id.insur_class_listview)
	LinearLayout insurListView;
	/**
	 * Set on each amount tap in showDialogForInsurInfo; onSaveSelectedDate dismisses it, so it
	 * must be set before that callback runs.
	 */
	private InsurSelectorDialogBuilder buidler = null;
	private UserInfoINLogin userInfo = null;
	private DisplayMetrics displayMetrics = null;
	private LayoutInflater inflater;
	private SubmitInsurReuquest iReuquest;
	/**
	 * Row height in pixels for every coverage row, chosen in onCreate from the screen width.
	 */
	private int width = 0;
	public static final boolean CHECK_VALUE_TRUE = true;
	public static final boolean CHECK_VALUE_FALSE = false;
	/**
	 * Relations from the latest fetch. Every rebuild, toggle, dependency check and the final
	 * encoding read or rewrite this one list.
	 */
	private List<InsuranceRelationModel> baoInsuranceRelationList;
	/**
	 * Category buckets refilled on each rePlannin. Type 1 goes into ForcedDate, 2 into
	 * BusinessDate, 3 into AdditionalDate and 0 into deducDate. Type 0 entries get no block of
	 * their own; they show as the deductible tag of the row they depend on.
	 */
	private List<InsuranceRelationModel> ForcedDate = new ArrayList<InsuranceRelationModel>();
	private List<InsuranceRelationModel> BusinessDate = new ArrayList<InsuranceRelationModel>();
	private List<InsuranceRelationModel> AdditionalDate = new ArrayList<InsuranceRelationModel>();
	private List<InsuranceRelationModel> deducDate = new ArrayList<InsuranceRelationModel>();
	public static final int UPDATE_ALL = 1;// 更新到所有的视图中去
	public static final int UPDATE_ITEM = 2;// 只更新到底部视图中去
	public static final int RESULT_CODE = 1;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_choose_insur_layout;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the user on every resume and copies its id into the request, so confirmBtn sees
		// the latest user id.
		userInfo = Constants.getUserInfo();
		if (iReuquest != null&&userInfo!=null) {
			iReuquest.setUserId(userInfo.getId());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = LayoutInflater.from(this);

		displayMetrics = this.getResources().getDisplayMetrics();
		width = displayMetrics.widthPixels;
		// Maps screen width to a fixed row height: exactly 720 px gives 150, 1080 px or wider
		// gives 180, and any other width, such as 800, gives 160.
		if (width == 720) {
			width = 150;
		} else if (width >= 1080) {
			width = 180;
		} else {
			width = 160;
		}
		TCAgent.onPageStart(this,"page_buy_xzlist");
		initNavigationBar(R.string.insur_type_select_text);
		// The request must arrive as a Serializable extra under insurCompany. Without it the
		// screen closes at once and nothing is fetched.
		iReuquest = (SubmitInsurReuquest) getIntent()
				.getSerializableExtra("insurCompany");
		if (iReuquest == null) {
			finish();
		} else {
			// On first creation userInfo is still null here, because onResume assigns it after
			// onCreate; the id is then set in onResume.
			if (userInfo!=null) {
			iReuquest.setUserId(userInfo.getId());
			}
			findInsurModelByCompanyId(iReuquest);
		}

	}
	
	/*
	*  拼接选中的请求参数
	*/
	private String getInsurState() {
		if (baoInsuranceRelationList == null
				|| baoInsuranceRelationList.size() == 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < baoInsuranceRelationList.size(); i++) {
			InsuranceRelationModel insurModel = baoInsuranceRelationList.get(i);
			InsuranceTypeModel itmModel = insurModel.getBaoInsuranceType();
			int id = itmModel.getId();
			String insurName = itmModel.getName();
			String valu = "0";
			if (insurModel.isIscheck()) {
				valu = insurModel.getInsuranceItemValue().replace("W", "0000");
			}
			sb.append(id + ":" + insurName + ":" + valu);
			if (i != baoInsuranceRelationList.size() - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * 查询保险所有险种详情
	 * 
	 * @param iReuquest
	 */
	private void findInsurModelByCompanyId(SubmitInsurReuquest iReuquest) {
		APIClient.findInsurModelByCompanyId(iReuquest,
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
					public void onSuccess(int statusCode, String responseBody) {
						try {
							Gson gson = new Gson();
							InsurCompanyOfTypeResponse icResponse = gson
									.fromJson(responseBody,
											InsurCompanyOfTypeResponse.class);
							if (icResponse.isOK()) {
								if (baoInsuranceRelationList != null) {
									baoInsuranceRelationList.clear();
								}
								insurTipText.setText(icResponse.getData()
										.getInsurListTitle());
								baoInsuranceRelationList = icResponse.getData()
										.getInsuranceCase()
										.getBaoInsuranceRelationList();
								rePlannin(baoInsuranceRelationList,
										CHECK_VALUE_FALSE);

							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						// A toast shows only when NetworkUtil does not report the network as
						// unavailable and the failure carried content; otherwise the failure is
						// silent.
						if (!NetworkUtil.isNetworkUnavailable(ChooseInsurActivity.this)&&content!= null) {
							showToast(R.string.network_error);
						} 
					}
				});
	}

	/**
	 * On an OK response, opens ExamineActivity with code ok and the returned order, then
	 * onFinishActivity closes this screen. A response that is not OK, or a parse error, leaves the
	 * user here with no message.
	 */
	private void saveOrUpdateOrder(SubmitInsurReuquest iReuquest) {
		APIClient.saveOrUpdateOrder(iReuquest, new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				showLoadingView(R.string.loading_text);
			}

			@Override
			public void onSuccess(int statusCode, String responseBody) {
				try {
					Gson gson = new Gson();
					UserOrderResponse oResponse = gson.fromJson(responseBody,
							UserOrderResponse.class);
					if (oResponse.isOK()) {
						Intent intent = new Intent();
						intent.setClass(ChooseInsurActivity.this,
								ExamineActivity.class);
						intent.putExtra("code", "ok");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("order_item", oResponse.getData()
								.getOrder());
						startActivity(intent);
						onFinishActivity();
					}
				} catch (Exception e) {
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {
				if (!NetworkUtil.isNetworkUnavailable(ChooseInsurActivity.this)&&content!= null) {
					showToast(R.string.network_error);
				} 

			}

		});
	}

	@OnClick(R.id.confirm_btn)
	public void confirmBtn() {
		// The request fields are filled before the branch, so both the save path and the binding
		// path carry the encoded selections and channel 6. Saving needs a non-empty user id on the
		// request and a non-empty mobile on userInfo. Otherwise BoundUserPhoneActivity starts for
		// result with request code 1, and gets a null userId when no user is loaded.
		if (iReuquest == null) {
			showToast(R.string.date_error);
		} else {
			iReuquest.setInsurTypesList(getInsurState());
			iReuquest.setChannelId(6);
			if (StringUtil.isNotEmpty(iReuquest.getUserId())&&userInfo!=null&&StringUtil.isNotEmpty(userInfo.getMoblie())) {
				saveOrUpdateOrder(iReuquest);
			}else{
				Intent intent = new Intent();
				intent.putExtra("userId", userInfo==null?null:userInfo.getId());
				intent.setClass(this, BoundUserPhoneActivity.class);
				startActivityForResult(intent, 1);
			}

		}

	}

	/**
	 * Sends two local close actions before finishing, so any receivers registered for them through
	 * LocalBroadcastManager in this process can react; nothing outside the process sees them.
	 */
	private void onFinishActivity() {
		Intent boundIntent = new Intent();
		boundIntent.setAction("com.nationillegal.lebao.action.action_close_insur_list_activity");
		LocalBroadcastManager.getInstance(this).sendBroadcast(boundIntent);

		Intent intent = new Intent();
		intent.setAction("com.nationillegal.lebao.action.action_close_certif_activity");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

		this.finish();
	}

	/**
	 * Title and row container of one category block; the view passed in must contain both ids.
	 */
	class TopViewHelper {
		@InjectView(R.id.insur_item_linear)
		LinearLayout insurItemLinear;
		@InjectView(R.id.insu_title_id)
		TextView insurTitle;

		public TopViewHelper(View view) {
			ButterKnife.inject(this, view);
		}

	}

	/**
	 * Views of one coverage row inflated from activity_insur_item_layout.
	 */
	class ViewHelper {
		@InjectView(R.id.insu_name_id)
		TextView insurName;
		@InjectView(R.id.buy_rate)
		TextView buyRate;
		@InjectView(R.id.insu_state_image)
		ImageView insuStat;
		@InjectView(R.id.deduct_linear)
		LinearLayout deductLinear;
		@InjectView(R.id.insur_amount_id)
		TextView insurDesc;
		@InjectView(R.id.deduct_text)
		TextView deductText;
		@InjectView(R.id.insur_tip_ico)
		ImageView insurTipIco;
		@InjectView(R.id.top_item_layout)
		LinearLayout topItemLayout;
		@InjectView(R.id.line_view)
		View lineView;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TCAgent.onPageEnd(this,"page_buy_xzlist");
	}

	/**
	 * 更新主整个ListViewDate数据
	 * 
	 * @param upposition
	 *            险种Id
	 * @param model
	 *            对当前险种更新数据
	 */
	private void updateListMode(int upposition, InsuranceRelationModel model,
			int updateModel, boolean value) {
		InsuranceRelationModel NEEDRelationModel = null;
		// 找到当前险种在集合中的位置
		for (int i = 0; i < baoInsuranceRelationList.size(); i++) {
			NEEDRelationModel = baoInsuranceRelationList.get(i);
			if (upposition == NEEDRelationModel.getId()) {
				upposition = i;
				break;
			}
		}
		if (NEEDRelationModel == null) {
			showToast("程序错误");
			return;
		} else {
			if (updateModel == UPDATE_ALL) {
				update(NEEDRelationModel, value);
			}
			// 修改为选中和非选中状态的时候
			if (model.getInsuranceItemValue().equals("0")) {
				model.setInsuranceItemValue("1");
			} else if (model.getInsuranceItemValue().equals("1")) {
				model.setInsuranceItemValue("0");
			}
			model.setIscheck(value);
			baoInsuranceRelationList.remove(upposition);
			baoInsuranceRelationList.add(upposition, model);
			// 重新排版更新到view
			rePlannin(baoInsuranceRelationList, CHECK_VALUE_TRUE);

		}
	}

	/**
	 * 更新险种的选择或金额值并重新排版
	 * 
	 * @param bModel
	 *            当前要修改的保险险种
	 * @param upDevuleTitle
	 *            当前的险种选择或是金额信息
	 */

	private void update(InsuranceRelationModel bModel, String upDevuleTitle) {
		if (upDevuleTitle != null) {
			upDevuleTitle = upDevuleTitle.replace("W", "0000");
		}
		for (int i = 0; i < baoInsuranceRelationList.size(); i++) {
			InsuranceRelationModel Rmodel = baoInsuranceRelationList.get(i);
			if (bModel.getId() == Rmodel.getId()) {
				// 更新
				Rmodel.setInsuranceItemValue(upDevuleTitle);
				baoInsuranceRelationList.remove(i);
				baoInsuranceRelationList.add(i, Rmodel);
			}
		}
		rePlannin(baoInsuranceRelationList, CHECK_VALUE_TRUE);

	}

	/**
	 * 更新依赖当前险种的险种的选中状态
	 * 
	 * @param bModel
	 */
	private void update(InsuranceRelationModel bModel, boolean check) {
		for (int i = 0; i < baoInsuranceRelationList.size(); i++) {
			InsuranceRelationModel Rmodel = baoInsuranceRelationList.get(i);
			if (bModel.getBaoInsuranceType().getId() == Rmodel
					.getBaoInsuranceType().getNeedItemid()) {
				Rmodel.setIscheck(check);
				update(Rmodel, check);
			}
		}
	}

	/**
	 * 显示dialog内容
	 * 
	 * @param dialogData
	 */
	private void showDialogForInsurInfo(String[] dialogData,
			Serializable showValus, String item) {
		if (dialogData != null) {
			try {
				buidler = InsurSelectorDialogBuilder.getInstance(this);
				buidler.setDialogDate(dialogData);
				buidler.initDialog();
				buidler.setSer(showValus);
				buidler.setOnSaveListener(this);
				if (item.length()>4) {
					item=item.substring(0,item.length()-4)+"W";
				}
				buidler.setCurrentItem(item);
				buidler.show();
			} catch (Exception e) {
			}

		}

	}

	/**
	 * Turns a comma list of amounts into dialog labels. An entry longer than four characters loses
	 * its last four digits and gains a W, then padding so that one-, two- and three-digit prefixes
	 * line up: 50000 becomes 5W plus 11 spaces and 300000 becomes 30W plus 10. Shorter entries
	 * keep their text plus 9 spaces. Null input gives null.
	 */
	private String[] spitl(String ValString) {

		String[] str = null;
		String w_me = "        ";
		if (ValString == null) {
			str = null;
		} else {
			String[] strs = ValString.split(",");
			str = new String[strs.length];
			for (int i = 0; i < strs.length; i++) {
				int length = strs[i].length();
				String valueMo = "";
				if (length > 4) {
					String substring = strs[i].substring(0, length - 4);
					if (substring.length() == 1) {
						valueMo = substring + "W" + w_me + "   ";
						str[i] = valueMo;
					} else if (substring.length() == 2) {
						valueMo = substring + "W" + w_me + "  ";
						str[i] = valueMo;
					} else if (substring.length() == 3) {
						valueMo = substring + "W" + w_me + " ";
						str[i] = valueMo;
					}
				} else {
					valueMo = strs[i] + w_me + " ";
					str[i] = valueMo;
				}

			}
		}

		return str;
	}

	@Override
	public void onSaveSelectedDate(String amountOinsurType, Serializable SerModel) {
		if (amountOinsurType != null) {
			if (SerModel instanceof InsuranceRelationModel) {
				InsuranceRelationModel RelationModel = (InsuranceRelationModel) SerModel;
				// 更新选中的金额或选项值
				update(RelationModel, amountOinsurType.trim());
			}

		}
		buidler.dismiss();
	}

	/**
	 * 重新布局
	 * 
	 * @param baoInsuranceRelationList
	 */
	private void rePlannin(
			List<InsuranceRelationModel> baoInsuranceRelationList, boolean UP_DATA) {
		if (baoInsuranceRelationList != null) {
			showLoadingView();
			ForcedDate.clear();
			BusinessDate.clear();
			AdditionalDate.clear();
			deducDate.clear();
			// 统一转换数据
			for (int i = 0; i < baoInsuranceRelationList.size(); i++) {
				InsuranceRelationModel model = baoInsuranceRelationList.get(i);
				if (model.getInsuranceItemValue() != null) {
					if (!model.getInsuranceItemValue().equals("0")) {
						if (!UP_DATA) {// 如果不为更新就更新
							model.setIscheck(CHECK_VALUE_TRUE);
						}
					}
				}
				if (model.getBaoInsuranceType().getType() == 1) {
					ForcedDate.add(model);
				}
				if (model.getBaoInsuranceType().getType() == 2) {
					BusinessDate.add(model);
				}
				if (model.getBaoInsuranceType().getType() == 3) {
					AdditionalDate.add(model);
				}
				if (model.getBaoInsuranceType().getType() == 0) {
					deducDate.add(model);
				}
				// 把当前的重新刷新的险种更新到集合的对应位置去
				baoInsuranceRelationList.remove(i);
				baoInsuranceRelationList.add(i, model);
			}
			if (insurListView != null) {
				insurListView.removeAllViews();
			}

			initInsurDate("1", ForcedDate, null);
			initInsurDate("2", BusinessDate, deducDate);
			initInsurDate("3", AdditionalDate, deducDate);
			hideLoadingView();

		}
	}

	/**
	 * 按险种分类生成列表视图
	 * 
	 * @param date
	 * @param deductDate
	 */
	private void initInsurDate(String type_key_id,
			List<InsuranceRelationModel> date,
			final List<InsuranceRelationModel> deductDate) {
		if (date != null) {
			final View topView = inflater.inflate(
					R.layout.activity_choose_item_layout, null);
			TopViewHelper topHelper = new TopViewHelper(topView);
			// The key picks the block title; any key other than 1, 2 or 3 leaves the title unset.
			if (type_key_id.equals("1")) {
				topHelper.insurTitle.setText("强制险");
			} else if (type_key_id.equals("2")) {
				topHelper.insurTitle.setText("商业险");
			} else if (type_key_id.equals("3")) {
				topHelper.insurTitle.setText("商业附加险");
			}
			for (int i = 0; i < date.size(); i++) {

				final InsuranceRelationModel insuranceRelationModel = date
						.get(i);
				final InsuranceTypeModel insurModel = insuranceRelationModel
						.getBaoInsuranceType();
				View view = inflater.inflate(
						R.layout.activity_insur_item_layout, null);
				final ViewHelper helper = new ViewHelper(view);
				helper.insurName
				.setText((insurModel.getName()));
				// The details screen gets the row's type model as the insur_detail extra.
				helper.insurTipIco.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(mContext, InsurDetailsActivity.class);
						intent.putExtra("insur_detail", insurModel);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mContext.startActivity(intent);
					}
				});

				if (insuranceRelationModel.isIscheck()) {
					helper.insuStat
							.setBackgroundResource((R.drawable.choose_select));
				} else {
					helper.insuStat
							.setBackgroundResource((R.drawable.choose_nomal));
				}
				// 设置当前显示的险种和下面的视图
				helper.topItemLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (IsCheckNeedItemId(insurModel.getNeedItemid())) {
							updateItemMothed(insuranceRelationModel);
						} else {
							showToast(insurModel.getNeedItemRemarks());
						}
					}
				});
				helper.insuStat.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (IsCheckNeedItemId(insurModel.getNeedItemid())) {

							updateItemMothed(insuranceRelationModel);
						} else {
							showToast(insurModel.getNeedItemRemarks());
						}
					}
				});
				helper.buyRate.setText(insurModel.getBuyRemarks());
				// Each row gets the full width and the height chosen in onCreate.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, width);
				view.setLayoutParams(params);

				if (deductDate == null) {
					helper.deductLinear.setVisibility(View.GONE);
				} else {
					if (insuranceRelationModel.isIscheck()) {// 当有选择项的时候可以设置
						helper.deductLinear.setVisibility(View.VISIBLE);

						// An item list of exactly 0 means there is no amount choice, so the amount
						// text is hidden.
						if (!insurModel.getItemList().equals("0")) {
							String item = insuranceRelationModel
									.getInsuranceItemValue();
							// Amounts show in W form, so 100000 shows as 10W. A bare flag value of
							// 1 shows the first entry of the item list instead.
							if (item.length() > 4) {
								// 去掉末尾4位，用W表示
								item = item
										.substring(0, item.length() - 4) + "W";
							}else if(item.equals("1")){
								item=insurModel.getItemList().split(",")[0];
							}
							helper.insurDesc.setText(item);
							helper.insurDesc.setVisibility(View.VISIBLE);
							helper.insurDesc
									.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											if (!insurModel.getItemList()
													.equals("0")) {
												showDialogForInsurInfo(
														spitl(insurModel
																.getItemList()),
														insuranceRelationModel,
														insuranceRelationModel
																.getInsuranceItemValue());
											}

										}
									});
						} else {
							helper.insurDesc.setVisibility(View.GONE);
						}
						// Looks for a deductible whose type needs this row's type. The tag stays
						// hidden when nothing matches. The first match stops the scan, so its
						// check state and its click handler are the ones used.
						for (int i1 = 0; i1 < deductDate.size(); i1++) {
							final InsuranceRelationModel model = deductDate
									.get(i1);
							final InsuranceTypeModel model_d = model
									.getBaoInsuranceType();

							if (insurModel.getId() == model_d.getNeedItemid()) {
								// 获取需要的ID然后把值显示出来
								helper.deductText.setVisibility(View.VISIBLE);
								helper.deductText.setText("不计免赔");
								if (model.isIscheck()) {
									helper.deductText
											.setBackgroundResource(R.drawable.insur_btn_bg);
									helper.deductText
											.setTextColor(getResources()
													.getColor(R.color.white));
								} else {
									helper.deductText
											.setBackgroundResource(R.drawable.insur_bg_nomal);
									helper.deductText
											.setTextColor(getResources()
													.getColor(
															R.color.insur_btn_color));

								}
								helper.deductText
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												if (IsCheckNeedItemId(model_d
														.getNeedItemid())) {
													updateItemMothed(model);
												} else {
													showToast(model_d
															.getNeedItemRemarks());
												}
											}
										});
								break;
							} else {
								helper.deductText.setVisibility(View.GONE);
							}

						}

					} else {
						helper.deductLinear.setVisibility(View.GONE);
					}
				}
				// The divider under the last row of a block is hidden.
				if (i == date.size() - 1) {
					helper.lineView.setVisibility(View.GONE);
				}
				topHelper.insurItemLinear.addView(view);
			}
			insurListView.addView(topView);
		}

	}

	/**
	 * A checked relation is unchecked with UPDATE_ALL, so its dependants are unchecked too. An
	 * unchecked relation is checked with UPDATE_ITEM, which touches only that relation.
	 */
	private void updateItemMothed(InsuranceRelationModel model) {
		if (model != null) {
			int updateModel = UPDATE_ITEM;
			boolean updateV = true;
			if (model.isIscheck()) {
				updateModel = UPDATE_ALL;
				updateV = false;
			} else {
				updateModel = UPDATE_ITEM;
				updateV = true;
			}
			updateListMode(model.getId(), model, updateModel, updateV);
		}
	}

	/**
	 * 当前的险种是否满足选中项
	 * 
	 * @param id
	 * @return
	 */

	private boolean IsCheckNeedItemId(int id) {
		boolean isTrue = true;
		if (id == 0) {
			isTrue = true;
		} else {
			isTrue = false;
			List<InsuranceRelationModel> relationList = baoInsuranceRelationList;
			for (int i = 0; i < relationList.size(); i++) {
				InsuranceRelationModel relationModel = relationList.get(i);
				if (relationModel.getBaoInsuranceType().getId() == id) {
					isTrue = relationModel.isIscheck();
					break;
				}

			}
		}
		return isTrue;
	}
}
