/*
 * Shows one insurance order for payment, lets the user edit it, and pays through the WeChat SDK.
 * onCreate takes only the order id from the "order_item" extra, and getOrderDetailInfo then
 * fetches the order. On that first reply a status-1 order is stored and findLowestPrice looks up
 * the best coupon, while the view is filled and a countdown on the remaining pay time enables the
 * pay button. Child screens for the insured person, the address and coupons report back through
 * onActivityResult. Paying posts an AppPayRequest, passes the returned parameters to WeChat, and
 * registers a local receiver that opens PayCompleteActivity on success.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.AppPayRequest;
import com.dalribex.nationillegal.http.request.CouponListRequest;
import com.dalribex.nationillegal.http.request.ObtainOrderRequest;
import com.dalribex.nationillegal.http.response.CouponListModel;
import com.dalribex.nationillegal.http.response.LowestPriceResponse;
import com.dalribex.nationillegal.http.response.PayModelResponse;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.http.response.UserOrderItem;
import com.dalribex.nationillegal.http.response.UserOrderResponse;
import com.dalribex.nationillegal.http.response.WXPayResponse;
import com.dalribex.nationillegal.utils.DateUtils;
import com.dalribex.nationillegal.utils.DoubleUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

/**
 * 订单详情页面
 *
 */
