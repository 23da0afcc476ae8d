/*
 * Binds the views of MainUserActivity's layout to its injected fields and unbinds them again.
 * inject looks up each view by its resource id in the source, casts it to the field's widget type
 * and stores it on the target. reset sets the same eleven fields back to null.
 */
package com.dalribex.nationillegal.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

/**
 * Finder 注入器
 *
 */
public class MainUserActivity$$ViewInjector<T extends MainUserActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a layout without one of these ids fails with the
     * quoted field description rather than leaving a null field. castView reports the same
     * description when the view is not of the expected widget type.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Scratch variable reused for every lookup. It holds each found view only until that view
        // is cast and stored on the target.
        View view;
        view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
        target.nav_back_btn = (ImageView) finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
        target.iv_photo = (ImageView) finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
        view = finder.findRequiredView(source, R.id.selfbe, "field 'selfbe'");
        target.selfbe = (LinearLayout) finder.castView(view, R.id.selfbe, "field 'selfbe'");
        view = finder.findRequiredView(source, R.id.myindent, "field 'myindent'");
        target.myindent = (RelativeLayout) finder.castView(view, R.id.myindent, "field 'myindent'");
        view = finder.findRequiredView(source, R.id.myindenti, "field 'myindenti'");
        target.myindenti = (RelativeLayout) finder.castView(view, R.id.myindenti, "field 'myindenti'");
        view = finder.findRequiredView(source, R.id.person_login_inVieww, "field 'person_login_inVieww'");
        target.person_login_inVieww = (RelativeLayout) finder.castView(view, R.id.person_login_inVieww, "field 'person_login_inVieww'");
        view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
        target.nav_titil_text = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
        view = finder.findRequiredView(source, R.id.tv_my_publisheto, "field 'tv_my_publisheto'");
        target.tv_my_publisheto = (TextView) finder.castView(view, R.id.tv_my_publisheto, "field 'tv_my_publisheto'");
        view = finder.findRequiredView(source, R.id.tv_my_publisheto3, "field 'tv_my_publisheto3'");
        target.tv_my_publisheto3 = (TextView) finder.castView(view, R.id.tv_my_publisheto3, "field 'tv_my_publisheto3'");
        view = finder.findRequiredView(source, R.id.remyindent, "field 'remyindent'");
        target.remyindent = (RelativeLayout) finder.castView(view, R.id.remyindent, "field 'remyindent'");
        view = finder.findRequiredView(source, R.id.tv_my_publishetoi, "field 'tv_my_publishetoi'");
        target.tv_my_publishetoi = (TextView) finder.castView(view, R.id.tv_my_publishetoi, "field 'tv_my_publishetoi'");
    }

    /**
     * Nulls every field that inject assigned, dropping the activity's references to its view
     * hierarchy. Until inject runs again, these fields read as null.
     */
    @Override
    public void reset(T target) {
        target.nav_back_btn = null;
        target.iv_photo = null;
        target.selfbe = null;
        target.myindent = null;
        target.myindenti = null;
        target.person_login_inVieww = null;
        target.nav_titil_text = null;
        target.tv_my_publisheto = null;
        target.tv_my_publisheto3 = null;
        target.remyindent = null;
        target.tv_my_publishetoi = null;
    }
}
