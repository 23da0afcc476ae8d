package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

/**
 * Binds secondImage and insur_text by direct assignment, so the holder fields must stay
 * non-private and both ids must exist in the layout.
 */
public class DiscoverGridViewAdapter$ViewHolder$$ViewInjector<T extends DiscoverGridViewAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secondImage, "field 'secondImage'");
    target.secondImage = finder.castView(view, R.id.secondImage, "field 'secondImage'");
    view = finder.findRequiredView(source, R.id.insur_text, "field 'insur_text'");
    target.insur_text = finder.castView(view, R.id.insur_text, "field 'insur_text'");
  }

  @Override public void reset(T target) {
    target.secondImage = null;
    target.insur_text = null;
  }
}
