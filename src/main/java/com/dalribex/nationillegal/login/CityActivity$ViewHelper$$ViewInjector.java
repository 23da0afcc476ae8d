/*
 * Binds the ListView with id secon_list into ViewHelper.seconList, which CityActivity fills with
 * lower-level cities, and nulls it on reset. The lookup is required and fails with an error naming
 * seconList if the view is absent.
 */
package com.dalribex.nationillegal.login;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class CityActivity$ViewHelper$$ViewInjector<T extends com.dalribex.nationillegal.login.CityActivity.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secon_list, "field 'seconList'");
    target.seconList = (ListView) finder.castView(view, R.id.secon_list, "field 'seconList'");
  }

  @Override public void reset(T target) {
    target.seconList = null;
  }
}
