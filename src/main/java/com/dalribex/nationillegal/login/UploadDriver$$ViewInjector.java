/*
 * Binds the ten view fields of an UploadDriver to views looked up by resource ID in a source, and
 * clears them again. inject asks the ButterKnife Finder for each ID as a required view, casts it
 * to the field's declared type and assigns it. The quoted field description is what the finder
 * reports when a lookup or cast fails. reset nulls the same ten fields so the target stops holding
 * the views.
 */
package com.dalribex.nationillegal.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalribex.nationillegal.R;

public class UploadDriver$$ViewInjector<T extends com.dalribex.nationillegal.login.UploadDriver> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the given description instead of leaving the field null, so a
    // layout without any one of these IDs stops injection.
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'nav_back_btn'");
    target.nav_back_btn = finder.castView(view, R.id.nav_back_btn, "field 'nav_back_btn'");
    view = finder.findRequiredView(source, R.id.load_default, "field 'load_default'");
    target.load_default = finder.castView(view, R.id.load_default, "field 'load_default'");
    view = finder.findRequiredView(source, R.id.uploads, "field 'uploads'");
    target.uploads = finder.castView(view, R.id.uploads, "field 'uploads'");
    view = finder.findRequiredView(source, R.id.upload_license, "field 'upload_license'");
    target.upload_license = finder.castView(view, R.id.upload_license, "field 'upload_license'");
    view = finder.findRequiredView(source, R.id.un_example, "field 'un_example'");
    target.un_example = finder.castView(view, R.id.un_example, "field 'un_example'");
    view = finder.findRequiredView(source, R.id.red_text, "field 'red_text'");
    target.red_text = finder.castView(view, R.id.red_text, "field 'red_text'");
    view = finder.findRequiredView(source, R.id.uploads_text, "field 'uploads_text'");
    target.uploads_text = finder.castView(view, R.id.uploads_text, "field 'uploads_text'");
    view = finder.findRequiredView(source, R.id.upimage, "field 'upimage'");
    target.upimage = finder.castView(view, R.id.upimage, "field 'upimage'");
    view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'nav_titil_text'");
    target.nav_titil_text = finder.castView(view, R.id.nav_titil_text, "field 'nav_titil_text'");
    view = finder.findRequiredView(source, R.id.text_example, "field 'text_example'");
    target.text_example = finder.castView(view, R.id.text_example, "field 'text_example'");
  }

  /**
   * Nulls exactly the fields inject assigns, so any field added to inject needs a matching line
   * here.
   */
  @Override public void reset(T target) {
    target.nav_back_btn = null;
    target.load_default = null;
    target.uploads = null;
    target.upload_license = null;
    target.un_example = null;
    target.red_text = null;
    target.uploads_text = null;
    target.upimage = null;
    target.nav_titil_text = null;
    target.text_example = null;
  }
}
