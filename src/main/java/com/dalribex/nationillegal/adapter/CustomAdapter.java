/*
 * Feeds a pinned-header city list with three kinds of row, chosen by each ProvinceModel's code: a
 * grid of the user's selected cities, a grid of hot cities, and plain city rows grouped under
 * titles. getView inflates and recycles rows for each kind. The two grids read and update the
 * shared Constants.bufferList, keyed by city code, and call notifyDataSetChanged so the whole list
 * rebinds. Section titles come from comparing a row's title with its neighbours: needTitle shows a
 * title where the group changes, and isMove drives the pinned header's pushed-up state, which
 * onScroll forwards to PinnedHeaderListView.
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.widget.AutoGridView;
import com.dalribex.nationillegal.base.widget.PinnedHeaderListView;
import com.dalribex.nationillegal.http.response.ProvinceModel;
import com.dalribex.nationillegal.utils.ListUtil;

import java.util.List;

/**
 * @description  该adapter要使ListView中第一项为我们定制的项，在这里我们有如下步骤：
 * 1.声明我们定制项的类型变量及getItemViewType、getViewTypeCount两个方法
 * 2.在getView()和getItem()方法中重点对我们定制的项进行考虑
 * 3.具体逻辑参照代码
 */
public class CustomAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {
	/** 三项不同定制项的类型 */
	private final int TYPE_A = 0;
	/**
	 * Type values must stay within 0 to getViewTypeCount() minus 1, because ListView uses them to
	 * index its recycling pools.
	 */
	private final int TYPE_B = 1;
	private final int TYPE_C = 2;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	/**
	 * The list is held by reference, not copied. A null list makes getCount report zero rows.
	 */
	private List<ProvinceModel> mData = null;
	public CustomAdapter(Context context, List<ProvinceModel> data) {
		this.mContext = context;
		this.mData = data;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * @return int 类型总数
	 */
	@Override
	public int getViewTypeCount() {
		// Must match the three TYPE constants, because ListView keeps one recycle pool per type.
		return 3;
	}
	@Override
	public int getItemViewType(int position) {
		ProvinceModel mode=(ProvinceModel)getItem(position);
		// Code -1 marks the selected-cities row, 0 the hot-cities row, and any other code an
		// ordinary city. getItem returns null past the end, so position must be below getCount.
		return mode.getCode()==-1 ? TYPE_A : (mode.getCode()==0?TYPE_B:TYPE_C);
	}
	/**
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return View 根据item项类型的不同载入不同类型的view，并对其赋值
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// New rows are inflated from the layout for their kind and keep their holder in the tag
		// for later reuse.
		if (convertView == null) {
			switch (type) {
			case TYPE_A:
				convertView = mLayoutInflater.inflate(
						R.layout.activity_us_city_list_item_layout, null);
				SelViewHolder selectedViewHolder = new SelViewHolder(convertView);
				convertView.setTag(selectedViewHolder);
				break;
			case TYPE_B:
				convertView = mLayoutInflater.inflate(
						R.layout.activity_hot_city_list_item_layout, null);
				HotViewHolder hotViewHolder = new HotViewHolder(convertView);
				convertView.setTag(hotViewHolder);
				break;
			case TYPE_C:
				convertView = mLayoutInflater.inflate(
						R.layout.activity_city_list_item_layout, null);
				ViewHolder viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
				break;
			}
		} else {
			// A recycled view's kind is read back from its holder's class, so the cast below
			// always matches the view actually passed in.
			if ((convertView.getTag()) instanceof SelViewHolder) {
				type = TYPE_A;
			} else if ((convertView.getTag()) instanceof HotViewHolder) {
				type = TYPE_B;
			} else if ((convertView.getTag()) instanceof ViewHolder) {
				type = TYPE_C;
			}
		}

		switch (type) {
		case TYPE_A:
			SelViewHolder selectedViewHolder = (SelViewHolder) convertView.getTag();
			 final ProvinceModel selMode = (ProvinceModel)getItem(position);
			// The selected cities are rebuilt from the shared buffer on every bind, so additions
			// and removals show after notifyDataSetChanged.
			List<ProvinceModel> selList = ListUtil.iteratorMap(Constants.bufferList);
			// The grid is hidden only when the buffer yields an empty list.
			if(selList ==null|| selList.size()>0){
				selectedViewHolder.cityGrid.setVisibility(View.VISIBLE);
				//添加或移除第一个item中的城市列表
				final SelectCityGridViewAdapter selAdapter=new SelectCityGridViewAdapter(mContext, 1, selectedViewHolder.cityGrid);
				selAdapter.addAllData(selList);
				selectedViewHolder.cityGrid.setAdapter(selAdapter);
				// The grid fills the row's width, and its height wraps its content.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
				selectedViewHolder.cityGrid.setLayoutParams(params);
				selectedViewHolder.cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Tapping a selected city removes it from the shared buffer by city code
						// and from this grid's data, then rebinds the whole outer list.
						Constants.bufferList.remove(selAdapter.getItem(position).getCityCode());
						selAdapter.getData().remove(selAdapter.getItem(position));
						notifyDataSetChanged();
					}
				});
				selAdapter.notifyDataSetChanged();
			}else{
				selectedViewHolder.cityGrid.setVisibility(View.GONE);
			}
			// The same check follows for each kind: the title shows only on the first row of a
			// group.
			if (needTitle(position)) {
				selectedViewHolder.title.setText(selMode.getTitil());
				selectedViewHolder.title.setVisibility(View.VISIBLE);
			} else {
				selectedViewHolder.title.setVisibility(View.GONE);
			}
			break;
		case TYPE_B:
			HotViewHolder hotViewHolder = (HotViewHolder) convertView.getTag();
			ProvinceModel hotMode =(ProvinceModel)getItem(position);
			// The hot-city entries are nested inside this row's model rather than being separate
			// list rows.
			List<ProvinceModel> hotList=hotMode.getMyModel();
			//热门城市列表
			final HotCityGridViewAdapter adapter=new HotCityGridViewAdapter(mContext, 0, hotViewHolder.cityGrid);
			adapter.addAllData(hotList);
			hotViewHolder.cityGrid.setAdapter(adapter);
			LinearLayout.LayoutParams hotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
			hotViewHolder.cityGrid.setLayoutParams(hotParams);
			hotViewHolder.cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// At most five cities may be selected. Once five are held, a tap only shows a
					// tip.
					if(Constants.bufferList.size()==5){
						Toast.makeText(mContext, R.string.add_city_tip, Toast.LENGTH_LONG).show();
					}else{
						ProvinceModel mode = adapter.getItem(position);
						Object selected=Constants.bufferList.get(mode.getCityCode());
						// The buffer is keyed by city code, so a city already present is rejected
						// with a tip instead of being added twice.
						if(selected==null){
							Constants.bufferList.put(mode.getCityCode(), mode);
							// Rebinding the outer list refreshes the selected-cities row. The
							// local broadcast with this action then asks the listening screen to
							// close.
							CustomAdapter.this.notifyDataSetChanged();
							// 发送广播通知关闭页面
							LocalBroadcastManager.getInstance(mContext).sendBroadcast(
									new Intent("com.nationillegal.lebao.action_close_activty"));
						}else{
							Toast.makeText(mContext, R.string.add_city_exce_tip, Toast.LENGTH_LONG).show();
						}
					}
				}
			});
			if (needTitle(position)) {
				hotViewHolder.title.setText(hotMode.getTitil());
				hotViewHolder.title.setVisibility(View.VISIBLE);
			} else {
				hotViewHolder.title.setVisibility(View.GONE);
			}
			break;
		case TYPE_C:
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			ProvinceModel itemEntity = (ProvinceModel) getItem(position);
			viewHolder.content.setText(itemEntity.getCityName());
			if (needTitle(position)) {
				viewHolder.title.setText(itemEntity.getTitil());
				// For plain rows the whole title container is toggled, not just the text.
				viewHolder.titleLinear.setVisibility(View.VISIBLE);
			} else {
				viewHolder.titleLinear.setVisibility(View.GONE);
			}
			break;
		}
		return convertView;
	}
	@Override
	public int getCount() {
		return mData!=null?mData.size():0;
	}
	@Override
	public Object getItem(int position) {
		// Returns null for positions at or past the end, which needTitle and isMove rely on to
		// stop at the list's edge.
		return mData!=null&&position<getCount()?mData.get(position) : null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView has a header to update, so other list types are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	/*
	 * 列表为空时不显示Pinned Header(0)，下一项分组不同时返回上推状态(2)，否则显示(1)
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		// Example with titles A, A, B: position 0 gives 1 because the next row shares its title,
		// position 1 gives 2 because the next row starts group B, and position 2 gives 1 because
		// isMove finds no next item.
		if (getCount() == 0 || position < 0) {
			return 0;
		}

		if (isMove(position)) {
			return 2;
		}
		return 1;
	}

	/* 重点是配置Pinned Header要显示的定制项的具体内容 */
	@Override
	public void configurePinnedHeader(View headerView, int position, int alpaha) {
		ProvinceModel itemEntity = (ProvinceModel) getItem(position);
		String headerValue = itemEntity.getTitil();
		// An empty or null title leaves the header's text as it was.
		if (!TextUtils.isEmpty(headerValue)) {
			TextView headerTextView = (TextView) headerView.findViewById(R.id.header);
			headerTextView.setText(headerValue);

		}
	}

	/**
	 * Example with titles A, A, B: position 0 is always true, position 1 is false because it
	 * repeats A, and position 2 is true because B differs from A. A missing neighbour or a null
	 * title yields false.
	 */
	private boolean needTitle(int position) {
		if (position == 0) {
			return true;
		}
		if (position < 0) {
			return false;
		}
		ProvinceModel currentEntity = (ProvinceModel) getItem(position);
		ProvinceModel previousEntity = (ProvinceModel) getItem(position - 1);
		if (currentEntity == null || previousEntity == null) {
			return false;
		}
		String currentTitle = currentEntity.getTitil();
		String previousTitle = previousEntity.getTitil();
		if (previousTitle == null || currentTitle == null) {
			return false;
		}
		if (!currentTitle.equals(previousTitle)) {
			return true;
		}
		return false;
	}

	/**
	 * Compares with the following row, not the previous one. The last row has no next item, so it
	 * returns false.
	 */
	private boolean isMove(int position) {
		ProvinceModel currentEntity = (ProvinceModel) getItem(position);
		ProvinceModel nextEntity = (ProvinceModel) getItem(position + 1);
		if (currentEntity == null || nextEntity == null) {
			return false;
		}
		String currentTitle = currentEntity.getTitil();
		String nextTitle = nextEntity.getTitil();
		if (currentTitle == null || nextTitle == null) {
			return false;
		}
		if (!currentTitle.equals(nextTitle)) {
			return true;
		}
		return false;
	}

	/** 这里由于需要viewholder加入了butterknife */
	class ViewHolder {
		/**
		 * ButterKnife.inject fills these fields through the matching injector, so every id must
		 * exist in the row layout.
		 */
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.city_name)
		TextView content;
		@InjectView(R.id.title_linear)
		LinearLayout titleLinear;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	/** 这里由于需要viewholder加入了butterknife */
	class HotViewHolder {
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.hot_city_grid)
		AutoGridView cityGrid;

		public HotViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	/**
	 * Has the same fields as HotViewHolder, but as a separate class it lets getView tell the
	 * selected-cities row from the hot-cities row by the tag's class.
	 */
	class SelViewHolder {
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.hot_city_grid)
		AutoGridView cityGrid;

		public SelViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
