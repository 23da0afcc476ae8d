/*
 * Lets the user edit the insured person's name and ID card number for an order passed as
 * "order_item". onCreate fills both fields from the order, cardEdit is upper-cased as the user
 * types, and the confirm button runs checkInsurInfo, which validates both values and builds a
 * SubmitInsurReuquest. updateInsurInfo sends it through APIClient and parses the reply with Gson.
 * On an OK reply carrying an order, it returns that order to the caller with
 * DetailsOrderActivity.UPDATE_MODEL_RESULT_CODE and finishes.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.APIClient;
import com.dalribex.nationillegal.http.request.SubmitInsurReuquest;
import com.dalribex.nationillegal.http.response.UserOrderItem;
import com.dalribex.nationillegal.http.response.UserOrderResponse;
import com.dalribex.nationillegal.utils.NetworkUtil;
import com.dalribex.nationillegal.utils.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 保险信息页
 */
public class InsuredInfoActivity extends BaseActivity implements View.OnClickListener
{
    @InjectView(R.id.insured_edit)
    EditText insuredEdit;

    @InjectView(R.id.confirm_btn)
    Button confirmBtn;

    @InjectView(R.id.card_edit)
    EditText cardEdit;

    // 订单
    private UserOrderItem orderItem;

    @Override
    public int getContentViewResId()
    {
        return R.layout.activity_insured_info_layout;
    }

    public UserOrderItem getOrderItem()
    {
        return orderItem;
    }

    public void setOrderItem(UserOrderItem orderItem)
    {
        this.orderItem = orderItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initNavigationBar(R.string.prorect);
        UserOrderItem inItem = (UserOrderItem) getIntent().getSerializableExtra("order_item");
        // Without an order the page shows a toast and finishes; no button listener is attached, so
        // checkInsurInfo can never run with a null order.
        if (inItem == null)
        {
            showToast(R.string.date_error);
            finish();
        } else
        {
            setOrderItem(inItem);
            initViewFrom(inItem);
        }
    }

    /**
     * 加载界面
     */
    private void initViewFrom(UserOrderItem item)
    {
        // Null order values become empty text.
        insuredEdit.setText(item.getInsurName() == null ? "" : item.getInsurName());  

        cardEdit.setText(item.getInsurIdCard() == null ? "" : item.getInsurIdCard());
        // 预约保险
        confirmBtn.setOnClickListener(this);
        // 身份证号输入转为大写
        cardEdit.addTextChangedListener(new TextWatcher()
        {
            String str = "";

            @SuppressLint("DefaultLocale")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // setText calls back into onTextChanged, so text is only rewritten when its length
                // differs from str; the nested call sees the same length and stops. E.g. typing
                // "x" after "12" gives length 3 against 2, so str becomes "12x", the field becomes
                // "12X" and the cursor moves to the end.
                if (s.length() != str.length())
                {
                    str = s.toString();
                    cardEdit.setText(s.toString().toUpperCase());
                    cardEdit.setSelection(s.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        confirmBtn.setOnTouchListener(touch);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.confirm_btn:

                checkInsurInfo();

                break;
            default:
                break;
        }
    }

    /**
     * 检查保险信息
     */
    private void checkInsurInfo()
    {
        String insurName = insuredEdit.getText().toString().trim();
        // isNotEmpty is negated, so empty or all-space input shows the not-null tip.
        if (!StringUtil.isNotEmpty(insurName))
        {
            showToast(R.string.input_insur_name_not_null_tip);
            return;
        }

        // One-character names are refused; two or more characters pass.
        if (insurName.length() == 1)
        {
            showToast(R.string.input_insur_name_error);
            return;
        }

        String cardId = cardEdit.getText().toString().trim();

        if (!StringUtil.isNotEmpty(cardId))
        {
            showToast(R.string.input_insur_carid_not_null_tip);
            return;
        }

        // matches needs the whole string to fit: 14 or 17 digits followed by one digit or letter,
        // 15 or 18 characters in all; e.g. 17 digits plus "X" passes, while 16 digits plus "X"
        // fails.
        String match = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
        if (!cardId.matches(match))
        {
            showToast(R.string.input_insur_carid_error);
            return;
        }

        UserOrderItem order = getOrderItem();

        // 请求参数
        SubmitInsurReuquest model = new SubmitInsurReuquest();
        // orderItem is set in onCreate before the button listener exists, so it is non-null here;
        // the id is sent as a string.
        model.setId(String.valueOf(order.getId()));
        model.setInsurName(insurName);
        model.setInsurIdCard(cardId);
        updateInsurInfo(model);

    }

    /**
     * 修改保险信息
     */
    private void updateInsurInfo(SubmitInsurReuquest model)
    {
        APIClient.saveOrUpdateOrder(model, new AsyncHttpResponseHandler()
        {
            @Override
            protected void onPreExecute()
            {
                // The loading view shown here is hidden in onFinish, which runs after both success
                // and failure.
                showLoadingView(R.string.loading_text);

            }

            @Override
            public void onFinish()
            {
                hideLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content)
            {
                try
                {
                    Gson gson = new Gson();
                    UserOrderResponse userOrderResponse = gson.fromJson(content,
                            UserOrderResponse.class);
                    // Only an OK reply with a non-null order sets a result and finishes; any other
                    // reply leaves the page open, and parse errors are caught and printed.
                    if (userOrderResponse.isOK())
                    {
                        UserOrderItem resItem = userOrderResponse.getData().getOrder();
                        if (resItem != null)
                        {
                            Intent intent = new Intent();
                            // 传入订单参数
                            intent.putExtra("order_item", resItem);
                            // The caller gets the updated order under the same "order_item" key
                            // that was used to open this page.
                            setResult(DetailsOrderActivity.UPDATE_MODEL_RESULT_CODE, intent);
                            onActivityFinish();
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable error, String content)
            {
                // The network-error toast shows only when NetworkUtil does not report the network
                // as unavailable and the failure carried content.
                if (!NetworkUtil.isNetworkUnavailable(InsuredInfoActivity.this) && content != null)
                {
                    showToast(R.string.network_error);
                }
            }
        });
    }
    /**
     * 结束本页面
     */
    private void onActivityFinish()
    {
        finish();
    }
}
