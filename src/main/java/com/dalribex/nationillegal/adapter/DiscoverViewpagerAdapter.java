/*
 * Drives an endlessly scrolling banner of posters: the page count is Integer.MAX_VALUE, and each
 * page position wraps onto the poster list by modulo. Each page is an ImageView, loaded from a web
 * link or given a fixed drawable. A tap looks up the MainButtonItem at the same wrapped index in
 * the HomeData user info list to decide which screen to open.
 */
package com.dalribex.nationillegal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.WebViewActivity;
import com.dalribex.nationillegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.nationillegal.http.response.HomeData;
import com.dalribex.nationillegal.http.response.MainButtonItem;
import com.dalribex.nationillegal.login.WdentificationActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DiscoverViewpagerAdapter extends PagerAdapter {
	private List<String> mlist;
	private Context mcontext;
	private HomeData data;
	
	public DiscoverViewpagerAdapter(List<String> mlist,HomeData  data,Context mcontext) {
		this.mlist=mlist;
		this.data=data;
		this.mcontext=mcontext;
	}
	@Override
	public int getCount() {
		// The huge count makes the pager seem endless. Real content comes from position %
		// mlist.size(), so mlist must not be empty.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Example: with three posters, page 7 shows poster 1, since 7 % 3 is 1.
		String posterLink = mlist.get(position % mlist.size());
		ImageView image = new ImageView(mcontext);
		image.setScaleType(ImageView.ScaleType.FIT_XY);// 图片拉伸填满
		if (posterLink.startsWith("http")) {
			ImageLoader.getInstance().displayImage(posterLink, image);
		} else {
			image.setBackgroundResource(R.drawable.instancs);
		}
		((ViewPager) container).addView(image, 0);
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MainButtonItem mainButtonItem=null;
			
				
				// Both branches pick the item at the wrapped index, so the user info list must be
				// at least as long as the poster list.
				if(position%mlist.size()==0){
					mainButtonItem=data.getUserInfo().get(0);
				}else{
					System.out.println(position%mlist.size()+"++++++++++");
					mainButtonItem=data.getUserInfo().get(position%mlist.size());
				}
			
				Intent mIntent = new Intent();
				// A null jump type or "0" makes the tap do nothing. A value of "1" opens the web
				// view with the item, and any other value dispatches on the app code.
				if(mainButtonItem!=null&&mainButtonItem.getJumpType()!=null&&!mainButtonItem.getJumpType().equals("0")){
				if(mainButtonItem.getJumpType().equals("1")){
					mIntent = new Intent(mcontext, WebViewActivity.class);
					mIntent.putExtra("item", mainButtonItem);
				
				}else{
					// A null or unrecognised app code ends the tap without starting any activity.
					if (mainButtonItem.getAppCode() == null) {
						return;
					}
					if (mainButtonItem.getAppCode().equals("app_chexian")) {// 保险
						mIntent.putExtra("item", mainButtonItem);
						mIntent.setClass(mcontext, ParityInsurCompanyActivity.class);
					}else if (mainButtonItem.getAppCode().equals("page_cx_list")) {// 保险
						mIntent.putExtra("item", mainButtonItem);
						mIntent.setClass(mcontext, WdentificationActivity.class);
					}else{
						return;
					}
				}
				Bundle mBundle = new Bundle();
				mIntent.putExtras(mBundle);
				mcontext.startActivity(mIntent);
				}
				
			}
		});
		return image;
	}

	/**
	 * The pager passes back the ImageView that instantiateItem returned, so it is removed directly
	 * from the container.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);

	}
}
