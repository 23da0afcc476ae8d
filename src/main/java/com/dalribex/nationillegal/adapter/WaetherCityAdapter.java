/*
 * Drives a sectioned city list shown in a PinnedHeaderListView. Items whose code is 0 become a row
 * holding a grid of hot cities, and all others become a single city row. A row shows its section
 * title only when that title differs from the previous item's. On scroll, onScroll passes the
 * first visible position to the list, and getPinnedHeaderState and configurePinnedHeader decide
 * how the header is drawn. Tapping a city in a hot grid sends a local broadcast carrying that
 * city.
 */
package com.dalribex.nationillegal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.AutoGridView;
import com.dalribex.nationillegal.base.widget.PinnedHeaderListView;
import com.dalribex.nationillegal.http.request.WeatherCityModel;

import java.util.List;

/**
 * Use the PinnedHeaderListView.
 */
public class WaetherCityAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {
	
	private Context mContext;
	private List<WeatherCityModel> mData;
	private LayoutInflater mLayoutInflater;
	 /**
	  * View type ids, which must lie in 0 to getViewTypeCount()-1: 0 for hot-grid rows and 1 for
	  * city rows.
	  */
	 private final int TYPE_A=0X00;
	 private final int TYPE_B=0X01;
	
	public WaetherCityAdapter(Context pContext,List<WeatherCityModel> pData){
		mContext=pContext;
		mData=pData;
		mLayoutInflater=LayoutInflater.from(mContext);
	}


	@Override
	public int getViewTypeCount() {
		return 2;
	}


