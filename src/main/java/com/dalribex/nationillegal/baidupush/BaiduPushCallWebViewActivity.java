/*
 * Shows the web page carried by a push message, reading a PushCustomModel from the "baiduPushMode"
 * intent extra; with no extra it opens MainActivity and finishes. A URL ending in a placeholder
 * gets that placeholder replaced with 2 before loading. In-page links load in the same WebView
 * behind a loading view, and tel: links open the dialer. The nav back button and the hardware back
 * key both step back through WebView history and fall back to goHome when none remains.
 */
package com.dalribex.nationillegal.baidupush;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.main.MainActivity;

/**
 * 功能描述 :百度推送的消息调用这个WEBCLASS
 */
@SuppressLint("SetJavaScriptEnabled")
public class BaiduPushCallWebViewActivity extends BaseActivity {
	@InjectView(R.id.linear_recomm)
	LinearLayout linearRecomm;
	@InjectView(R.id.nav_back_btn)
	ImageView navBack;
	@InjectView(R.id.web_recomment)
	WebView recomWebView;
	@InjectView(R.id.nav_titil_text)
	TextView title;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_recomment_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final PushCustomModel pushMode = (PushCustomModel) getIntent().getSerializableExtra("baiduPushMode");
		if (pushMode == null) {
			// 没有推送数据就回到MAINACTIVITY
			Intent intent = new Intent();
			intent.setClass(BaiduPushCallWebViewActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			// 设置标题
			title.setText(pushMode.getTitle());
			// 设置后退监听
			navBack.setOnTouchListener(touch);
			// 是否需要传入参数
			String urlVeb = pushMode.getUrl();
			// Example: "page?t=$apptype$" splits at the first '?' into "page" and "?t=$apptype$",
			// which becomes "?t=2". The split runs before the try, so the URL must contain '?'.
			if (urlVeb.endsWith("$apptype$")) {
				String baseUrl = urlVeb.substring(0, urlVeb.indexOf("?"));
				String params = urlVeb.substring(urlVeb.indexOf("?"), urlVeb.length());
				try {
					params = params.replace("$apptype$", "2");
					recomWebView.loadUrl(baseUrl + params);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (urlVeb.endsWith("$apptye$")) {
				String baseUrl = urlVeb.substring(0, urlVeb.indexOf("?"));
				String params = urlVeb.substring(urlVeb.indexOf("?"), urlVeb.length());
				try {
					params = params.replace("$apptye$", "2");
					recomWebView.loadUrl(baseUrl + params);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}  else {
				// 否则直接加载页面
				recomWebView.loadUrl(pushMode.getUrl());
			}
			// 启用javascript
			recomWebView.getSettings().setJavaScriptEnabled(true);
			recomWebView.getSettings().setSaveFormData(true);
			recomWebView.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int newProgress) {
					// Progress 100 hides the loading view that shouldOverrideUrlLoading shows for
					// in-page navigation.
					if (newProgress == 100) {
						hideLoadingView();
					}
				}

				public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
					// Returning false leaves alerts to the WebView's default handling.
					return false;
				}

				@Override
				public void onReceivedTitle(WebView view, String titleText) {
					// The page's own title replaces the header only when the push supplied no
					// title.
					if (null != pushMode && null != pushMode.getTitle()) {
					} else {
						title.setText(titleText);
					}

				};
			});
			recomWebView.setWebViewClient(new WebViewClient() {
				public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
					// HTTP authentication challenges are cancelled, so such pages fail to load.
					handler.cancel();
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// tel: links open the dialer with the number filled in instead of loading in
					// the WebView.
					if (url.startsWith("tel:")) {
						Intent myIntentDial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						startActivity(myIntentDial);
					} else if (url.contains("jsbridge:")) {
						return true;
					} else {
						showLoadingView(R.string.loading_text);
						view.loadUrl(url);
					}
					// Returning true for every URL means the WebView never navigates on its own.
					// Ordinary links load only through the explicit loadUrl above, and jsbridge:
					// URLs are dropped.
					return true;
				}
			});
		}
	}

	/*
	 * 功能描述 :操作系统界面后退要回到mainactivity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key first walks WebView history.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && recomWebView != null && recomWebView.canGoBack()) {
			recomWebView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// goHome finishes this activity, and super.onKeyDown still runs afterwards.
			goHome();
		}
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * 功能描述 :返回首页
	 */
	private void goHome() {
		// Opens MainActivity and then finishes this activity, so back from home does not return to
		// the push page.
		Intent intent = new Intent();
		intent.setClass(BaiduPushCallWebViewActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/*
	 * 功能描述 :点击返回时网页能后退则后退，否则回首页
	 */
	@OnClick(R.id.nav_back_btn)
	public void toBack() {
		if (null != recomWebView && recomWebView.canGoBack()) {
			recomWebView.goBack();
		} else {
			goHome();
		}
	}
}
