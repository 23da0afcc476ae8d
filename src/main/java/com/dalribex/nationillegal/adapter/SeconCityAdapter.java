/*
 * Shows each ProvinceModel as a single row with its city name, using the same row layout and view
 * lookup as the weather-city list, and keeps the city code on the name TextView's tag.
 */
package com.dalribex.nationillegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.http.response.ProvinceModel;

@SuppressLint("InflateParams")
public class SeconCityAdapter extends BaseAdapter<ProvinceModel> {

	public SeconCityAdapter(Context context) {
		super(context);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHelper viewHelper = null;
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered; later calls read the
			// ViewHelper back from the tag.
			convertView = mInflater.inflate(R.layout.activity_secondary_item_layout, null);
			viewHelper = new ViewHelper(convertView);
			convertView.setTag(viewHelper);
		} else {
			viewHelper = (ViewHelper) convertView.getTag();
		}
		viewHelper.seconName.setText(getItem(position).getCityName());
		// Unlike the weather-city adapter, the code is stored as returned, without
		// Integer.valueOf, so code that reads the tag must cast it to that type.
		viewHelper.seconName.setTag(getItem(position).getCityCode());
		return convertView;
	}

	class ViewHelper {

		@InjectView(R.id.city_secon_name)
		TextView seconName;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
