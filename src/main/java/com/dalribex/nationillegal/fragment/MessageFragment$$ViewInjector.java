/*
 * Binds five views of a MessageFragment to its fields by resource id: the title text, the back
 * button, two layouts and the pull-refresh list; reset nulls the same fields.
 */
package com.dalribex.nationillegal.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class MessageFragment$$ViewInjector<T extends MessageFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids throws at that field; these
   * fields must be set before onActivityCreated uses them.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.un_neks, "field 'un_neks'");
    target.un_neks = finder.castView(view, R.id.un_neks, "field 'un_neks'");
    view = finder.findRequiredView(source, R.id.mess_list, "field 'messListView'");
    target.messListView = finder.castView(view, R.id.mess_list, "field 'messListView'");
    view = finder.findRequiredView(source, R.id.un_nekwork, "field 'un_nekwork'");
    target.un_nekwork = finder.castView(view, R.id.un_nekwork, "field 'un_nekwork'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
  }

  /**
   * Clears all five references; they read as null until inject runs again.
   */
  @Override public void reset(T target) {
    target.nav_titil_text = null;
    target.un_neks = null;
    target.messListView = null;
    target.un_nekwork = null;
    target.nav_back_btn = null;
  }
}
