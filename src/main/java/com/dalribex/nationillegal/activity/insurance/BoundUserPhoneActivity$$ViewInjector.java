package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class BoundUserPhoneActivity$$ViewInjector<T extends BoundUserPhoneActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ver_code_btn, "field 'verCodeBtn'");
        target.verCodeBtn = (Button) finder.castView(view, R.id.ver_code_btn, "field 'verCodeBtn'");
        view = (View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
        target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view = (View) finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'");
        target.phoneEdit = (EditText) finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
        view = (View) finder.findRequiredView(source, R.id.ver_code_edit, "field 'verCodeEdit'");
        target.verCodeEdit = (EditText) finder.castView(view, R.id.ver_code_edit, "field 'verCodeEdit'");
    }

    @Override
    public void reset(T target) {
        target.verCodeBtn = null;
        target.confirmBtn = null;
        target.phoneEdit = null;
        target.verCodeEdit = null;
    }
}
