/*
 * Binds the four views of a BoundUserPhoneActivity by id. inject looks up each id in the source
 * through the finder's required lookup and casts the view into the matching field. reset sets the
 * same four fields back to null.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class BoundUserPhoneActivity$$ViewInjector<T extends BoundUserPhoneActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The "field '...'" text goes to the finder with the id, so a missing or wrongly typed
        // view is reported under the field's name.
        view = finder.findRequiredView(source, R.id.ver_code_btn, "field 'verCodeBtn'");
        target.verCodeBtn = finder.castView(view, R.id.ver_code_btn, "field 'verCodeBtn'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'");
        target.phoneEdit = finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
        view = finder.findRequiredView(source, R.id.ver_code_edit, "field 'verCodeEdit'");
        target.verCodeEdit = finder.castView(view, R.id.ver_code_edit, "field 'verCodeEdit'");
    }

    @Override
    public void reset(T target) {
        target.verCodeBtn = null;
        target.confirmBtn = null;
        target.phoneEdit = null;
        target.verCodeEdit = null;
    }
}
