/*
 * Binds seven views of a HomeFragment to its fields by resource id and clears them again. inject
 * looks each id up in the given source with findRequiredView, casts the result to the field's type
 * with castView and stores it. The quoted text names the field in the error ButterKnife raises
 * when a required view is absent. reset sets the same seven fields to null, so they hold views
 * only between inject and reset.
 */
package com.dalribex.nationillegal.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_linear, "field 'top_linear'");
    target.top_linear = finder.castView(view, R.id.top_linear, "field 'top_linear'");
    view = finder.findRequiredView(source, R.id.title_text_home, "field 'title_text_home'");
    target.title_text_home = finder.castView(view, R.id.title_text_home, "field 'title_text_home'");
    view = finder.findRequiredView(source, R.id.llll, "field 'llll'");
    target.llll = finder.castView(view, R.id.llll, "field 'llll'");
    view = finder.findRequiredView(source, R.id.add_cares, "field 'add_cares'");
    target.add_cares = finder.castView(view, R.id.add_cares, "field 'add_cares'");
    view = finder.findRequiredView(source, R.id.home_top, "field 'home_top'");
    target.home_top = finder.castView(view, R.id.home_top, "field 'home_top'");
    view = finder.findRequiredView(source, R.id.city_text, "field 'city_text'");
    target.city_text = finder.castView(view, R.id.city_text, "field 'city_text'");
    // The description uses the field name zoomListView rather than the id name, so an error points
    // at the Java field.
    view = finder.findRequiredView(source, R.id.zoom_listview, "field 'zoomListView'");
    target.zoomListView = finder.castView(view, R.id.zoom_listview, "field 'zoomListView'");
  }

  @Override public void reset(T target) {
    target.top_linear = null;
    target.title_text_home = null;
    target.llll = null;
    target.add_cares = null;
    target.home_top = null;
    target.city_text = null;
    target.zoomListView = null;
  }
}
