package com.dalribex.nationillegal.activity.insurance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.response.CouponListModel;
import com.dalribex.nationillegal.http.response.UserOrderItem;
import com.dalribex.nationillegal.utils.DoubleUtil;

/*
*  订单详情页面
* */

@SuppressLint("InflateParams")
public class CompleteDetailOrderActivity extends BaseActivity {

    @InjectView(R.id.car_info_linear)
    LinearLayout carInfoLinear;

    @InjectView(R.id.brand_model_text)
    TextView brandModel;

    @InjectView(R.id.insur_car_num_text)
    TextView carNumText;

    @InjectView(R.id.engine_text)
    TextView engineText;

    @InjectView(R.id.reigth_date_text)
    TextView reigthDateText;

    @InjectView(R.id.car_manage_linear)
    LinearLayout carManageLinear;

    @InjectView(R.id.business_text)
    TextView businessText;

    @InjectView(R.id.discount_money)
    TextView discountMoney;

    @InjectView(R.id.address_phone_text)
    TextView addressPhone;

    @InjectView(R.id.insur_card_id_text)
    TextView insuCardId;

    @InjectView(R.id.insur_name)
    TextView insurName;

    @InjectView(R.id.insur_list_linear)
    LinearLayout insurList;

    @InjectView(R.id.business_risks_id)
    TextView busineRiskId;

    @InjectView(R.id.insur_card_id_manage_text)
    TextView cardIdManage;

    @InjectView(R.id.str_date_text)
    TextView strText;

    @InjectView(R.id.car_manage_name)
    TextView carManageName;

    @InjectView(R.id.address_text)
    TextView addressText;

    @InjectView(R.id.strong_risk_text)
    TextView strongRisk;

    @InjectView(R.id.insur_linear)
    LinearLayout insurLinear;

    @InjectView(R.id.address_name_text)
    TextView addressName;

    @InjectView(R.id.money_count_text)
    TextView moneyCount;

    @InjectView(R.id.car_frame_text)
    TextView carFrameText;

    @InjectView(R.id.address_linear)
    LinearLayout addressLinear;

