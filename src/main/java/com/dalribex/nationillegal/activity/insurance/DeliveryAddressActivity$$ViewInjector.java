package com.dalribex.nationillegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class DeliveryAddressActivity$$ViewInjector<T extends DeliveryAddressActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.add_delive_edit,
                "field 'addDeliveEdit'");
        target.addDeliveEdit = (EditText) finder.castView(view, R.id.add_delive_edit,
                "field 'addDeliveEdit'");
        view = (View) finder.findRequiredView(source, R.id.add_phone_edit,
                "field 'addPhoneEdit'");
        target.addPhoneEdit = (EditText) finder.castView(view, R.id.add_phone_edit,
                "field 'addPhoneEdit'");
        view = (View) finder.findRequiredView(source, R.id.add_name_edit,
                "field 'addNameEdit'");
        target.addNameEdit = (EditText) finder.castView(view, R.id.add_name_edit, "field 'addNameEdit'");
        view = (View) finder.findRequiredView(source, R.id.confirm_btn,
                "field 'confirmBtn'");
        target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view = (View) finder.findRequiredView(source, R.id.add_prvon_text,
                "field 'addPrvonText'");
        target.addPrvonText = (TextView) finder.castView(view, R.id.add_prvon_text,
                "field 'addPrvonText'");
    }

    @Override
    public void reset(T target) {
        target.addDeliveEdit = null;
        target.addPhoneEdit = null;
        target.addNameEdit = null;
        target.confirmBtn = null;
        target.addPrvonText = null;
    }
}
