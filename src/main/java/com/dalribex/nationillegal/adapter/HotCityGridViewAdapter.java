/*
 * Shows ProvinceModel city names in a grid and can show a delete button on each cell. The
 * construction code decides whether the delete button appears. A cell view is inflated once, and
 * its ViewHelper is stored as the view's tag for reuse. Pressing delete removes the city code from
 * Constants.bufferList, removes the item from the adapter's data and redraws the grid.
 */
package com.dalribex.nationillegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.http.response.ProvinceModel;

public class HotCityGridViewAdapter extends BaseAdapter<ProvinceModel> {
	/**
	 * Set once in the constructor. A value of 0 hides every delete button, and any other value
	 * shows them and attaches a click handler.
	 */
	private int code;

	public HotCityGridViewAdapter(Context context, int code, GridView gv) {
		super(context);
		this.code = code;
	}

	@Override
	public View getView(final int position, View contetView, ViewGroup parent) {
		ViewHelper helper = null;
		// A recycled view already carries its ViewHelper as its tag, so only a fresh view is
		// inflated and injected.
		if (contetView == null) {
			contetView = mInflater.inflate(R.layout.activity_hot_city_item,
					null);
			helper = new ViewHelper(contetView);
			contetView.setTag(helper);
		} else {
			helper = (ViewHelper) contetView.getTag();
		}
		final ProvinceModel mode = getItem(position);
		helper.abbText.setText(mode.getCityName());
		helper.abbText.setTag(position);
		
		if(code == 0){
			// Recycled cells are re-bound on every call, so both branches set visibility. Without
			// this, a cell could keep the state it had for another item.
			helper.delBtn.setVisibility(View.GONE);
		}else{
			helper.delBtn.setVisibility(View.VISIBLE);
			helper.delBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The city code is read while getItem(position) still returns the clicked
					// item. After getData().remove, the same position would point to the next
					// city. So this line must stay before the removal.
					Constants.bufferList.remove(getItem(position).getCityCode());
					getData().remove(getItem(position));
					notifyDataSetChanged();
				}
			});
		}
		
		helper.delBtn.setTag(contetView);
		return contetView;
	}

	class ViewHelper {
		@InjectView(R.id.abb_text)
		TextView abbText;
		@InjectView(R.id.del_btn)
		ImageView delBtn;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
