/*
 * Variant of DetailPullRefreshListView that adds a way to hide the footer spinner.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 资讯列表，比DetailPullRefreshListView多一个无网络时的加载更多状态
 */
public class DetailPullRefreshListViewMess extends DetailPullRefreshListView {

	public DetailPullRefreshListViewMess(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 无网络：不显示加载圈，滑到底部时仍回调onLoadMore(由页面提示网络不可用)
	 */
	public void setCanLoadMoreWw() {
		// Only the spinner is hidden; mCanLoadMore keeps whatever value it had.
		mFootView.setVisibility(View.GONE);
	}
}
