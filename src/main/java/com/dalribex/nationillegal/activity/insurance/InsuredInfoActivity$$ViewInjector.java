/*
 * Binds an InsuredInfoActivity's name field, card field and confirm button by id, and reset clears
 * all three. No click handler is wired here, so the activity attaches its own listeners.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class InsuredInfoActivity$$ViewInjector<T extends com.dalribex.nationillegal.activity.insurance.InsuredInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops injection with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.insured_edit, "field 'insuredEdit'");
    target.insuredEdit = finder.castView(view, R.id.insured_edit, "field 'insuredEdit'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.card_edit, "field 'cardEdit'");
    target.cardEdit = finder.castView(view, R.id.card_edit, "field 'cardEdit'");
  }

  @Override public void reset(T target) {
    target.insuredEdit = null;
    target.confirmBtn = null;
    target.cardEdit = null;
  }
}
