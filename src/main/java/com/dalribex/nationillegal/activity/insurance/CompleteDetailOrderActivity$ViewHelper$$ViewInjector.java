/*
 * Binds the two text views of one insurance row to a CompleteDetailOrderActivity.ViewHelper, found
 * by id in the given source; reset clears them again.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class CompleteDetailOrderActivity$ViewHelper$$ViewInjector<T extends CompleteDetailOrderActivity.ViewHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is typically a row's own view, so these ids must exist inside each row
    // layout, not only in the screen.
    view = finder.findRequiredView(source, R.id.insur_money_text, "field 'insurMoney'");
    target.insurMoney = finder.castView(view, R.id.insur_money_text, "field 'insurMoney'");
    view = finder.findRequiredView(source, R.id.insur_class_name, "field 'insuClassName'");
    target.insuClassName = finder.castView(view, R.id.insur_class_name, "field 'insuClassName'");
  }

  /**
   * Must null the same fields inject sets.
   */
  @Override public void reset(T target) {
    target.insurMoney = null;
    target.insuClassName = null;
  }
}
