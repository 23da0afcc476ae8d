/*
 * Binds LimitRuleActivity's web view, title text and grid fields to the views found under their
 * resource ids in the source, and routes taps on the back button to target.toBack() through a
 * debouncing click listener. reset clears the three fields but leaves the click listener on the
 * back button.
 */
package com.dalribex.nationillegal.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.nationillegal.R;

public class LimitRuleActivity$$ViewInjector<T extends LimitRuleActivity>
        implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails when an id is missing, and its message names the field, so the layout
     * must hold all four ids.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.limit_webview, "field 'limitWebview'");
        target.limitWebview = finder.castView(view, R.id.limit_webview, "field 'limitWebview'");
        view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'title'");
        target.title = finder.castView(view, R.id.nav_titil_text, "field 'title'");
        view = finder.findRequiredView(source, R.id.limit_grid, "field 'limitGrid'");
        target.limitGrid = finder.castView(view, R.id.limit_grid, "field 'limitGrid'");
        view = finder.findRequiredView(source, R.id.nav_back_btn, "method 'toBack'");
        // The debouncing listener drops a second tap that arrives while an earlier click is still
        // being handled, so toBack and finish are not run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.toBack();
            }
        });
    }

    /**
     * The fields are nulled so the activity no longer holds these views after unbinding.
     */
    @Override public void reset(T target) {
        target.limitWebview = null;
        target.title = null;
        target.limitGrid = null;
    }
}
