/*
 * Fills each list row with the brand name of a DBCarTypeListModel item, reusing a recycled row
 * view when the list provides one.
 */
package com.dalribex.nationillegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.http.response.DBCarTypeListModel;

/**
 * 二级车系列表
 */
@SuppressLint("InflateParams")
public class CarTypeListAdapter extends BaseAdapter<DBCarTypeListModel> {

	public CarTypeListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has the item layout, so inflation happens only when none is
		// given; the text is still reset for every position.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_secondary_item_layout, null);
		}
		TextView seconName = (TextView) convertView.findViewById(R.id.city_secon_name);
		seconName.setText(getItem(position).getBrandName());
		return convertView;
	}

}
