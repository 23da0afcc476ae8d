/*
 * Binds the twelve view fields of HomePullZoomListViewAdapter.TopViewHelper to children of the
 * given source view, and can clear them again. ButterKnife calls inject when a TopViewHelper is
 * injected. Each id is resolved with findRequiredView, cast to the type of the matching field and
 * stored on the target. The fields are image, text and linear-layout views in four groups: hero,
 * tenance, insur and killer. reset nulls the same twelve fields that inject filled.
 */
package com.dalribex.nationillegal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class HomePullZoomListViewAdapter$TopViewHelper$$ViewInjector<T extends HomePullZoomListViewAdapter.TopViewHelper> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in the written order. A missing id throws at its line, so every field after it
   * stays null while the earlier ones are already set. A view whose class does not match the
   * field's declared type makes castView fail in the same way.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hero_linear, "field 'heroLinear'");
    target.heroLinear = finder.castView(view, R.id.hero_linear, "field 'heroLinear'");
    view = finder.findRequiredView(source, R.id.tenance_text, "field 'tenanceText'");
    target.tenanceText = finder.castView(view, R.id.tenance_text, "field 'tenanceText'");
    // The id insur_imag is bound to the field insurImage. The label in the message follows the
    // field name so a failure can be traced to the helper.
    view = finder.findRequiredView(source, R.id.insur_imag, "field 'insurImage'");
    target.insurImage = finder.castView(view, R.id.insur_imag, "field 'insurImage'");
    view = finder.findRequiredView(source, R.id.killer_linear, "field 'killerLinear'");
    target.killerLinear = finder.castView(view, R.id.killer_linear, "field 'killerLinear'");
    view = finder.findRequiredView(source, R.id.hero_imag, "field 'heroImage'");
    target.heroImage = finder.castView(view, R.id.hero_imag, "field 'heroImage'");
    view = finder.findRequiredView(source, R.id.insur_linear, "field 'insurLinear'");
    target.insurLinear = finder.castView(view, R.id.insur_linear, "field 'insurLinear'");
    // The field is named tenanceIamge, and any code reading it must use that spelling. The id is
    // tenance_imag.
    view = finder.findRequiredView(source, R.id.tenance_imag, "field 'tenanceIamge'");
    target.tenanceIamge = finder.castView(view, R.id.tenance_imag, "field 'tenanceIamge'");
    view = finder.findRequiredView(source, R.id.hero_text, "field 'heroText'");
    target.heroText = finder.castView(view, R.id.hero_text, "field 'heroText'");
    view = finder.findRequiredView(source, R.id.tenance_linear, "field 'tenanceLinear'");
    target.tenanceLinear = finder.castView(view, R.id.tenance_linear, "field 'tenanceLinear'");
    view = finder.findRequiredView(source, R.id.killer_imag, "field 'killerImage'");
    target.killerImage = finder.castView(view, R.id.killer_imag, "field 'killerImage'");
    view = finder.findRequiredView(source, R.id.killer_text, "field 'killerText'");
    target.killerText = finder.castView(view, R.id.killer_text, "field 'killerText'");
    view = finder.findRequiredView(source, R.id.insur_text, "field 'insur_text'");
    target.insur_text = finder.castView(view, R.id.insur_text, "field 'insur_text'");
  }

  /**
   * Clears all twelve references set by inject, so the helper no longer keeps the header's views.
   */
  @Override public void reset(T target) {
    target.heroLinear = null;
    target.tenanceText = null;
    target.insurImage = null;
    target.killerLinear = null;
    target.heroImage = null;
    target.insurLinear = null;
    target.tenanceIamge = null;
    target.heroText = null;
    target.tenanceLinear = null;
    target.killerImage = null;
    target.killerText = null;
    target.insur_text = null;
  }
}
