/*
 * Binds the fragment's personal-centre views from a layout source and later releases them.
 * inject() looks up each of twelve ids through the ButterKnife Finder, casts the result to the
 * declared widget type and stores it in the matching package-visible field of the target fragment.
 * reset() nulls the same twelve fields. inject() must run after the layout is inflated and before
 * the fragment reads any of these fields.
 */
package com.dalribex.nationillegal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

/**
 * Generic over T so the same injector also serves subclasses of PersonalCenterFragment, whose
 * fields it writes directly.
 */
public class PersonalCenterFragment$$ViewInjector<T extends com.dalribex.nationillegal.fragment.PersonalCenterFragment> implements ButterKnife.Injector<T> {
  /**
   * Each pair of steps first requires the view to exist under the id, then casts it. The quoted
   * field name is carried only so a missing id or wrong widget type names the field that failed.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = (ImageView) finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = (View) finder.findRequiredView(source, R.id.mytextorder, "field 'mytextorder'");
    target.mytextorder = (TextView) finder.castView(view, R.id.mytextorder, "field 'mytextorder'");
    view = (View) finder.findRequiredView(source, R.id.personalname, "field 'personalname'");
    target.personalname = (TextView) finder.castView(view, R.id.personalname, "field 'personalname'");
    view = (View) finder.findRequiredView(source, R.id.tv_quit, "field 'tv_quit'");
    // tv_quit is bound as a LinearLayout and not as a TextView, so the layout element under that
    // id must be a LinearLayout or the cast fails.
    target.tv_quit = (LinearLayout) finder.castView(view, R.id.tv_quit, "field 'tv_quit'");
    view = (View) finder.findRequiredView(source, R.id.person_order, "field 'person_order'");
    target.person_order = (RelativeLayout) finder.castView(view, R.id.person_order, "field 'person_order'");
    view = (View) finder.findRequiredView(source, R.id.userphone, "field 'userphone'");
    target.userphone = (TextView) finder.castView(view, R.id.userphone, "field 'userphone'");
    view = (View) finder.findRequiredView(source, R.id.mytextcous, "field 'mytextcous'");
    target.mytextcous = (TextView) finder.castView(view, R.id.mytextcous, "field 'mytextcous'");
    view = (View) finder.findRequiredView(source, R.id.person_help, "field 'person_help'");
    target.person_help = (RelativeLayout) finder.castView(view, R.id.person_help, "field 'person_help'");
    view = (View) finder.findRequiredView(source, R.id.person_feedback, "field 'person_feedback'");
    target.person_feedback = (RelativeLayout) finder.castView(view, R.id.person_feedback, "field 'person_feedback'");
    view = (View) finder.findRequiredView(source, R.id.person_coupons, "field 'person_coupons'");
    target.person_coupons = (RelativeLayout) finder.castView(view, R.id.person_coupons, "field 'person_coupons'");
    view = (View) finder.findRequiredView(source, R.id.person_related, "field 'person_related'");
    target.person_related = (RelativeLayout) finder.castView(view, R.id.person_related, "field 'person_related'");
    view = (View) finder.findRequiredView(source, R.id.person_detailed, "field 'person_detailed'");
    target.person_detailed = (RelativeLayout) finder.castView(view, R.id.person_detailed, "field 'person_detailed'");
  }

  /**
   * Drops the fragment's references to the view hierarchy. Any later use of these fields before
   * the next inject() finds null.
   */
  @Override public void reset(T target) {
    target.iv_photo = null;
    target.mytextorder = null;
    target.personalname = null;
    target.tv_quit = null;
    target.person_order = null;
    target.userphone = null;
    target.mytextcous = null;
    target.person_help = null;
    target.person_feedback = null;
    target.person_coupons = null;
    target.person_related = null;
    target.person_detailed = null;
  }
}
