/*
 * Lets the user edit the recipient name, phone, region and street address of an order passed in
 * under "order_item", then sends the edits to the server. onCreate requires that order, fills the
 * form from it and wires the clicks. Tapping the region text opens CitySelectionActivity, and its
 * result stores state, city and town in the shared request model. Confirm validates the fields,
 * adds the order id, name, phone and address to that same model and posts it through
 * APIClient.saveOrUpdateOrder. If the reply carries an order, it is returned to the caller with
 * DetailsOrderActivity.UPDATE_MODEL_RESULT_CODE and the screen closes.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.SubmitInsurReuquest;
import com.dalribex.nationillegal.http.response.UserOrderItem;
import com.dalribex.nationillegal.http.response.UserOrderResponse;
import com.dalribex.nationillegal.utils.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 添加收货地址
 *
 */
public class DeliveryAddressActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Request code used when starting the city picker and matched again in onActivityResult.
     */
    public static final int SELECTION_CITY_CODE = 0X03;

    @InjectView(R.id.add_delive_edit)
    EditText addDeliveEdit;

    @InjectView(R.id.add_phone_edit)
    EditText addPhoneEdit;

    @InjectView(R.id.add_name_edit)
    EditText addNameEdit;

    @InjectView(R.id.confirm_btn)
    Button confirmBtn;

    @InjectView(R.id.add_prvon_text)
    TextView addPrvonText;

    /**
     * Order read from the intent in onCreate; its id is the one sent on submit.
     */
    private UserOrderItem orderItem;
    /**
     * Created once and filled over the screen's life: region parts when a city is picked, the rest
     * on each confirm, so earlier values stay until they are overwritten.
     */
    private SubmitInsurReuquest model = new SubmitInsurReuquest();

    public UserOrderItem getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(UserOrderItem orderItem) {
        this.orderItem = orderItem;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_delivery_address_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar(R.string.address_delivery_title);
        // The order must arrive as a Serializable extra. Without it the screen shows an error and
        // closes before any listener is attached, so the later handlers can rely on orderItem
        // being set.
        UserOrderItem order = (UserOrderItem) getIntent().getSerializableExtra
                ("order_item");
        if (order == null) {
            showToast(R.string.date_error);
            finish();
            return;
        }
        confirmBtn.setOnClickListener(this);
        confirmBtn.setOnTouchListener(touch);

        addPrvonText.setOnClickListener(this);
        addPrvonText.setOnTouchListener(touch);
        setOrderItem(order);
        //依据收货信息重绘 UI
        initViewFrom(order);
    }

    /**
     * 依据收货信息重绘 UI
     */
    private void initViewFrom(UserOrderItem order) {
        // Null name or phone become empty text instead of the word "null".
        addNameEdit.setText((order.getRecipientName() == null) ? "" : order
                .getRecipientName());
        addPhoneEdit.setText((order.getRecipientMobileNo() == null) ? ""
                : order.getRecipientMobileNo());
        // The region label and street address are filled only when the order has a stateCityTown
        // value. The model's region fields are not filled from the order, only from a city pick.
        if (order.getStateCityTown() != null) {
            String citys = order.getStateCityTown();
            addPrvonText.setText(citys);
            addDeliveEdit.setText(order.getFullAddress());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                // 确认
                subimtAddressInfo();
                break;
            case R.id.add_prvon_text:
                // 选择城市
                Intent intent = new Intent();
                intent.setClass(this, CitySelectionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The choice comes back through onActivityResult with SELECTION_CITY_CODE.
                startActivityForResult(intent, SELECTION_CITY_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city request is handled and resultCode is not checked, so any returned data is
        // applied.
        switch (requestCode) {
            case SELECTION_CITY_CODE:
                // 城市
                if (data != null) {
                    // The three parts go into the model, while "cityText" is only displayed. A
                    // pick that returns no data leaves both the model and the label unchanged.
                    String province = data.getStringExtra("province");
                    model.setRecipientState(province);
                    String city = data.getStringExtra("city");
                    model.setRecipientCity(city);
                    String city_proper = data.getStringExtra("city_proper");
                    model.setRecipientTown(city_proper);

                    String fullAddress = data.getStringExtra("cityText");

                    addPrvonText.setText(fullAddress);
                }
                break;
        }
    }

    /**
     * 确认收货信息
     */
    private void subimtAddressInfo() {
        // Checks run in order and stop at the first failure with its own toast, so the user sees
        // one problem at a time.
        String addName = addNameEdit.getText().toString().trim();
        if (!StringUtil.isNotEmpty(addName)) {
            showToast(R.string.input_addtess_name_hint);
            return;
        }

        // A name that is one character after trimming is rejected; for example " A " becomes "A"
        // and fails.
        if (addName.length() == 1) {
            showToast(R.string.input_address_name_error);
            return;
        }

        String addPhone = addPhoneEdit.getText().toString().trim();
        if (!StringUtil.isNotEmpty(addPhone)) {
            showToast(R.string.input_address_phone_hint);
            return;
        }

        // Eleven digits: a 1, then 3, 5, 7 or 8, then nine more. "13812345678" passes, while
        // "12812345678" and "1381234567" fail.
        String telMatch = "[1][3578]\\d{9}";
        if (!addPhone.matches(telMatch)) {
            showToast(R.string.input_address_phone_error_hint);
            return;
        }

        if (addPrvonText.getText().toString() == null) {
            showToast(R.string.selection_city_tip);
            return;
        }

        String address = addDeliveEdit.getText().toString().trim();
        if (!StringUtil.isNotEmpty(address)) {
            showToast(R.string.input_detail_addres_text);
            return;
        }
        // Non-null here because onCreate closes the screen when no order is given.
        UserOrderItem item = getOrderItem();
        // The order id is sent as a string, made by appending an empty string.
        model.setId(item.getId() + "");
        model.setRecipientName(addName);
        model.setRecipientMobileNo(addPhone);
        model.setFullAddress(address);
        updateInsurInfo(model);
    }

    private void updateInsurInfo(SubmitInsurReuquest model) {
        APIClient.saveOrUpdateOrder(model,
                new AsyncHttpResponseHandler() {
                    @Override
                    protected void onPreExecute() {
                        // The loading view is shown before the request and hidden in onFinish.
                        showLoadingView(R.string.loading_text);
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingView();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        try {
                            // A parse error or missing data is caught and only printed, leaving
                            // the screen open with no message to the user.
                            UserOrderResponse response = new Gson().fromJson(
                                    content, UserOrderResponse.class);
                            if (response.isOK()) {
                                UserOrderItem order = response.getData()
                                        .getOrder();
                                // The result is set and the screen closed only when the server
                                // reports OK and returns an order; otherwise the form stays as it
                                // is.
                                if (order != null) {
                                    Intent intent = new Intent();
                                    // 提交订单成功
                                    intent.putExtra(
                                            "order_item",
                                            order);
                                    // The updated order goes back under the same "order_item" key
                                    // the screen was started with.
                                    DeliveryAddressActivity.this.setResult(DetailsOrderActivity.UPDATE_MODEL_RESULT_CODE,
                                            intent);
                                    onActivityFinish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        // On a network failure only a toast is shown; the filled form stays so the
                        // user can confirm again.
                        showToast(R.string.net_error_text);
                    }
                });
    }

    /**
     * 结束 Activity
     */
    private void onActivityFinish() {
        // Only closes the screen; the caller sees whatever result was set just before.
        finish();
    }

}
