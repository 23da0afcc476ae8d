/*
 * Feeds a list in which position 0 is a banner header and every later position is an insurance
 * company row with a logo, a name, a coupon description, and an optional coupon city and icon.
 * Binding the header builds a fresh InsurBannerAdapter, rebuilds a strip of dot indicators sized
 * to the banner list, and restarts a Handler task that advances the pager every 5 seconds. The
 * adapter also listens to the pager's page changes and repaints the dots. It shares mImageIndex
 * with the auto-advance task, so manual swipes and timed steps continue from the same page.
 */
package com.dalribex.nationillegal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseAdapter;
import com.dalribex.nationillegal.base.widget.InsideViewPager;
import com.dalribex.nationillegal.http.response.InsurCompanyItem;
import com.dalribex.nationillegal.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 同类商家比价Adapter
 * 
 */
@SuppressLint("InflateParams")
public class ParityInsurCompanyAdapter extends BaseAdapter<InsurCompanyItem>
		implements ViewPager.OnPageChangeListener {

	// ViewType
	private final int TYPE_A = 0; // 顶部广告
	/**
	 * Row types must stay in the range 0 to getViewTypeCount()-1, so adding a type means raising
	 * the count of 2.
	 */
	private final int TYPE_B = 1;

	/**
	 * Null until the header is first bound; start and stop post and remove this exact instance.
	 */
	private TaskRunna taskRuna;// 广告轮询计时器
	private int mImageIndex;// 当前轮询到的位置
	private Handler mHandler;// 图片自动切换handler
	private ViewHelper viewHepler = null;
	private TopViewHelper toptitleView = null;
	/**
	 * Holds one dot per banner, in banner order; onPageSelected relies on dot i matching page i.
	 */
	private List<ImageView> postionView = new ArrayList<ImageView>();

	public ParityInsurCompanyAdapter(Context context) {
		super(context);
		mHandler = new Handler();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_A;
		} else {
			return TYPE_B;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int mType = getItemViewType(position);
		if (convertView == null) {
			switch (mType) {
			case TYPE_A:
				convertView = mInflater.inflate(
						R.layout.activity_insurcompany_title_layout, null);
				toptitleView = new TopViewHelper(convertView);
				convertView.setTag(toptitleView);
				break;
			case TYPE_B:
				convertView = mInflater.inflate(
						R.layout.activity_insurcompany_item_layout, null);
				viewHepler = new ViewHelper(convertView);
				convertView.setTag(viewHepler);
				break;
			}
		} else {
			// For a recycled view, the tag decides the type and overrides what the position gave.
			if (convertView.getTag() instanceof ViewHelper) {
				mType = TYPE_B;
			} else if (convertView.getTag() instanceof TopViewHelper) {
				mType = TYPE_A;
			}
		}

		switch (mType) {
		case TYPE_A:
			toptitleView = (TopViewHelper) convertView.getTag();
			InsurCompanyItem titleItem = getItem(position);
			// A new banner adapter is created every time the header is bound.
			InsurBannerAdapter inBann = new InsurBannerAdapter(mContext);
			inBann.setDate(titleItem.getBannerList());
			toptitleView.insurBanner.addOnPageChangeListener(this);
			toptitleView.insurBanner.setAdapter(inBann);
			inBann.notifyDataSetChanged();
			// With no banner list, the dot strip and the timer are left as they were.
			if (titleItem.getBannerList() != null) {
				initViewPostion(toptitleView.insurBanner,
						toptitleView.bannerLinear,
						titleItem.getBannerList().size());
			}

			break;
		case TYPE_B:
			viewHepler = (ViewHelper) convertView.getTag();
			InsurCompanyItem companyItem = getItem(position);

			Util.showImagForInternet(companyItem.getLogo(), viewHepler.insurIco,
					0);
			viewHepler.insurCompText.setText(companyItem.getInsurName());
			// A null or empty coupon city sets the label to GONE, so it takes no space in the row.
			if (companyItem.getCouponCity() != null
					&& !companyItem.getCouponCity().equals("")) {
				viewHepler.actiCity.setVisibility(View.VISIBLE);
				viewHepler.actiCity.setText(companyItem.getCouponCity());
			} else {
				viewHepler.actiCity.setVisibility(View.GONE);
			}

			if (companyItem.getCouponIcon() != null
					&& !companyItem.getCouponIcon().equals("")) {
				viewHepler.couponIco.setVisibility(View.VISIBLE);
				Util.showImagForInternet(companyItem.getCouponIcon(),
						viewHepler.couponIco, 0);
			} else {
				viewHepler.couponIco.setVisibility(View.GONE);
			}

			viewHepler.couponText.setText(companyItem.getCouponDesc());

			// Only the last row swaps the inner divider for the bottom base line.
			if (position == getCount() - 1) {
				viewHepler.lineView.setVisibility(View.GONE);
				viewHepler.butBaseLine.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * 初始化广告指示器
	 * 
	 * @param viewPager
	 *            广告viewpager
	 * @param linearLayout
	 *            广告指示器容器layout
	 * @param count
	 *            广告数量
	 */
	private void initViewPostion(InsideViewPager viewPager,
			LinearLayout linearLayout, int count) {
		if (linearLayout != null) {
			// Calling removeAll with the list itself empties it, matching the cleared container
			// below.
			postionView.removeAll(postionView);// 删除指示其对象
			linearLayout.removeAllViews();// 删除容器linearLayout中的全部View
			for (int i = 0; i < count; i++) {// 添加广告指示器的数量

				ImageView mImageView = new ImageView(mContext); // 广告指示器
				if (i == 0) {// 设置指示器图片
					mImageView.setBackgroundResource(R.drawable.indicators_now);
				} else {
					mImageView
							.setBackgroundResource(R.drawable.indicators_default);
				}
				// 指示器边距
				int imagePadding = (int) (Constants.screenDensity * 2 + 0.5f);
				// The margin is 2 dp converted to pixels with rounding: at a density of 3.0,
				// 3*2+0.5 = 6.5, which truncates to 6 px; the dot size of 15 is in raw pixels.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
				layoutParams.setMargins(imagePadding, 0, imagePadding, 0);
				mImageView.setLayoutParams(layoutParams);

				postionView.add(mImageView);// 添加广告指示器对象到集合
				linearLayout.addView(mImageView);// 向线性布局中添加子控件
			}
			// The old task is stopped before it is replaced, because stopImageTimerTask only
			// removes the instance currently held in taskRuna.
			stopImageTimerTask();
			taskRuna = new TaskRunna(viewPager);
			startImageTimerTask();
		}
	}

	/**
	 * 重置广告轮询
	 */
	public void startImageTimerTask() {
		// 首先停止定时器
		stopImageTimerTask();

		// 定时器间隔5秒执行图片的播放
		mHandler.postDelayed(taskRuna, 5000);
	}

	/**
	 * 停止广告轮询
	 */
	public void stopImageTimerTask() {
		// 把原来的定时器移除
		mHandler.removeCallbacks(taskRuna);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * 广告确定后改变指示器状态
	 */
	@Override
	public void onPageSelected(int index) {
		// Storing the index lets the next timed step advance from the page the user chose.
		mImageIndex = index;
		// Every dot is repainted, so at most one shows the current-page drawable; an index beyond
		// the dot count leaves all dots in the default state.
		for (int i = 0; i < postionView.size(); i++) {
			if (index != i) {
				postionView.get(i)
						.setBackgroundResource(R.drawable.indicators_default);
			} else {
				postionView.get(i).setBackgroundResource(
						R.drawable.indicators_now);
			}
		}
	}

	class ViewHelper {
		@InjectView(R.id.insur_ico)
		ImageView insurIco;

		/** 公司logo */
		@Deprecated
		@InjectView(R.id.insur_company_image)
		ImageView insurCompanyImage;

		@InjectView(R.id.insu_comp_text)
		TextView insurCompText;

		/** 优惠活动描述 */
		@InjectView(R.id.coupon_text)
		TextView couponText;

		/** 优惠活动城市 */
		@InjectView(R.id.activity_city)
		TextView actiCity;

		/** 优惠活动logo */
		@InjectView(R.id.coupon_ico)
		ImageView couponIco;

		/** 划线 */
		@InjectView(R.id.but_line)
		View lineView;

		/** 划线01 */
		@InjectView(R.id.but_base_line)
		View butBaseLine;

		public ViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

	class TopViewHelper {

		@InjectView(R.id.insur_title_bg)
		ImageView insurTitleBg;

		@InjectView(R.id.insur_banner_viewpager)
		InsideViewPager insurBanner;

		@InjectView(R.id.banner_postion_linear)
		LinearLayout bannerLinear;

		public TopViewHelper(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * 广告轮询任务
	 */
	private class TaskRunna implements Runnable {

		private InsideViewPager insurBanner;

		public TaskRunna(InsideViewPager insurBanner) {
			this.insurBanner = insurBanner;
		}

		@Override
		public void run() {
			// The handler runs this task on the thread whose Looper it was created on, which is
			// the thread that built the adapter.
			synchronized (this) {
				if (insurBanner != null) {
					// 加1显示下一页
					mImageIndex++;
					// 当等于广告数量时将当前页重置为0
					if (mImageIndex == insurBanner.getAdapter().getCount()) {
						// Pages cycle: with 3 pages, index 2 becomes 3, equals the count, and
						// wraps to 0. The task then reposts itself, so it keeps running until
						// stopImageTimerTask removes it.
						mImageIndex = 0;
						insurBanner.setCurrentItem(mImageIndex);
					} else {
						insurBanner.setCurrentItem(mImageIndex);
					}
					// 延时5秒继续轮询
					mHandler.postDelayed(taskRuna, 5000);
				}

			}
		}
	}

}
