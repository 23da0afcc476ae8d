/*
 * Binds the password-reset form into a ForgetActivity: inject looks up eleven views by id (header
 * text, a LinearLayout section, phone, password and code fields, the code button and its label,
 * submit and back buttons, a terms text and a check box) and stores each in the matching field.
 * reset sets all eleven fields back to null.
 */
package com.dalribex.nationillegal.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class ForgetActivity$$ViewInjector<T extends ForgetActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so the layout bound to ForgetActivity must contain all
   * eleven ids or injection stops with an error naming the missing field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.tv_verification, "field 'tv_verification'");
    target.tv_verification = finder.castView(view, R.id.tv_verification, "field 'tv_verification'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.mtv_verification, "field 'mtv_verification'");
    target.mtv_verification = finder.castView(view, R.id.mtv_verification, "field 'mtv_verification'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
    target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
    target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
  }

  /**
   * Nulling these fields is what TimeCount in ForgetActivity checks: once mtv_verification is
   * null, a countdown still running stops touching the views.
   */
  @Override public void reset(T target) {
    target.nav_titil_text = null;
    target.ll_layout = null;
    target.tv_phone = null;
    target.ed_password = null;
    target.tv_verification = null;
    target.register = null;
    target.nav_back_btn = null;
    target.mtv_verification = null;
    target.tv_service = null;
    target.cb_agree = null;
    target.tv_edit = null;
  }
}
