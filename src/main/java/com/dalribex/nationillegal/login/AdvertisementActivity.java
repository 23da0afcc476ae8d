/*
 * Shows a startup advertisement page in a WebView and lets that page drive the app. onCreate reads
 * the serialized welcome response from the Intent and splits its startup string into page URL and
 * title. It also records the start URL's host and wires the WebView and back controls. Page script
 * calls showServerMobile through the bridge named android; a call is honoured only while the
 * current page's host, updated in onPageStarted, matches the start host. The service code opens a
 * bottom popup built by initPopuwind; back and the nav button both return to MainActivity.
 */
package com.dalribex.nationillegal.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.appkefu.lib.interfaces.KFAPIs;
import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.nationillegal.activity.insurance.UserOrderActivity;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.http.response.WelcomResponse;
import com.dalribex.nationillegal.main.MainActivity;
import com.tendcloud.tenddata.TCAgent;

@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
public class AdvertisementActivity extends BaseActivity {

	@InjectView(R.id.nav_back_btn) ImageView nav_back_btn;
	@InjectView(R.id.rement) LinearLayout rement;
	@InjectView(R.id.advertweb_view) WebView advertweb_view;
	@InjectView(R.id.nav_titil_text) TextView nav_titil_text;
	private PopupWindow popuwind;
	private View pView;
	// Written in onCreate and read from the JavaScript bridge thread, hence volatile.
	private volatile String startHost;
	// Host of the page most recently started; it is null before the first page or for a null URL,
	// and while null every bridge call is ignored.
	private volatile String pageHost;
	@Override
	public int getContentViewResId() {

		return R.layout.advertisem;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "advertisement_data");
		Intent intent = getIntent();
		WelcomResponse welcoms = (WelcomResponse) intent.getExtras()
				.getSerializable("welcomchs");
		String startupUrl = welcoms.getData().getStartupUrl();
		// Needs at least four comma-separated parts: "a,b,URL,Title" gives the URL at parts[2] and
		// the title at parts[3]. With fewer parts, this step throws
		// ArrayIndexOutOfBoundsException.
		String[] parts = startupUrl.split(",");
		nav_titil_text.setText(parts[3]);
		WebView myWebView = (WebView) this.findViewById(R.id.advertweb_view);
		// The popup is built before the page loads, so it already exists when script asks for the
		// service menu.
		initPopuwind();
		// Set before loadUrl so the host check has its reference value by the time the first page
		// starts.
		startHost = Uri.parse(parts[2]).getHost();
		myWebView.loadUrl(parts[2]);
		WebSettings wSet = myWebView.getSettings();

		myWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Returning false lets the WebView load every link itself, so navigation stays in
				// this view and onPageStarted sees each new host.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// A navigation to another host changes pageHost and turns off the bridge until a
				// page on the start host starts again.
				pageHost = url == null ? null : Uri.parse(url).getHost();
			}
		});
		// Script must run for the page to reach the android bridge added below.
		wSet.setJavaScriptEnabled(true);
		myWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The loading view is shown on every progress update and hidden only at 100.
				showLoadingView(R.string.loading_text);
				if (newProgress == 100) {
					hideLoadingView();
				}
			}
		});
		// Exposes this activity's @JavascriptInterface methods to page script as window.android.
		myWebView.addJavascriptInterface(this, "android");
		nav_back_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens MainActivity explicitly rather than popping the back stack, then closes
				// this screen.
				startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
				finish();
			}
		});

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here: it opens MainActivity, finishes, and returns false. Every other
		// key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(AdvertisementActivity.this,
					MainActivity.class));
			finish();
		}else {
			
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the analytics page begun in onCreate under the same name.
		TCAgent.onPageEnd(this, "advertisement_data");
	}
	@JavascriptInterface
	public void showServerMobile(String code) {
		// Runs on the WebView's bridge thread. Null codes and calls from pages on another host are
		// ignored.
		if (code != null && isStartHostPage()) {
			Intent intent = new Intent();
			// CLEAR_TOP reuses an existing instance of the chosen screen in the task and clears
			// the activities above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Codes match exactly and case-sensitively: "insur" opens ParityInsurCompanyActivity,
			// while "INSUR" or an unknown code sets no component.
			if (code.equals("insur")) {//保险
				intent.setClass(mContext, ParityInsurCompanyActivity.class);
			}else if (code.equals("coupon")) {//车券
				intent.setClass(mContext, CouponActivity.class);
			}else if (code.equals("order")) {//查看订单
				intent.setClass(mContext, UserOrderActivity.class);
			}else if (code.equals("login")) {//登录
				intent.setClass(mContext, LoginMainActivity.class);
			}else if (code.equals("service")) {
				if (popuwind != null) {
					if (!isFinishing()) {
						// Popup and animation calls must run on the UI thread, not the bridge
						// thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Slides the content in, then shows it anchored to the bottom of
								// the root layout.
								pView.startAnimation(AnimationUtils.loadAnimation(AdvertisementActivity.this, R.anim.activity_translate_in));
								popuwind.showAtLocation(rement, Gravity.BOTTOM, 0, 0);
							}
						});
					}
				}
			}
			
			// only start when a target screen was chosen
			if (intent.getComponent() != null) {
				startActivity(intent);
			}
		}
	}
	// Reads pageHost once into a local so the null check and the comparison see the same value;
	// hosts that differ only in letter case match.
	private boolean isStartHostPage() {
		String host = pageHost;
		return host != null && host.equalsIgnoreCase(startHost);
	}
	public void initPopuwind() {
		// The content view is inflated once and reused, but the PopupWindow is rebuilt on every
		// call.
		if (pView == null) {
			pView = LayoutInflater.from(AdvertisementActivity.this).inflate(
				R.layout.activity_service_popuwind_layout, null);
		}
		popuwind = new PopupWindow(pView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		// 在线联系 电话服务。取消
		LinearLayout onLine = (LinearLayout) pView.findViewById(R.id.on_line_linear);
		onLine.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each row dismisses the popup and clears the slide-in animation before it acts.
				popuwind.dismiss();
				pView.clearAnimation();
				startChat();
			}
		});
		LinearLayout service = (LinearLayout) pView
				.findViewById(R.id.service_phone_linear);
		service.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popuwind.dismiss();
				pView.clearAnimation();
				// ACTION_DIAL only fills in the dialer; the user still places the call, so no call
				// permission is used.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
						"tel:4000123456"));
				startActivity(intent);
			}
		});
		LinearLayout cancelLinear = (LinearLayout) pView.findViewById(R.id.cancel_lin);
		cancelLinear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popuwind.dismiss();
				pView.clearAnimation();
			}
		});
		// Taps on the backdrop outside the three rows dismiss the popup.
		pView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popuwind.dismiss();
				pView.clearAnimation();
			}
		});
		popuwind.setContentView(pView);
		// A non-null background lets outside touches dismiss the window.
		popuwind.setBackgroundDrawable(new BitmapDrawable());
		popuwind.setOutsideTouchable(true);
		// Left non-focusable, so the back key still reaches onKeyDown while the popup shows.
		popuwind.setFocusable(false);
	}
	
	private void startChat() {
		// Tags go first so the chat session carries the user's details.
		setTag();
		KFAPIs.startChat(AdvertisementActivity.this, "YOUR_KEFU_WORKGROUP",getResources().getString(R.string.customer_service_text),
				null, false, 10, null, null, false, false,null);
	}
	
	public void setTag(){
		UserInfoINLogin user=Constants.getUserInfo();
		// With no logged-in user, nothing is tagged.
		if(user!=null){
			// The nickname is tagged with the id appended: nick "nick" and id 7 give "nick(7)".
			KFAPIs.setTagNickname(user.getNickName()+"("+user.getId()+")",this);
			String sex="";
			// "0" maps to 男; any other value, including an empty string, maps to 女.
			if(user.getSex().equals("0")){
				sex="男";
			}else{
				sex="女";
			}
			KFAPIs.setTagSex(sex,this);
			KFAPIs.setTagCity(user.getCity(),this);
		}
		
	}
	
}
