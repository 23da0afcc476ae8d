/*
 * Fills a brand row's holder with four required views: the logo image, the brand name text, the
 * header container and the header text. Each view is looked up by id and cast to the field's type,
 * and reset sets all four fields to null.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class CarTypeAdapter$ViewHolder$$ViewInjector<T extends CarTypeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_ico, "field 'logoIco'");
    target.logoIco = finder.castView(view, R.id.logo_ico, "field 'logoIco'");
    view = finder.findRequiredView(source, R.id.type_name_text, "field 'typeName'");
    target.typeName = finder.castView(view, R.id.type_name_text, "field 'typeName'");
    // castView converts the found View to the field's declared type. If an id points at a view of
    // another type, this fails here with the quoted field name rather than later during binding.
    view = finder.findRequiredView(source, R.id.cate_lin, "field 'cateLin'");
    target.cateLin = finder.castView(view, R.id.cate_lin, "field 'cateLin'");
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
  }

  @Override public void reset(T target) {
    target.logoIco = null;
    target.typeName = null;
    target.cateLin = null;
    target.catalog = null;
  }
}
