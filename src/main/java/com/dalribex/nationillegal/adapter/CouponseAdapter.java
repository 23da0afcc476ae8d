/*
 * Lists coupons split into a usable group and an unusable group, styling each row by availability
 * and marking at most one row as chosen. setState sizes the check array to the current item count,
 * and setPosition marks one index in it. getView reads check[position] to set the pressed state.
 * So setState must run after the data is loaded and before any row is drawn.
 */
package com.dalribex.nationillegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.http.response.CouponListModel;
import com.dalribex.nationillegal.utils.Util;

public class CouponseAdapter extends BaseAdapter<CouponListModel> {
    /**
     * Holds one selection flag per item. It stays null until setState is called.
     */
    private boolean[] check = null;

    public void setState() {
        // The length is fixed at getCount() when this runs, so it must be called again whenever
        // the number of items changes.
        check = new boolean[getCount()];
    }

    public CouponseAdapter(Context context) {
        super(context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHelper viewHelper = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_couponse_item_layout, null);
            viewHelper = new ViewHelper(convertView);
            convertView.setTag(viewHelper);
        } else {
            viewHelper = (ViewHelper) convertView.getTag();
        }
        CouponListModel item = getItem(position);
        // The null check comes first, so a missing best flag gets the normal background. Only the
        // exact string "1" gets the selector background.
        if (item.getIsBest() != null && item.getIsBest().equals("1")) {
            viewHelper.coupCheck.setBackgroundResource(R.drawable.couponse_selector_btn);
        } else {
            viewHelper.coupCheck.setBackgroundResource(R.drawable.couponse_nomal_btn);
        }
        // An available value of 1 means usable. The usable header, with its coupon count, shows
        // only at position 0, so usable coupons are expected to come first in the list.
        if (item.getAvailable() == 1) {
            if (position == 0) {
                viewHelper.coupState.setVisibility(View.VISIBLE);
                viewHelper.coupState.setText("————可用优惠券(" + item.getCoupCount() + "张)————");
            } else {
                viewHelper.coupState.setVisibility(View.GONE);
            }
            // The background and title colour are set in both branches, so a recycled row never
            // keeps the other group's styling.
            viewHelper.couponseLin.setBackgroundResource(R.drawable.couponse_bg);
            viewHelper.coupMoneyText.setTextColor(mContext.getResources().getColor(R.color.button_bg));
        } else {
            // In the unusable group, the header shows only on items whose isShow() is true. This
            // lets the data mark which row starts that group.
            if (item.isShow()) {
                viewHelper.coupState.setVisibility(View.VISIBLE);
                viewHelper.coupState.setText("————不可用优惠券(" + item.getCoupCount() + "张)————");
            } else {
                viewHelper.coupState.setVisibility(View.GONE);
            }
            viewHelper.couponseLin.setBackgroundResource(R.drawable.not_use_bg);
            viewHelper.coupMoneyText.setTextColor(mContext.getResources().getColor(R.color.couponse_text_color));
        }
        Util.showImagForInternet(item.getPostLink(), viewHelper.coupImage, R.drawable.default_img);
        viewHelper.coupMoneyText.setText(item.getTitle());
        viewHelper.coupContent.setText(item.getContent());
        // The check icon looks pressed only for the index marked by setPosition.
        viewHelper.coupCheck.setPressed(check[position]);
        viewHelper.validDateText.setText(item.getEndDate());
        return convertView;
    }

    /**
     * Marks only the given index as true and every other index as false. For example, with length
     * 4 and position 2 the result is [false, false, true, false]. A position outside the array
     * clears all flags.
     */
    public void setPosition(int position) {
        for (int i = 0; i < check.length; i++) {
            if (position == i) {
                check[i] = true;
            } else {
                check[i] = false;
            }
        }
    }

    /**
     * Holds the seven views of one coupon row, among them the check image and the group label.
     */
    class ViewHelper {
        @InjectView(R.id.couponse_bg_lin)
        LinearLayout couponseLin;
        @InjectView(R.id.coup_check)
        ImageView coupCheck;
        @InjectView(R.id.couponse_money)
        TextView coupMoneyText;
        @InjectView(R.id.couponse_id)
        ImageView coupImage;
        @InjectView(R.id.couponse_state)
        TextView coupState;
        @InjectView(R.id.couponse_content)
        TextView coupContent;
        @InjectView(R.id.valid_date_id)
        TextView validDateText;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
