/*
 * Fills the four fields of MessAdapter.ViewHelper: two images and two text views from a message
 * row. ButterKnife calls inject when that helper injects itself, and reset nulls the four fields
 * again.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class MessAdapter$ViewHelper$$ViewInjector<T extends MessAdapter.ViewHelper> implements ButterKnife.Injector<T> {
  /**
   * Fields are bound in the order written. A missing or mistyped view throws at its line and
   * leaves the later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mess_ins, "field 'mess_ins'");
    target.mess_ins = finder.castView(view, R.id.mess_ins, "field 'mess_ins'");
    view = finder.findRequiredView(source, R.id.text_tj, "field 'text_tj'");
    target.text_tj = finder.castView(view, R.id.text_tj, "field 'text_tj'");
    view = finder.findRequiredView(source, R.id.mess_imag, "field 'mess_imag'");
    target.mess_imag = finder.castView(view, R.id.mess_imag, "field 'mess_imag'");
    view = finder.findRequiredView(source, R.id.mess_text, "field 'mess_text'");
    target.mess_text = finder.castView(view, R.id.mess_text, "field 'mess_text'");
  }

  /**
   * Drops all four view references that inject stored.
   */
  @Override public void reset(T target) {
    target.mess_ins = null;
    target.text_tj = null;
    target.mess_imag = null;
    target.mess_text = null;
  }
}