	@Override
    public int getItemViewType(int position) {
        WeatherCityModel mode = (WeatherCityModel)getItem(position);
        // getItem returns null past the end, so this is only usable with a position below
        // getCount().
        return mode.getCode()==0 ? TYPE_A : TYPE_B;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder=null;
		HotViewHolder hotViewHolder=null;
		final WeatherGridAdapter adapter;
		 int mType=getItemViewType(position);
		if(convertView==null){
			switch (mType) {
			case TYPE_A:
				convertView =mLayoutInflater.inflate(R.layout.activity_hot_city_list_item_layout, null);
				hotViewHolder=new HotViewHolder(convertView);
				convertView .setTag(hotViewHolder);
				break;
			case TYPE_B:
				convertView =mLayoutInflater.inflate(R.layout.activity_city_list_item_layout, null);
				viewHolder=new ViewHolder(convertView);
				convertView .setTag(viewHolder);
				break;
				
			}
			
		}else{
			// For a recycled view, the type comes from its tag's class rather than from the item.
			// ListView only hands back a view of the same item type, so the two agree.
			if(convertView.getTag() instanceof HotViewHolder){
				mType=TYPE_A;
			}else if (convertView.getTag() instanceof ViewHolder) {
				mType=TYPE_B;
			}
		}
		switch (mType) {
		case TYPE_A:
			hotViewHolder=(HotViewHolder) convertView .getTag();
			WeatherCityModel hotMode = (WeatherCityModel) getItem(position);
			List<WeatherCityModel> hotList = hotMode.getMyModel();
			// A new WeatherGridAdapter is built and set on every bind, so the grid always shows
			// this item's getMyModel list. The click listener below captures this adapter, so a
			// tap resolves to a city of this row.
			adapter = new WeatherGridAdapter(mContext, 0, hotViewHolder.cityGrid);
			adapter.addAllData(hotList);
			hotViewHolder.cityGrid.setAdapter(adapter);
			LinearLayout.LayoutParams hotParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			hotViewHolder.cityGrid.setLayoutParams(hotParams);
			hotViewHolder.cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// Here position is the grid cell, not the list row, because the parameter
					// shadows the outer one.
					WeatherCityModel cityMode = adapter.getItem(position);
					Intent intent =new Intent();
					// Receivers registered for this action with LocalBroadcastManager get the
					// chosen model under the key cityMode.
					intent.setAction("com.nationillegal.lebao.action_close_activity_waether");
					intent.putExtra("cityMode", cityMode);
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
				}
			});
			// 设置数据和分类
			if (needTitle(position)) {
				hotViewHolder.title.setText(hotMode.getTitil());
				hotViewHolder.title.setVisibility(View.VISIBLE);
			} else {
				hotViewHolder.title.setVisibility(View.GONE);
			}
			break;
		case TYPE_B:
			viewHolder=(ViewHolder) convertView .getTag();
			WeatherCityModel itemEntity = (WeatherCityModel) getItem(position);
			viewHolder.content.setText(itemEntity.getCityTempName());
			// 设置数据和分类
			if (needTitle(position)) {
				viewHolder.title.setText(itemEntity.getTitil());
				viewHolder.titleLinear.setVisibility(View.VISIBLE);
			} else {
				viewHolder.titleLinear.setVisibility(View.GONE);
			}
			break;
		}
		return convertView;
	}

	class ViewHolder {
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

		@InjectView(R.id.city_name)
		TextView content;
		@InjectView(R.id.title_linear)
		LinearLayout titleLinear;
		@InjectView(R.id.title)
		TextView title;
	}
	
	class HotViewHolder {
		public HotViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.hot_city_grid)
		AutoGridView cityGrid;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or a position at or past the count.
		return mData != null && position < getCount() ? mData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView is told the first visible position; other list views scroll
		// without header handling.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}



	/**
	 * 0：不显示固定标题 1：显示固定标题 2：固定标题被下一组推上
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		// Example: with titles A, A, B, position 1 returns 2 because item 2 starts a new section,
		// while position 0 returns 1. An empty list or a negative position returns 0.
		if (getCount() == 0 || position < 0)
			return 0;
		if (isMove(position)) {
			return 2;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View headerView, int position, int alpaha) {
		WeatherCityModel itemEntity = (WeatherCityModel) getItem(position);
		String headerValue = itemEntity.getTitil();

		// The header text changes only when the item's title is non-empty; otherwise the header
		// keeps its previous text.
		if (!TextUtils.isEmpty(headerValue)) {
			TextView headerTextView = (TextView) headerView
					.findViewById(R.id.header);
			headerTextView.setText(headerValue);
		}

	}

	/**
	 * 判断是否需要显示标题
	 * 
	 * @param position
	 *            位置
	 * @return boolean,true表示需要显示标题 false 表示不需要显示标题
	 */
	private boolean needTitle(int position) {
		// Position 0 always starts a section. A later position needs a title only when it and the
		// previous item both have non-null titles that differ. For example, titles A then B at
		// positions 4 and 5 give true for 5.
		if (position == 0) {
			return true;
		} else if (position < 0) {
			return false;
		} else {
			WeatherCityModel currentEntity = (WeatherCityModel) getItem(position);
			WeatherCityModel previousEntity = (WeatherCityModel) getItem(position - 1);
			if (currentEntity == null || previousEntity == null) {
				return false;
			} else {
				String currentTitle = currentEntity.getTitil();
				String previousTitle = previousEntity.getTitil();
				if (previousTitle == null || currentTitle == null) {
					return false;
				} else {
					return !currentTitle.equals(previousTitle);
				}
			}
		}
	}

	/**
	 * 判断是否需要动画
	 * 
	 * @param position
	 *            位置
	 * @return true表示当前项与下一项标题不同
	 */
	private boolean isMove(int position) {
		// The last item has no next item, so getItem returns null and this gives false. A null
		// title on either side also gives false.
		WeatherCityModel currentEntity = (WeatherCityModel) getItem(position);
		WeatherCityModel nextEntity = (WeatherCityModel) getItem(position + 1);
		if (currentEntity == null || nextEntity == null) {
			return false;
		} else {
			String currentTitle = currentEntity.getTitil();
			String nextTitle = nextEntity.getTitil();
			if (currentTitle == null || nextTitle == null) {
				return false;
			} else {
				return !currentTitle.equals(nextTitle);
			}

		}
	}

	
	
}
