/*
 * Grid adapter over WeatherCityModel items that shows each city's temperature name and shows or
 * hides a per-row delete button according to the code passed at construction. getView reuses
 * recycled rows: a ViewHelper is built once per inflated row, stored in the row's tag and read
 * back on later calls.
 */
package com.dalribex.nationillegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.http.request.WeatherCityModel;

@SuppressLint("InflateParams")
public class WeatherGridAdapter extends BaseAdapter<WeatherCityModel> {
	private int code;

	public WeatherGridAdapter(Context context, int code, GridView gv) {
		super(context);
		this.code = code;
	}

	@Override
	public View getView(int position, View contetView, ViewGroup parent) {
		ViewHelper helper = null;
		if (contetView == null) {
			// Inflating with a null parent means the item root's own layout params are not
			// applied; the helper binds its views once here.
			contetView = mInflater.inflate(R.layout.activity_hot_city_item, null);
			helper = new ViewHelper(contetView);
			contetView.setTag(helper);
		} else {
			helper = (ViewHelper) contetView.getTag();
		}
		// Rebinding happens on every call, so a recycled row always shows the item at its new
		// position.
		WeatherCityModel mode = getItem(position);
		helper.abbText.setText(mode.getCityTempName());
		// The text view carries its row index and the button carries the whole row view, so a
		// listener can read back which row was touched.
		helper.abbText.setTag(position);
		// 删除按钮仅在 code 不为 0 时显示
		if (code == 0) {
			helper.delBtn.setVisibility(View.GONE);
		} else {
			helper.delBtn.setVisibility(View.VISIBLE);
		}
		helper.delBtn.setTag(contetView);
		return contetView;
	}

	class ViewHelper {
		@InjectView(R.id.del_btn)
		ImageView delBtn;
		@InjectView(R.id.abb_text)
		TextView abbText;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
