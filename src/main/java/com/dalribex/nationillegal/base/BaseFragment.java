/*
 * Inflates the subclass layout, injects its views with ButterKnife, and wraps it in a FrameLayout
 * under a full-size loading overlay. Subclasses call showLoadingView and hideLoadingView around
 * work and showToast for messages.
 */
package com.dalribex.nationillegal.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.base.widget.LoadingView;

/**
 * 业务BaseFragment
 */
public abstract class BaseFragment extends Fragment {
	private Toast mToast;
	private LoadingView mLoadingView;

	protected abstract int getContentViewResId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getContentViewResId(), container, false);
		// Injection runs on the inflated content before it is wrapped, so the bound views come
		// from the subclass layout.
		ButterKnife.inject(this, view);
		// 内容上面盖一层加载中的view
		FrameLayout layout = new FrameLayout(getActivity());
		layout.addView(view);
		mLoadingView = new LoadingView(getActivity());
		// 拦截触摸事件
		mLoadingView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch keeps taps from reaching the content underneath while the
				// overlay is visible.
				return true;
			}
		});
		// The overlay starts hidden, so the content is usable until showLoadingView is called.
		hideLoadingView();
		// Added after the content, so it is drawn on top of it.
		layout.addView(mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return layout;
	}

	public void showLoadingView() {
		mLoadingView.setVisibility(View.VISIBLE);
		// Clears any message so the overlay shows only the progress bar.
		mLoadingView.setMsg(null);
	}

	public void hideLoadingView() {
		mLoadingView.setVisibility(View.GONE);
	}

	protected void showToast(String txt) {
		// One Toast is reused, so a new message replaces the text shown instead of queuing another
		// toast.
		if (mToast == null) {
			mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
		}
		mToast.setText(txt);
		mToast.show();
	}

	protected void showToast(int txtRes) {
		showToast(getString(txtRes));
	}

	public Drawable getDrawable(int resId) {
		return getResources().getDrawable(resId);
	}

	public Context getContext() {
		return getActivity();
	}
}
