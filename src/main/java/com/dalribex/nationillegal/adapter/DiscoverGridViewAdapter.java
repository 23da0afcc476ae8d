/*
 * Fills each cell of a discover grid with a MainButtonItem's title and an icon derived from its
 * poster link. Links starting with http load through Util.showImagForInternet. Other links go
 * through Util.showImag, and the cell also gets a fixed background chosen by its position.
 */
package com.dalribex.nationillegal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.http.response.MainButtonItem;
import com.dalribex.nationillegal.utils.Util;

public class DiscoverGridViewAdapter extends BaseAdapter<MainButtonItem> {
	private String link;
	private String poster;
	private String[] split;
	/**
	 * A shared field reassigned on every getView call. It only holds the holder of the cell
	 * currently being bound.
	 */
	private ViewHolder viewHolder;

	public DiscoverGridViewAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_discover_gridview, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		MainButtonItem mode = getItem(position);
		String title = mode.getTitle();
		viewHolder.insur_text.setText(title);
		
		poster = mode.getPosterLink();
		split = poster.split(".png");
		link=split[0]+"_normal"+".png";
		String discover = split[0]+"_clicked"+".png";
		if (poster.startsWith("http")) {
			// 到网上下载图片
			Util.showImagForInternet(link, viewHolder.secondImage,
					R.drawable.touming);
		} else {
			// 到本地找图片,默认对应关系
			Util.showImag(link, viewHolder.secondImage,
					R.drawable.touming);
			// Only positions 0 to 7 get a background here. Later cells keep whatever background
			// the recycled view already had.
			switch (position) {
			case 0:
				viewHolder.secondImage.setBackgroundResource(R.drawable.accz_normal);
				break;
			case 1:
				viewHolder.secondImage.setBackgroundResource(R.drawable.cxfx_normal);
				break;
			case 2:
				viewHolder.secondImage.setBackgroundResource(R.drawable.gjmc_normal);
				break;
			case 3:
				viewHolder.secondImage.setBackgroundResource(R.drawable.qcwy_normal);
				break;
			case 4:
				viewHolder.secondImage.setBackgroundResource(R.drawable.wydj_normal);
				break;
			case 5:
				viewHolder.secondImage.setBackgroundResource(R.drawable.xzjs_normal);
				break;
			case 6:
				viewHolder.secondImage.setBackgroundResource(R.drawable.yhtx_normal);
				break;
			case 7:
				viewHolder.secondImage.setBackgroundResource(R.drawable.yjlc_normal);
				break;
			default:
				break;
			}
		}
		
		return convertView;
	}
	/**还加入了butterknife*/
	class ViewHolder {
		@InjectView(R.id.secondImage)
		ImageView secondImage;

		@InjectView(R.id.insur_text)
		TextView insur_text;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
			
		}
	}
}
