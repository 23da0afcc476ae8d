/*
 * Binds the abb_text view found in a row's source to the holder's abbText field when injected. On
 * reset it sets that field back to null, so the holder drops its reference to the view.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class AbbreviationGridViewAdapter$ViewHelper$$ViewInjector<T extends AbbreviationGridViewAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if abb_text is missing from the source, and the quoted field text is
    // used in that error.
    view = finder.findRequiredView(source, R.id.abb_text, "field 'abbText'");
    target.abbText = finder.castView(view, R.id.abb_text, "field 'abbText'");
  }

  @Override public void reset(T target) {
    target.abbText = null;
  }
}
