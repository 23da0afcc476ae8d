/*
 * Binds CityActivity's title text, my_layout and back button from the given source into the
 * activity's fields. Each view is required, so ButterKnife raises an error naming the quoted field
 * if the view is absent or has the wrong type.
 */
package com.dalribex.nationillegal.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class CityActivity$$ViewInjector<T extends com.dalribex.nationillegal.login.CityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.my_layout, "field 'my_layout'");
    target.my_layout = (LinearLayout) finder.castView(view, R.id.my_layout, "field 'my_layout'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = (ImageView) finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
  }

  /**
   * Undoes inject by nulling the same three fields.
   */
  @Override public void reset(T target) {
    target.nav_titil_text = null;
    target.my_layout = null;
    target.nav_back_btn = null;
  }
}