public class DetailsOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by DetailsOrderActivity$$ViewInjector, which must list the same ids and types. Adding
     * or removing a field here needs the same change there.
     */
    @InjectView(R.id.once_pay_btn)      Button oncePayBtn;
    @InjectView(R.id.effective_time)    TextView effTime;
    @InjectView(R.id.insur_car_num_text)   TextView insurCarNum;
    @InjectView(R.id.money_text)        TextView moneyText;
    @InjectView(R.id.address_text)      TextView addressText;
    @InjectView(R.id.effect_text)       TextView effectText;
    @InjectView(R.id.insur_pro_relative)     RelativeLayout insurProRelative;
    @InjectView(R.id.view_policy_relative)   RelativeLayout viewPolicyRelative;
    @InjectView(R.id.bao_money_text)         TextView baoMoneyText;
    @InjectView(R.id.insur_prorect_name)     TextView insurProrectName;
    @InjectView(R.id.assured_imag)           ImageView assuredImag;
    @InjectView(R.id.address_name_text)      TextView addressName;
    @InjectView(R.id.couponse_relative)      RelativeLayout couponseRelative;
    @InjectView(R.id.address_relative)       RelativeLayout addressRelative;
    @InjectView(R.id.coupon_text)            TextView couponseText;
    @InjectView(R.id.insur_company_text)     TextView insurCompany;
    @InjectView(R.id.address_phone_text)     TextView addressPhone;
    @InjectView(R.id.wx_pay_check)            CheckBox wxPayCheck;

    /**
     * The order as this screen last knew it. It stays null until the first server reply for a
     * status-1 order. It supplies every extra passed to child screens and the ids in the pay
     * request.
     */
    private UserOrderItem orderItem;


    public UserOrderItem getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(UserOrderItem orderItem) {
        this.orderItem = orderItem;
    }

    public CouponListModel getCoupItemMode() {
        return coupItemMode;
    }

    public void setCoupItemMode(CouponListModel coupItemMode) {
        this.coupItemMode = coupItemMode;
    }

    /**
     * The chosen coupon. It is set by findLowestPrice or by the coupon screen's result, and passed
     * on to the coupon and policy screens.
     */
    private CouponListModel coupItemMode;
    /**
     * Read once when the activity is constructed. onCreate closes the screen if it is null.
     */
    private UserInfoINLogin userInfo = Constants.getUserInfo();
    /**
     * Registered only after a pay request has been handed to WeChat, and unregistered in
     * onDestroy.
     */
    private ShowBrocastRecvice revcvice= null;
    /**
     * Reused for every order fetch. The user and order ids are set before each call.
     */
    private ObtainOrderRequest model = new ObtainOrderRequest();
    /**
     * onActivityResult compares these with the result code, not the request code. A child screen
     * must therefore set result 5 to report an edited order and result 8 to report a chosen
     * coupon.
     */
    public static final int UPDATE_MODEL_RESULT_CODE =  5;
    public static final int UPDATE_COUPON_RESULT_CODE = 8;

    /**
     * Created at construction with this activity as context. The app id is registered in onCreate
     * and again before each pay request.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);


    @Override
    public int getContentViewResId() {
        return R.layout.activity_details_order_layout;
    }
    /**
     * Created and started only when the first detail load reports remaining pay time. It is
     * cancelled in onDestroy.
     */
    private Countdown countdown = null;

    /**
     * Filled from the order request inside the fetch callback, just before findLowestPrice runs.
     */
    private CouponListRequest coupRequest = new CouponListRequest();

    /**
     * The pay button starts disabled with the inactive background, and only a positive remaining
     * pay time on the first load enables it. The intent's order is used only for its id. Leaving
     * orderItem null is what makes the first server reply take the first-load path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar(R.string.order_detalis_text);
        TCAgent.onPageStart(this, "page_buy_pay");
        initViewOnclick();
        oncePayBtn.setBackgroundResource(R.drawable.ver_code_btn_click_bg);
        oncePayBtn.setEnabled(false);
        UserOrderItem item = (UserOrderItem) getIntent().getSerializableExtra("order_item");
        if (item == null || userInfo == null) {
            showToast(R.string.date_error);
            finish();
        } else {
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            model.setUserId(userInfo.getId());
            model.setOrderId(item.getId());
            getOrderDetailInfo(model);
        }
    }

    /**
     * The coupon row is not wired here. It gets its listener in initViewFromOrder on the first
     * load, so coupons can be chosen only after the details arrive.
     */
    private void initViewOnclick() {
        viewPolicyRelative.setOnClickListener(this);
        addressRelative.setOnClickListener(this);
        insurProRelative.setOnClickListener(this);
        oncePayBtn.setOnClickListener(this);
        assuredImag.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // One intent serves every case. Each case adds its own extras and target, and the default
        // case leaves the intent unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.view_policy_relative:
                intent.putExtra("order_item",getOrderItem());
                intent.putExtra("couponse", getCoupItemMode());
                intent.setClass(this, CompleteDetailOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.insur_pro_relative:
                intent.putExtra("order_item",getOrderItem());
                intent.setClass(this, InsuredInfoActivity.class);
                // The insured-person and address screens share request code 5. Since
                // onActivityResult branches only on result codes, the two are handled the same
                // way.
                startActivityForResult(intent,UPDATE_MODEL_RESULT_CODE);
                break;
            case R.id.address_relative:
                intent.putExtra("order_item",getOrderItem());
                intent.setClass(this, DeliveryAddressActivity.class);
                startActivityForResult(intent,UPDATE_MODEL_RESULT_CODE);
                break;
            case R.id.couponse_relative:
                intent.setClass(this, CouponsActivity.class);
                intent.putExtra("coup_Item",getCoupItemMode());
                intent.putExtra("order_item",getOrderItem());
                startActivityForResult(intent,UPDATE_COUPON_RESULT_CODE);
                break;
            case R.id.assured_imag:
                intent.setClass(this, AssuredActivity.class);
                startActivity(intent);
                break;
            case R.id.once_pay_btn:
                submitRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the stored order's fields in order and shows the message for the first one that is
     * null. State, city and full address share one message. Only null counts as missing, so an
     * empty string passes.
     */
    private void submitRequest() {
        UserOrderItem or = getOrderItem();
        if (or == null) {
            showToast(R.string.date_error);
        } else if (or.getInsurName() == null) {
            showToast(R.string.insur_user_info_text);
        } else if (or.getInsurIdCard() == null) {
            showToast(R.string.input_insur_carid_not_null_tip);
        } else if (or.getRecipientName() == null) {
            showToast(R.string.recipient_user_info_text);
        } else if (or.getRecipientMobileNo() == null) {
            showToast(R.string.address_name_not_input_error);
        } else if (or.getRecipientState() == null) {
            showToast(R.string.perfect_not_set_text);
        } else if (or.getRecipientCity() == null) {
            showToast(R.string.perfect_not_set_text);
        } else if (or.getFullAddress() == null) {
            showToast(R.string.perfect_not_set_text);
        } else {
            AppPayRequest request = new AppPayRequest();
            // The numeric id is sent as text, with type "3" fixed.
            request.setOrderId(or.getId()+"");
            request.setType("3");
            // The coupon ids are whatever findLowestPrice or the coupon screen last put on the
            // stored order.
            if (getOrderItem() != null) {
                request.setCouponId(getOrderItem().getCouponId() + "");
                request.setCouponUserId(getOrderItem().getCouponUserId() + "");
            }
            payMethod(request);
        }
    }

    /**
     * Result 5 replaces the stored order with the returned one. It copies the current coupon ids
     * onto it first, so a chosen coupon survives the edit, then refetches. Because orderItem is
     * now non-null, that reply only refreshes the text fields; it does not restart the countdown
     * or the coupon lookup. Result 8 moves the coupon ids onto the stored order and recomputes the
     * price locally.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == UPDATE_MODEL_RESULT_CODE) && (data != null)) {
            UserOrderItem orderItemModel = (UserOrderItem) data.getSerializableExtra("order_item");
            if(orderItemModel == null)
                return;
            model.setUserId(userInfo.getId());
            model.setOrderId(getOrderItem().getId());
            orderItemModel.setCouponId(getOrderItem().getCouponId());
            orderItemModel.setCouponUserId(getOrderItem().getCouponUserId());
            setOrderItem(orderItemModel);
            getOrderDetailInfo(model);
        }
        if ((resultCode == UPDATE_COUPON_RESULT_CODE) && (data != null)) {
            CouponListModel coup = (CouponListModel) data.getSerializableExtra("couponse");
            if(coup != null) {
                setCoupItemMode(coup);
                getOrderItem().setCouponUserId(coup.getCouponUserId()+"");
                getOrderItem().setCouponId(coup.getCouponId()+"");
                setOrderItem(getOrderItem());
                initViewFromOrder(getOrderItem(), coup);
            }
        }
    }

    /**
     * The price to pay is the order total minus the coupon price, with no floor at zero. For
     * example, a total of 1200.0 with a 150.0 coupon shows 150 in the coupon line and 1050 as the
     * amount, both formatted by DoubleUtil.strTOformat.
     */
    private void initViewFromOrder(UserOrderItem item, CouponListModel coup) {
        double payPrice;
        payPrice = item.getInsurTotalPrice();
        if (coup != null)
            payPrice = payPrice - coup.getCouponPrice();
        couponseText.setText("已抵用  " + DoubleUtil.strTOformat(coup.getCouponPrice()) + " 元");
        moneyText.setText(DoubleUtil.strTOformat(payPrice));
    }

    /**
     * The loading view is shown before the request and hidden in onFinish, whatever the outcome.
     */
    private void getOrderDetailInfo(final ObtainOrderRequest model) {
        APIClient.getOrderPageFromUser(model, new AsyncHttpResponseHandler() {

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
                    // The order is read before the isOK check. If the data is missing, the
                    // exception is swallowed and the screen stays as it was.
                    UserOrderResponse response = new Gson().fromJson(content, UserOrderResponse.class);
                    UserOrderItem order = response.getData().getOrder();
                    if (response.isOK()) {
                        coupRequest.setOrderId(model.getOrderId()+"");
                        coupRequest.setUserId(model.getUserId());
                        // First-load branch. Only a status-1 order is stored and starts the coupon
                        // lookup. Any non-null order still goes through the full first-load
                        // display, and a null order closes the screen.
                        if (getOrderItem() == null) {
                            if (order != null && order.getOrderStatus() == 1) {
                                setOrderItem(order);
                                findLowestPrice(coupRequest);
                            }
                            if (order != null)
                                initViewFromOrder(order, true);
                            else
                                onActivityFinish();
                        } else {
                            // Later loads, after an edit, refresh only the text fields with the
                            // server's order.
                            initViewFromOrder(order, false);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Throwable error, String content) {

            }
        });
    }

    /**
     * Null insured-person and recipient values show as empty text. The address is the
     * state/city/town string with every space removed, followed by the full address: "A B C" and
     * "No. 5" give "ABCNo. 5". If state/city/town is null, the address text is left unchanged.
     */
    private void initViewFromOrder(UserOrderItem item, boolean flag) {
        insurCarNum.setText(item.getCarNo());
        insurCompany.setText(item.getInsurCompName());
        baoMoneyText.setText(DoubleUtil.strTOformat(item.getInsurTotalPrice()));
        insurProrectName.setText(item.getInsurName() == null ? "" : item.getInsurName());
        addressName.setText(item.getRecipientName() == null ? "" : item.getRecipientName());
        addressPhone.setText(item.getRecipientMobileNo() == null ? "" : item.getRecipientMobileNo());
        if (item.getStateCityTown() != null) {
            String city = item.getStateCityTown().replaceAll(" ","");
            addressText.setText(city + (item.getFullAddress() == null ? "" : item.getFullAddress()));
        }
        // Only on the first load: shows the server's pay price and starts a one-second countdown.
        // The remaining pay time is in seconds, so 900 becomes 900000 ms. Zero or less marks the
        // payment window expired. A pay price of zero also marks it expired, even if time remains.
        if (flag) {
            double payPrice;
            payPrice = item.getPayPrice();
            moneyText.setText(DoubleUtil.strTOformat(payPrice));

            if(item.getRemainPayTime() > 0){
                countdown = new Countdown(item.getRemainPayTime()*1000, 1000);
                countdown.start();
                oncePayBtn.setEnabled(true);
                oncePayBtn.setBackgroundResource(R.drawable.button_lin_bg);
            }else{
                invalid();
            }
            couponseRelative.setOnClickListener(this);
            if(item.getPayPrice() == 0 || (item.getPayPrice() == 0)){
                invalid();
            }
        }

    }


    /**
     * Asks the server for the best coupon for this order, with no loading view and no failure
     * handling. On success the coupon model is created if absent and given the returned ids. A
     * positive coupon price shows the discount and the total minus that price, and stores the ids
     * on the order so the pay request carries them. Otherwise "no coupon" text is shown. orderItem
     * is non-null here because this runs only after setOrderItem.
     */
    private void findLowestPrice(final CouponListRequest request) {
        APIClient.findLowestPrice(request, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    LowestPriceResponse response = new Gson().fromJson(content, LowestPriceResponse.class);
                    if (response.isOK()) {
                        if (coupItemMode == null)
                            coupItemMode = new CouponListModel();
                        else
                            coupItemMode = getCoupItemMode();
                        coupItemMode.setCouponId(response.getData().getCouponId());
                        coupItemMode.setCouponUserId(response.getData().getCouponUserId());
                        double couponPrice = response.getData().getCouponPrice();
                        if (couponPrice > 0) {
                            couponseText.setText("已抵用  " + DoubleUtil.strTOformat(couponPrice) + " 元");
                            double payPrice;
                            payPrice = getOrderItem().getInsurTotalPrice();
                            if (response.getData() != null)
                                payPrice = payPrice - response.getData().getCouponPrice();
                            moneyText.setText(DoubleUtil.strTOformat(payPrice));
                            getOrderItem().setCouponUserId(response.getData().getCouponUserId());
                            getOrderItem().setCouponId(response.getData().getCouponId()+"");
                            setOrderItem(getOrderItem());
                        } else {
                            couponseText.setText("无可用优惠券");
                        }
                    } else {
                        couponseText.setText("无可用优惠券");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Used when the first reply has no order, so the screen closes instead of showing empty
     * fields.
     */
    private void onActivityFinish() {
        finish();
    }


    /**
     * The loading view is shown before posting. On success, and only while the screen is not
     * finishing, the server's payInfo is copied into a PayReq. "Sign=WXPay" is the fixed package
     * value that WeChat app payment uses. Any parse error shows the data-error message. The
     * receiver is registered only after sendReq, ready for the success broadcast.
     */
    private void payMethod(final AppPayRequest request) {
        APIClient.appPayMethod(request, new AsyncHttpResponseHandler() {

            @Override
            protected void onPreExecute() {
                showLoadingView("正在跳转支付...");
            }

            @Override
            public void onFailure(Throwable error) {
                hideLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (!isFinishing()) {
                    hideLoadingView();
                    try {
                        PayModelResponse response = new Gson().fromJson(content, PayModelResponse.class);
                        WXPayResponse res = response.getData().getPayInfo();
                        PayReq request = new PayReq();
                        request.appId = res.getAppid();
                        request.partnerId = res.getPartnerid();
                        request.prepayId = res.getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = res.getNoncestr();
                        request.timeStamp = res.getTimestamp();
                        request.sign = res.getSign();
                        msgApi.registerApp("YOUR_WECHAT_APP_ID");
                        msgApi.sendReq(request);
                        reigthBrocast();
                    } catch (Exception e) {
                        showToast(R.string.date_error);
                    }
                }
            }

            // This two-argument failure callback shows the network message, while the one-argument
            // one above hides the loading view.
            @Override
            public void onFailure(Throwable error, String content) {
                if (!isFinishing()) {
                    showToast(R.string.net_error_text);
                }
            }
        });
    }


    /**
     * Ends the page tracking started in onCreate. It unregisters the receiver and cancels the
     * countdown, so neither calls back into a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TCAgent.onPageEnd(this, "page_buy_pay");
        if(revcvice != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(revcvice);
        if(countdown != null)
            countdown.cancel();
    }

    /**
     * Replaces any earlier receiver, so repeated pay taps leave a single registration. It listens
     * only on LocalBroadcastManager, so the success signal must be sent from inside the app.
     */
    private void reigthBrocast() {
        IntentFilter filter = new IntentFilter();
        if(revcvice != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(revcvice);
        revcvice = new ShowBrocastRecvice();
        filter.addAction("com.nationillegal.lebao.action.action_show_view_pay_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(revcvice, filter);
    }


    /**
     * Reuses the received intent: it adds the stored order and points the intent at
     * PayCompleteActivity, so any extras in the broadcast travel with it. Then it closes this
     * screen.
     */
    class ShowBrocastRecvice extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.nationillegal.lebao.action.action_show_view_pay_success")) {
                intent.putExtra("order_item", getOrderItem());
                intent.setClass(DetailsOrderActivity.this, PayCompleteActivity.class);
                startActivity(intent);
                onactivityFinish();
            }
        }
    }

    private void onactivityFinish() {
        finish();
    }


    /**
     * Each tick shows the remaining time, formatted by DateUtils.dateDiff, and the end marks
     * payment expired. The effTime checks skip the update once the views have been reset.
     */
    class Countdown extends CountDownTimer {
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if(effTime != null) {
                invalid();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(effTime !=null) {
                effTime.setText(DateUtils.dateDiff(millisUntilFinished));
            }
        }

    }
    /**
     * Shows the expired text centred, hides the effect label, and disables the pay button with the
     * inactive background. It is called when no time remains, when the countdown ends, or when the
     * pay price is zero. It does not cancel a running countdown.
     */
    private void invalid(){
        effTime.setText("支付时间已失效!");
        effTime.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        effectText.setVisibility(View.GONE);
        oncePayBtn.setBackgroundResource(R.drawable.ver_code_btn_click_bg);
        oncePayBtn.setEnabled(false);
    }

}
