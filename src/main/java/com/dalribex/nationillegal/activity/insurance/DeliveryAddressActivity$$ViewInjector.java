/*
 * Binds the five views of DeliveryAddressActivity's layout to its fields by resource id, and reset
 * clears those fields again. Every view is looked up with findRequiredView, so a missing id fails
 * the whole injection rather than leaving a null field.
 */
package com.dalribex.nationillegal.activity.insurance;

import android.view.View;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class DeliveryAddressActivity$$ViewInjector<T extends DeliveryAddressActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each pair finds the view by id and then casts it to the field's declared type; the
        // quoted text names the field in any error message.
        view = finder.findRequiredView(source, R.id.add_delive_edit,
                "field 'addDeliveEdit'");
        target.addDeliveEdit = finder.castView(view, R.id.add_delive_edit,
                "field 'addDeliveEdit'");
        view = finder.findRequiredView(source, R.id.add_phone_edit,
                "field 'addPhoneEdit'");
        target.addPhoneEdit = finder.castView(view, R.id.add_phone_edit,
                "field 'addPhoneEdit'");
        view = finder.findRequiredView(source, R.id.add_name_edit,
                "field 'addNameEdit'");
        target.addNameEdit = finder.castView(view, R.id.add_name_edit, "field 'addNameEdit'");
        view = finder.findRequiredView(source, R.id.confirm_btn,
                "field 'confirmBtn'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view = finder.findRequiredView(source, R.id.add_prvon_text,
                "field 'addPrvonText'");
        target.addPrvonText = finder.castView(view, R.id.add_prvon_text,
                "field 'addPrvonText'");
    }

    @Override
    public void reset(T target) {
        // These are the same five fields that inject sets, so after reset the target holds none of
        // the views.
        target.addDeliveEdit = null;
        target.addPhoneEdit = null;
        target.addNameEdit = null;
        target.confirmBtn = null;
        target.addPrvonText = null;
    }
}
