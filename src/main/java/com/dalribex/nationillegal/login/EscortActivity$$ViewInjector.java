/*
 * Binds the "other related" screen's five views into an EscortActivity's fields by id, and reset
 * sets all five back to null. No listeners are wired here; EscortActivity registers its own click
 * handling in onCreate.
 */
package com.dalribex.nationillegal.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class EscortActivity$$ViewInjector<T extends EscortActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids stops injection with
   * an error naming the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.argument_text, "field 'argument_text'");
    target.argument_text = finder.castView(view, R.id.argument_text, "field 'argument_text'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.servic_phones, "field 'servic_phones'");
    target.servic_phones = finder.castView(view, R.id.servic_phones, "field 'servic_phones'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.escortText, "field 'escortText'");
    target.escortText = finder.castView(view, R.id.escortText, "field 'escortText'");
  }

  /**
   * After reset the activity's view fields are null, so code that runs later must not assume they
   * are still set.
   */
  @Override public void reset(T target) {
    target.argument_text = null;
    target.nav_titil_text = null;
    target.servic_phones = null;
    target.nav_back_btn = null;
    target.escortText = null;
  }
}
