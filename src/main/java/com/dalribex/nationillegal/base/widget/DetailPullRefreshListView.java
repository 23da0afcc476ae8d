/*
 * Starts a refresh when the list is pulled down from the top and a load-more when the end is
 * reached, reporting both to a PullRefreshListener. A header row with a progress bar and
 * last-update text and a footer row with a progress bar are always present. mRefreshing and
 * mLoading block repeat callbacks until the caller reports completion through onRefreshComplete or
 * onLoadMoreComplete. Each callback also needs its setCan flag and a listener.
 */
package com.dalribex.nationillegal.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载更多的ListView。有一个头部行，item的position从1开始
 */
public class DetailPullRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface PullRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	private PullRefreshListener mListener;
	private boolean mCanRefresh;
	private boolean mCanLoadMore;
	private boolean mRefreshing;
	private boolean mLoading;
	private float mDownY;
	/**
	 * Recorded at ACTION_DOWN because the pull is judged only when the finger lifts.
	 */
	private boolean mDownAtTop;
	private LinearLayout mHeadView;
	private TextView mLastUpdatedText;
	protected ProgressBar mFootView;

	public DetailPullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 头部：刷新中显示加载圈和上次刷新时间
		LinearLayout head = new LinearLayout(context);
		mHeadView = new LinearLayout(context);
		mHeadView.setGravity(Gravity.CENTER);
		mHeadView.addView(new ProgressBar(context));
		mLastUpdatedText = new TextView(context);
		mHeadView.addView(mLastUpdatedText);
		mHeadView.setVisibility(View.GONE);
		head.addView(mHeadView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The header is not selectable and is counted in getCount, so item positions are offset by
		// one.
		addHeaderView(head, null, false);
		// 底部：还有更多时显示加载圈
		LinearLayout foot = new LinearLayout(context);
		foot.setGravity(Gravity.CENTER);
		mFootView = new ProgressBar(context);
		mFootView.setVisibility(View.GONE);
		foot.addView(mFootView);
		// The footer is counted too, so with ten items getCount is 12 and the footer sits at index
		// 11.
		addFooterView(foot, null, false);
		setOnScrollListener(this);
	}

	public void setPullRefreshListener(PullRefreshListener listener) {
		mListener = listener;
	}

	public void setCanRefresh(boolean canRefresh) {
		mCanRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
		// The footer spinner shows exactly while more data may follow.
		mFootView.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
	}

	public void onRefreshComplete(String lastUpdated) {
		mRefreshing = false;
		mHeadView.setVisibility(View.GONE);
		// A null argument keeps the previous text.
		if (lastUpdated != null) {
			mLastUpdatedText.setText(lastUpdated);
		}
	}

	public void onLoadMoreComplete() {
		mLoading = false;
	}

	/**
	 * 在顶部往下拉过一段距离后松手就刷新，在底部往上拉就加载更多
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mDownAtTop = getFirstVisiblePosition() == 0;
			break;
		case MotionEvent.ACTION_UP:
			// The threshold is 60 dp in pixels, e.g. 120 px at density 2.
			float distance = 60 * getResources().getDisplayMetrics().density;
			// Example: down at y=100 with the first row visible and up at y=250 at density 2 moves
			// 150 px, which is over 120, so a refresh starts if it is allowed and none is running.
			if (mDownAtTop && ev.getY() - mDownY > distance && mCanRefresh && !mRefreshing && mListener != null) {
				mRefreshing = true;
				mHeadView.setVisibility(View.VISIBLE);
				mListener.onRefresh();
			} else if (mDownY - ev.getY() > distance) {
				loadMoreAtEnd();
			}
			break;
		}
		// Passing the event on keeps normal scrolling and clicks working.
		return super.onTouchEvent(ev);
	}

	/**
	 * 滑到底部停下时加载更多
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			loadMoreAtEnd();
		}
	}

	private void loadMoreAtEnd() {
		// Holds only when the last visible row is the footer, that is, when the end of the list is
		// on screen.
		if (getLastVisiblePosition() == getCount() - 1 && mCanLoadMore && !mLoading && mListener != null) {
			mLoading = true;
			mListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
