/*
 * Shows a coupon web page for the signed-in user inside a WebView. onCreate takes a MyDatad from
 * the launching intent, puts its title in the header, rewrites the link's query to carry the user
 * id and loads it. The chrome client, key listener and web view client then handle progress,
 * alerts, back navigation and link clicks for the page.
 */
package com.dalribex.nationillegal.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.response.MyDatad;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.utils.MyUtils;
import com.tendcloud.tenddata.TCAgent;

/**
 * 优惠券列表
 * 
 */
public class CouponListActivity extends BaseActivity {

	@InjectView(R.id.coupon_web)
	WebView couponWeb;
	
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	
	@OnClick(R.id.nav_back_btn)
	public void toBack(){
		finish();
	}
	
	@Override
	public int getContentViewResId() {
		return R.layout.coupon_list;
	}
 
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserInfoINLogin userinfo = Constants.getUserInfo();
		// Tracking starts before the user check, so even when the screen finishes at once,
		// onDestroy still makes the matching page-end call.
		TCAgent.onPageStart(this, "couponlist_data");
		if (userinfo == null) {
			finish();
		} else {
			MyDatad date = (MyDatad) getIntent().getSerializableExtra("mode");
			nav_titil_text.setText(date.getTitle());
			String url = date.getWeb_link();
			if (url==null||url.length()==0) {
				finish();
			}else{ 
				int query = url.indexOf("?") < 0 ? url.length() : url.indexOf("?");
				String baseUrl = url.substring(0, query);
				String params = url.substring(query, url.length());
				try {
					showLoadingView(R.string.loading_text); 
					String uid = userinfo.getId(); 
					// Only the query part is searched, so a $uid$ in the path stays as is; each
					// one in the query becomes MyUtils.encryptBASE64 of the user id bytes.
					params = params.replace("$uid$", MyUtils.encryptBASE64(uid.getBytes()));
					couponWeb.loadUrl(baseUrl+params); 
					couponWeb.getSettings().setJavaScriptEnabled(true);
					couponWeb.getSettings().setSaveFormData(true); 
					couponWeb.setWebChromeClient(new WebChromeClient() {
						@Override
						public void onProgressChanged(WebView view, int newProgress) {
							// The loading view shown before the first load and before each in-page
							// navigation is hidden only when progress reaches 100.
							if (newProgress == 100) { 
								hideLoadingView();
							} 
						}

						@Override
						public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
							DialogInterface.OnClickListener sureListener = new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									result.confirm();
								}
							};
							new AlertDialog.Builder(CouponListActivity.this).setTitle("提示信息").setMessage(message)
									.setPositiveButton("确定", sureListener).show();
							// Returning true marks the alert as handled here, so the page waits
							// until result.confirm() runs from the dialog's button.
							return true;
						}
					});
					
					couponWeb.setOnKeyListener(new View.OnKeyListener() {
						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) { 
							boolean handled = false;
							// Back steps through the page history first; returning false when
							// there is none leaves the key to the activity.
							if (keyCode == KeyEvent.KEYCODE_BACK && couponWeb != null && couponWeb.canGoBack()) {
								couponWeb.goBack();
								handled = true;
							}
							return handled;
						} 
					});
					
					couponWeb.setWebViewClient(new WebViewClient() {
						/**
						 * 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
						 */
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							if(url.startsWith("tel:")){
								Intent myIntentDial = new Intent(Intent.ACTION_DIAL,
										Uri.parse(url));
								CouponListActivity.this.startActivity(myIntentDial);
							}else if(url.contains("jsbridge:")){
								return true;
							}else{
								// 显示进度条 
								showLoadingView(R.string.loading_text);
								view.loadUrl(url);
							} 
							// Returning true stops the WebView's own handling, so other links are
							// loaded explicitly here and stay in this view; tel: links open the
							// dialer with the number filled in.
							return true;
						} 
					 
					    @Override
					    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
					    {
					       // Cancelling refuses every HTTP authentication challenge instead of
					       // asking for credentials.
					       handler.cancel();
					    }
					});

				} catch (Exception e) {

				}
			}
		}
 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		TCAgent.onPageEnd(this, "couponlist_data");
	}
}
