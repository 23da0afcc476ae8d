/*
 * Shows each hot brand as a grid cell with its name and a logo fetched over the network through
 * Util.showImagForInternet.
 */
package com.dalribex.nationillegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.http.response.DBCarTypeListModel;
import com.dalribex.nationillegal.utils.Util;

/**
 * 热门品牌
 */
@SuppressLint("InflateParams")
public class HotTypeGridViewAdapter extends BaseAdapter<DBCarTypeListModel> {

	public HotTypeGridViewAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View contetView, ViewGroup parent) {
		if (contetView == null) {
			// A cell is inflated only when no recycled one is given; name and logo are set for
			// every position so a reused cell never keeps the previous brand.
			contetView = mInflater.inflate(R.layout.activity_hot_type_layout, null);
		}
		DBCarTypeListModel mode = getItem(position);
		((TextView) contetView.findViewById(R.id.type_name_text)).setText(mode.getBrandName());
		// The item holds a relative logo path, which is joined here to a fixed base address;
		// car_nomal is passed as the drawable argument.
		Util.showImagForInternet("http://api.carbrand.example" + mode.getBrandLogoUrl(),
				(ImageView) contetView.findViewById(R.id.logo_ico), R.drawable.car_nomal);
		return contetView;
	}

}
