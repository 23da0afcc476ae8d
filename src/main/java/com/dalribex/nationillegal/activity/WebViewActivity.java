/*
 * Hosts a web page chosen by the MainButtonItem passed in the launching intent, and shows a
 * loading view, a network error panel and a customer-service popup around it. init builds the
 * start URL, substituting a Base64-encoded user id where the link asks for one, and records its
 * host. The WebView client tracks the host of each page as it starts. Page scripts call the
 * "android" bridge methods to open insurance, coupon, order, login or car screens, or the service
 * popup, but only while the current page's host matches the start host. The popup offers online
 * chat, a phone dial, or cancel.
 */
package com.dalribex.nationillegal.activity;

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
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.appkefu.lib.interfaces.KFAPIs;
import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.activity.insurance.ParityInsurCompanyActivity;
import com.dalribex.nationillegal.activity.insurance.UserOrderActivity;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.response.MainButtonItem;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.login.CouponActivity;
import com.dalribex.nationillegal.login.LoginMainActivity;
import com.dalribex.nationillegal.main.MainActivity;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.MyUtils;

import java.util.List;

@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
public class WebViewActivity extends BaseActivity {
    @InjectView(R.id.nav_back_btn)
    ImageView  navBack;
    @InjectView(R.id.web_recomment)
    WebView         recomWebView;
    @InjectView(R.id.un_nek)
    LinearLayout    un_nek;                   // 网络不好页面
    @InjectView(R.id.un_nekwork)
    LinearLayout    un_nekwork;               // 点击重新加载
    @InjectView(R.id.nav_titil_text)
    TextView        titleText;
    @InjectView(R.id.linear_recomm)
    LinearLayout    linearRecomm;
    private MainButtonItem recomm;
    private PopupWindow    popuwind;
    private View pView;
    private List<DBCarListModel> carInfo;
    private MainButtonItem item;
    // Written on the UI thread and read by bridge calls on another thread, hence volatile;
    // startHost is set by init from the item's link, and pageHost by onPageStarted for each
    // navigation.
    private volatile String startHost;
    private volatile String pageHost;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_webveiw_layout;
    }
    @OnClick(R.id.nav_back_btn)
    public void toBack() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navBack.setOnTouchListener(touch);
        // item must be set before init runs, because init reads its title and link.
        item=(MainButtonItem) getIntent().getSerializableExtra("item");
        initPopuwind();
        init();
        recomWebView.getSettings().setJavaScriptEnabled(true);
        recomWebView.getSettings().setSaveFormData(true);
        recomWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 means the page finished, so the loading view shown by init or by a
                // link click is taken down.
                if (newProgress == 100) {
                    hideLoadingView();
                }
            }
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title is used only when the item supplies none; otherwise init's
                // title stays.
                if(item==null||item.getTitle()==null){
                    titleText.setText(title);
                }
            }
        });
        recomWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the whole activity instead of stepping back through page history.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
        });

        // Exposes this activity's @JavascriptInterface methods to page scripts as the global
        // object "android".
        recomWebView.addJavascriptInterface(this, "android");

        recomWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded for every navigation, including redirects, so isStartHostPage judges
                // the page actually showing.
                pageHost = url == null ? null : Uri.parse(url).getHost();
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // HTTP authentication challenges are always refused, so pages needing them fail to
                // load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer prefilled with the number rather than loading in the
                // WebView.
                if (url.startsWith("tel:")) {
                    Intent myIntentDial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(myIntentDial);
                } else if (url.contains("jsbridge:")) {
                    // jsbridge URLs are swallowed without loading
                } else {
                    showLoadingView(R.string.loading_text);
                    view.loadUrl(url);
                }

                // Returning true tells the WebView the URL was handled here; other links are
                // loaded explicitly above, after showing the loading view.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Swaps the WebView for the error panel; tapping the retry area restores the
                // WebView and calls init, which reloads the item's original link rather than the
                // page that failed.
                recomWebView.setVisibility(View.GONE);
                un_nek.setVisibility(View.VISIBLE);
                un_nekwork.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        un_nek.setVisibility(View.GONE);
                        recomWebView.setVisibility(View.VISIBLE);
                        init();
                    }
                });

                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    // Each call shows the loading view and loads the start link again, so it serves both first
    // load and retry.
    private void init() {
        showLoadingView(R.string.loading_text);

        UserInfoINLogin userinfo = Constants.getUserInfo();
        // item must not be null here; a null title leaves the current text unchanged.
        if(item.getTitle()!=null){
            titleText.setText(item.getTitle());
        }
        String url = item.getWebLink();
        if (url != null) {
            startHost = Uri.parse(url).getHost();
            if (url.endsWith("$uid$")) {
                String baseUrl = url.substring(0, url.indexOf("?"));
                String params = url.substring(url.indexOf("?"), url.length());
                try {
                    if (userinfo != null) {
                        params = params.replace("$uid$", (MyUtils.encryptBASE64(userinfo.getId().getBytes())));
                    }
                    recomWebView.loadUrl(baseUrl + params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                recomWebView.loadUrl(item.getWebLink());
            }
        }
    }
 // insur:保险 coupon:优惠券 order:订单 login:登录 service:客服
    @JavascriptInterface
    public void showServerMobile(String code) {
        // Called on a WebView bridge thread, not the UI thread; unknown codes still start the
        // empty intent, and nothing happens from a page on another host.
        if (code != null && isStartHostPage()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (code.equals("insur")) {
               intent.setClass(mContext,ParityInsurCompanyActivity.class);
            } else if (code.equals("coupon")) {
                intent.setClass(mContext,CouponActivity.class);
            } else if (code.equals("order")) {
                intent.setClass(mContext, UserOrderActivity.class);
            } else if (code.equals("login")) {
                intent.setClass(mContext, LoginMainActivity.class);
            } else if (code.equals("service")) {
                // The popup is shown through runOnUiThread because this method runs off the UI
                // thread, and it is skipped once the activity is finishing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (popuwind != null&&!isFinishing()) {
                            pView.startAnimation(AnimationUtils.loadAnimation(WebViewActivity.this, R.anim.activity_translate_in));
                            popuwind.showAtLocation(linearRecomm, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });

                return;
            }
            startActivity(intent);
        }

    }
    // Host match ignores case; it is false while no page has started or when the item had no link,
    // leaving startHost null.
    private boolean isStartHostPage() {
        String host = pageHost;
        return host != null && host.equalsIgnoreCase(startHost);
    }
    // Builds the service popup once with a non-focusable full-screen content view; the chat row,
    // the phone row, the cancel row and any tap on the backdrop each dismiss it and clear the
    // slide-in animation started by showServerMobile.
    public void initPopuwind() {
        if (pView == null) {
            pView = LayoutInflater.from(this).inflate(R.layout.activity_service_popuwind_layout, null);
        }
        popuwind = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        LinearLayout onLine = (LinearLayout) pView.findViewById(R.id.on_line_linear);
        onLine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
                startChat();
            }
        });
        LinearLayout service = (LinearLayout) pView.findViewById(R.id.service_phone_linear);
        service.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });
        LinearLayout cancelLinear = (LinearLayout) pView.findViewById(R.id.cancel_lin);
        cancelLinear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
            }
        });
        pView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popuwind.dismiss();
                pView.clearAnimation();
            }
        });
        popuwind.setContentView(pView);
        // A non-null background lets outside touches reach the popup so setOutsideTouchable can
        // dismiss it.
        popuwind.setBackgroundDrawable(new BitmapDrawable());
        popuwind.setOutsideTouchable(true);
        popuwind.setFocusable(false);
    }
    // User tags are set before the chat opens so the session carries them.
    private void startChat(){
        setTag();
        KFAPIs.startChat(this,"YOUR_KEFU_WORKGROUP",getResources().getString(R.string.customer_service_text), null, false, 0, null, null, false, false, null);
    }
    // Nickname is sent as "name(id)"; sex "0" maps to 男 and any other value to 女. Without a
    // logged-in user no tags are sent.
    public void setTag() {
        UserInfoINLogin user = Constants.getUserInfo();
        if(user!=null){
            KFAPIs.setTagNickname(user.getNickName()+"("+user.getId()+")", this);
            String sex;
            if (user.getSex().equals("0")) {
                sex = "男";
            } else {
                sex = "女";
            }
            KFAPIs.setTagSex(sex, this);
            KFAPIs.setTagCity(user.getCity(), this);
        }
    }

    // Routes by login and saved cars: logged out opens login with flag 1 and an upward slide;
    // logged in with at least one stored car opens the main screen on "my_car"; logged in with an
    // empty car list opens add-car; a null list does nothing.
    @Deprecated
    @JavascriptInterface
    public void showServerMobile() {
        if (!isStartHostPage()) {
            return;
        }
        Intent intent = new Intent();
        carInfo = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
        if (!Constants.hashLogin()) {

            intent.setClass(this, LoginMainActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
        } else if (Constants.hashLogin() && carInfo != null && carInfo.size() != 0) {
            intent.setClass(this, MainActivity.class);
            intent.putExtra("key", "my_car");
            intent.putExtra("flag", 1);
            startActivity(intent);

        } else if (Constants.hashLogin() && carInfo != null && carInfo.size() == 0) {
            intent.setClass(this, AddCarActivity.class);
            startActivity(intent);
        }
    }
}
