/*
 * Shows LimitItem entries in a grid, one day label and one limit number per cell. A cell's
 * ViewHelper is kept as its tag for reuse. The first cell's day label gets a different colour from
 * all the others.
 */
package com.dalribex.nationillegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.http.request.LimitItem;

public class LimitGridAdapter extends BaseAdapter<LimitItem> {

	public LimitGridAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper viewHelper = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.activity_limit_item_layout, null);
			viewHelper = new ViewHelper(convertView);
			convertView.setTag(viewHelper);
		} else {
			viewHelper = (ViewHelper) convertView.getTag();
		}
		LimitItem item = getItem(position);
		// Position 0 gets insure_color and every other position gets order_text_color. Both
		// branches are needed because a recycled cell keeps whatever colour it had for its
		// previous position.
		if(position == 0){
			viewHelper.today.setTextColor(mContext.getResources().getColor(R.color.insure_color));
		}else{
			viewHelper.today.setTextColor(mContext.getResources().getColor(R.color.order_text_color));
		}
		viewHelper.today.setText(item.getDay());
		viewHelper.limitNum.setText(item.getLimitNum());
		return convertView;
	}

	class ViewHelper {
		@InjectView(R.id.limit_num)
		TextView limitNum;
		@InjectView(R.id.today)
		TextView today;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
