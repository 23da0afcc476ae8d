/*
 * Shows coupon records as rows of the coupons_list layout. A ViewHelper is created once per
 * inflated row and kept in the row's tag. Each getView call then refills the holder's poster
 * image, title, content and end date from the item at that position.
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
import com.dalribex.nationillegal.http.response.MyDatad;
import com.dalribex.nationillegal.utils.Util;

public class CouponAdapter extends BaseAdapter<MyDatad> {

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHelper helper = null;
        // A new row is inflated and bound only when no recycled view is passed in. Otherwise the
        // holder is taken from the recycled view's tag, which must be a ViewHelper.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.coupons_list, null);
            helper = new ViewHelper(convertView);
            convertView.setTag(helper);
        } else {
            helper = (ViewHelper) convertView.getTag();
        }
        MyDatad item = getItem(position);
        // The poster URL from the item is loaded into coupImage through Util, with the self_defule
        // drawable passed along.
        Util.showImagForInternet(item.getPoster_link(), helper.coupImage, R.drawable.self_defule);
        // The title goes into the field bound to couponse_money, and the end date goes into
        // valid_date_id.
        helper.coupMoneyText.setText(item.getTitle());
        helper.coupContent.setText(item.getContent());
        helper.validDateText.setText(item.getEnd_date());
        return convertView;
    }

    /**
     * Holds the five views of one coupon row, injected from that row's layout.
     */
    class ViewHelper {
        @InjectView(R.id.couponse_money)
        TextView coupMoneyText;
        @InjectView(R.id.couponse_id)
        ImageView coupImage;
        @InjectView(R.id.couponse_content)
        TextView coupContent;
        @InjectView(R.id.couponse_bg_lin)
        LinearLayout couponseLin;
        @InjectView(R.id.valid_date_id)
        TextView validDateText;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
