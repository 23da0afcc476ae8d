/*
 * Shows a web page under a titled header with a back button, and keeps a loading indicator up
 * until the page reports full progress. The injected fields must already be filled when
 * super.onCreate returns, because they are used immediately after it.
 */
package com.dalribex.nationillegal.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;

public class VerifyActivity extends BaseActivity{
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.myweb_view)
	WebView myweb_view;
	@Override
	public int getContentViewResId() {
		return  R.layout.activity_verify;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nav_titil_text.setText(getResources().getString(R.string.uesr_probom));
		
		// Looks the WebView up again by id rather than using myweb_view, which is bound from the
		// same layout id.
		WebView mWebView = (WebView) findViewById(R.id.myweb_view);
        mWebView.getSettings();
        // The loading view is shown before loadUrl so it is already visible when progress
        // callbacks start. It is hidden only when progress is exactly 100.
        showLoadingView(R.string.loading_text);
        mWebView.loadUrl("http://app.carhelp.example/activity/service/qgwzhelp.jsp");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            	super.onProgressChanged(view, progress);
				if (progress == 100) {
					hideLoadingView();
				}
            }
        });
        nav_back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
