/*
 * Lists city names in a recycled list, one WeatherCityModel per row, reusing the ViewHelper kept
 * in a recycled row's tag.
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
import com.dalribex.nationillegal.http.request.WeatherCityModel;

public class WaetherCitySeconAdapter extends BaseAdapter<WeatherCityModel>{
	public WaetherCitySeconAdapter(Context context) {
		super(context);
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHelper holder;
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.activity_secondary_item_layout,null);
			holder=new ViewHelper(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHelper) convertView.getTag();
		}
		
		holder.seconName.setText(getItem(position).getCityTempName());
		// The city code is kept as an Integer in the name view's own tag, so code that receives
		// that view can read it back. The row's tag stays the ViewHelper.
		holder.seconName.setTag(Integer.valueOf(getItem(position).getCityCode()));
		return convertView;
	}
	class ViewHelper {
    	public ViewHelper(View mView) {
			ButterKnife.inject(this, mView);
		}
    	@InjectView(R.id.city_secon_name)
    	TextView seconName;//城市名称
    }
}
