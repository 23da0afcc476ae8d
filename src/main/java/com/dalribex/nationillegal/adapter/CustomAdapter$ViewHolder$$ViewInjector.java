/*
 * Binds the plain city row holder, whose layout holds a title, the city name and the title's
 * container. inject requires all three ids in the row and assigns them to the holder, and reset
 * sets them back to null.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class CustomAdapter$ViewHolder$$ViewInjector<T extends CustomAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The city_name view is stored in the field named content, which CustomAdapter fills with the
    // city name.
    view = finder.findRequiredView(source, R.id.city_name, "field 'content'");
    target.content = finder.castView(view, R.id.city_name, "field 'content'");
    // CustomAdapter shows or hides this container for section titles, so it must be found along
    // with the title text.
    view = finder.findRequiredView(source, R.id.title_linear, "field 'titleLinear'");
    target.titleLinear = finder.castView(view, R.id.title_linear, "field 'titleLinear'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.content = null;
    target.titleLinear = null;
  }
}
