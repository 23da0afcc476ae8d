/*
 * Pages a list of MainPageItemModel entries as banner images in a ViewPager. Data arrives through
 * setDate, and getCount reports 0 until a list is set. instantiateItem inflates a new page for
 * each position, loads its poster into the image and adds the page to the container. For items
 * with jump type 1, it also makes the image open RecommentActivity. destroyItem removes the page
 * again. The page view itself is the key object, which isViewFromObject compares by identity.
 */
package com.dalribex.nationillegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.RecommentActivity;
import com.dalribex.nationillegal.http.response.MainPageItemModel;
import com.dalribex.nationillegal.utils.Util;

import java.util.List;

/**
 * 保险广告栏
 */
@SuppressLint("InflateParams")
public class InsurBannerAdapter extends PagerAdapter {
	private Context context;
	private LayoutInflater minflater;
	/**
	 * The list is stored by reference, not copied, so changes the caller makes to it show up in
	 * getCount and in new pages.
	 */
	private List<MainPageItemModel> mainList;

	public InsurBannerAdapter(Context context) {
		this.context = context;
		this.minflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference only. The pager shows the new count after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setDate(List<MainPageItemModel> mainList) {
		this.mainList = mainList;
	}

	/**
	 * Empties the shared list in place, which also empties the caller's list. A null list is left
	 * as is, so getCount then returns 0.
	 */
	public void clearDate() {
		if (mainList != null) {
			mainList.clear();
		}
	}

	@Override
	public int getCount() {
		return mainList == null ? 0 : mainList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new page is inflated with no parent for every position, and no view is reused between
		// pages.
		View view = minflater.inflate(
				R.layout.activitiy_insur_banner_item_layout, null);
		ViewHolder viewholder = new ViewHolder(view);
		final MainPageItemModel itemModel = mainList.get(position);
		Util.showImagForInternet(itemModel.getPosterLink(),
				viewholder.preferImage, R.drawable.self_defule);
		// Only jumpType 1 gets a click listener. For any other value the image has no listener and
		// clicks do nothing.
		if(itemModel.getJumpType()==1){
			viewholder.preferImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, RecommentActivity.class);
					// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
					// Activity. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
					// RecommentActivity in the task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("flag", 1);
					// This putExtra call compiles only because MainPageItemModel is Serializable
					// or Parcelable. The whole model travels to RecommentActivity together with
					// flag 1.
					intent.putExtra("recomment", itemModel);
					context.startActivity(intent);
				}
			});
		}
	
		// The view added here is also returned as the key object, which is what isViewFromObject
		// and destroyItem rely on.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Casts the key back to the page view. This works because instantiateItem returned that
		// view.
		View view = (View) object;
		container.removeView(view);
	}

	class ViewHolder {
		@InjectView(R.id.prefer_image)
		ImageView preferImage;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
