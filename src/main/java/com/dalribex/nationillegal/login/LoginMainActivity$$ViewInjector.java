/*
 * Binds ten LoginMainActivity fields to the views found under their resource ids in the source,
 * such as the agreement checkbox, the password field, the login button and several text views.
 * Unlike the limit-rule injector, it attaches no click listeners, so any handlers must be set by
 * the activity itself. reset sets the same ten fields back to null.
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

public class LoginMainActivity$$ViewInjector<T extends LoginMainActivity>
        implements ButterKnife.Injector<T> {

    /**
     * All ten ids are required; if one is missing from the layout, binding fails and the error
     * message names the field.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
        target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
        view = finder.findRequiredView(source, R.id.verifi_code_text, "field 'verifiCodeText'");
        target.verifiCodeText = finder.castView(view, R.id.verifi_code_text, "field 'verifiCodeText'");
        view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
        target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
        view = finder.findRequiredView(source, R.id.mtv_verification, "field 'mtv_verification'");
        target.mtv_verification = finder.castView(view, R.id.mtv_verification, "field 'mtv_verification'");
        // The back button is only stored as a field here, so its click handling is left to the
        // activity.
        view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
        target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
        target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
        view = finder.findRequiredView(source, R.id.tv_verification, "field 'tv_verification'");
        target.tv_verification = finder.castView(view, R.id.tv_verification, "field 'tv_verification'");
        view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
        target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
        view = finder.findRequiredView(source, R.id.nav_loginin_text, "field 'nav_loginin_text'");
        target.nav_loginin_text = finder.castView(view, R.id.nav_loginin_text, "field 'nav_loginin_text'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    }

    /**
     * This mirrors inject field for field, so the activity keeps no view references after it is
     * reset.
     */
    @Override public void reset(T target) {
        target.cb_agree = null;
        target.verifiCodeText = null;
        target.tv_service = null;
        target.mtv_verification = null;
        target.nav_back_btn = null;
        target.btn_login = null;
        target.tv_verification = null;
        target.ed_password = null;
        target.nav_loginin_text = null;
        target.tv_phone = null;
    }
}