    @InjectView(R.id.travel_tax_text)
    TextView travelTax;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_complete_order_detail_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar(R.string.order_detalis_text);
        // The extra keys "order_item" and "couponse" must match the ones the sender used. The
        // coupon extra may be absent and is passed on as null.
        UserOrderItem orderItem = (UserOrderItem) getIntent().getSerializableExtra("order_item");
        CouponListModel coupMode = (CouponListModel) getIntent().getSerializableExtra("couponse");
        // Without an order the screen shows an error toast and closes before any view is filled.
        if (orderItem == null) {
            showToast(R.string.date_error);
            finish();
        } else {
            initViewData(orderItem, coupMode);
        }
    }

    /**
     * 初始化数据
     */
    private void initViewData(UserOrderItem order, CouponListModel coupMode) {

        //车辆信息
        if (order.getCarNo() == null) {
            // A null plate number hides the whole vehicle block. Inside it each detail is set only
            // when non-null, so a missing one keeps the layout's default text.
            carInfoLinear.setVisibility(View.GONE);
        } else {
            carInfoLinear.setVisibility(View.VISIBLE);
            carNumText.setText(order.getCarNo());
            if (order.getVinNo() != null) {
                carFrameText.setText(order.getVinNo());
            }
            if (order.getEngineNo() != null) {
                engineText.setText(order.getEngineNo());
            }

            if (order.getBrandNo() != null) {
                brandModel.setText(order.getBrandNo());
            }
            if (order.getRegisterDate() != null) {
                reigthDateText.setText(order.getRegisterDate());
            }
        }

        //车主信息
        if (order.getCarOwnersName() == null) {
            carManageLinear.setVisibility(View.GONE);
        } else {
            carManageLinear.setVisibility(View.VISIBLE);
            carManageName.setText(order.getCarOwnersName());
            if (order.getCarIdCard() != null) {
                cardIdManage.setText(order.getCarIdCard());
            }
        }
        //投保人信息
        if (order.getInsurName() == null) {
            insurLinear.setVisibility(View.GONE);
        } else {
            insurLinear.setVisibility(View.VISIBLE);
            insurName.setText(order.getInsurName());
            if (order.getInsurIdCard() != null) {
                insuCardId.setText(order.getInsurIdCard());
            }
        }
        //收货信息
        if (order.getRecipientName() == null) {
            addressLinear.setVisibility(View.GONE);
        } else {
            addressLinear.setVisibility(View.VISIBLE);
            if (order.getRecipientName() != null) {
                addressName.setText(order.getRecipientName());
            }
            if (order.getRecipientMobileNo() != null) {
                addressPhone.setText(order.getRecipientMobileNo());
            }
            // The region is put before the full address, and a null full address adds nothing. A
            // null region leaves the address text unset even when a full address exists.
            String address = order.getStateCityTown();
            if (address != null) {
                addressText.setText(address + (order.getFullAddress() == null ? "" : order.getFullAddress()));
            }
        }
        //商业险 起保日
        businessText.setText(order.getBussiInsurEffecDate());
        //交强险 起保日
        strText.setText(order.getTrafficInsurEffecDate());

        if (order.getInsurPriceList() != null) {
            // Entries are comma-separated, and each entry is colon-separated with at least five
            // parts. Fewer parts throw ArrayIndexOutOfBoundsException in getInsurClassLayout, and
            // a non-numeric fourth part throws NumberFormatException.
            String[] insurPric = order.getInsurPriceList().split(",");
            for (int i = 0; i < insurPric.length; i++) {
                View insurItemLayout = getInsurClassLayout(insurPric[i]);
                if (insurItemLayout != null) {
                    insurList.addView(insurItemLayout);
                }
            }
            // A one-pixel divider is appended after the rows, only when the list holds at least
            // one child.
            if (insurList.getChildCount() > 0) {
                View view = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                view.setBackgroundColor(getResources().getColor(R.color.lin_color));
                view.setLayoutParams(params);
                insurList.addView(view);
            }
        }
        //优惠
        if (order != null && order.getDiscountAmount() > 0) {
            discountMoney.setText("已优惠 " + DoubleUtil.strTOformat(order.getDiscountAmount()) + " 元");
        }
        //商业险费
        busineRiskId.setText(DoubleUtil.strTOformat(order.getInsurBussiPrice()));
        //交强险费
        strongRisk.setText(DoubleUtil.strTOformat(order.getInsurTrafficPrice()));
        //车船税费
        travelTax.setText(DoubleUtil.strTOformat(order.getInsurCarPrice()));
        //总费用
        double payPrice = order.getPayPrice();

        // The total is the order's pay price as given, not the sum of the three fees above.
        moneyCount.setText(DoubleUtil.strTOformat(payPrice));

    }


    /**
     * Builds one insurance row from "x:name:coverage:price:extra". Returns null for a null entry,
     * a coverage of "0" or a price of 0, and the caller skips null.
     */
    private View getInsurClassLayout(String insurPric) {
        if (insurPric == null) {
            return null;
        } else {
            String[] insurInfo = insurPric.split(":");
            //根据参数返回险种的布局
            View view = LayoutInflater.from(this).inflate(R.layout.activity_insur_class_layout, null);
            ViewHelper viewHelper = new ViewHelper(view);
            String insurName = insurInfo[1];//险种名称

            String insurPr = insurInfo[2];//险种保额
            double price = Double.parseDouble(insurInfo[3]);
            String insrP = insurInfo[4];

            if (insurPr.equals("0")) {
                return null;
            } else {
                // Coverage longer than four characters drops its last four digits and adds W, e.g.
                // "500000" gives "name(50W)". Other values except "1" are shown as they are, e.g.
                // "5000" gives "name(5000)".
                int length = insurPr.length();
                if (length > 4) {
                    String substr = insurPr.substring(0, length - 4);
                    insurName += "(" + substr + "W)";
                } else if (!insurPr.equals("1")) {
                    insurName += "(" + insurPr + ")";
                } else {
                    // With coverage "1" the fifth part labels the row, unless it reads "0" or
                    // "0.0".
                    if (!insrP.equals("0.0") && !insrP.equals("0") && !insrP.equals("0.0")) {
                        insurName += "(" + insrP + ")";
                    }
                }
                // A zero price drops the row even when its coverage is non-zero.
                if (price == 0) {
                    return null;
                } else {
                    viewHelper.insuClassName.setText(insurName);
                    viewHelper.insurMoney.setText(DoubleUtil.strTOformat(price));
                    return view;
                }
            }
        }
    }

    /**
     * Holds the two text views of one inflated insurance row. The row layout must contain both
     * ids, or binding fails.
     */
    class ViewHelper {
        @InjectView(R.id.insur_class_name)
        TextView insuClassName;

        @InjectView(R.id.insur_money_text)
        TextView insurMoney;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
