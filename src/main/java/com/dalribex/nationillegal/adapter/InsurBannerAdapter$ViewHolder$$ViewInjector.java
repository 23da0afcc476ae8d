package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

/**
 * Binds the single banner ImageView. A page layout without prefer_image makes inject fail, and
 * reset drops the reference.
 */
public class InsurBannerAdapter$ViewHolder$$ViewInjector<T extends InsurBannerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prefer_image, "field 'preferImage'");
    target.preferImage = finder.castView(view, R.id.prefer_image, "field 'preferImage'");
  }

  @Override public void reset(T target) {
    target.preferImage = null;
  }
}
