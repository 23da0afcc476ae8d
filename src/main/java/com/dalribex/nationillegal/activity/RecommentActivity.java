/*
 * Shows a web page passed in the "recomment" intent extra, after putting the user's encoded id in
 * place of the $uid$ placeholder, with a loading view that is hidden when progress reaches 100.
 * Back presses, from the nav button or from the key, step back through the web history before
 * finishing the activity. Page scripts can call showServerMobile through the bridge named android.
 * It acts only while the page being loaded has the same host as the starting link, and then opens
 * login, the user's car list or the add-car screen, depending on login state and stored cars.
 */
package com.dalribex.nationillegal.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.nationillegal.Constants;
import com.dalribex.nationillegal.R;
import com.dalribex.nationillegal.base.BaseActivity;
import com.dalribex.nationillegal.http.request.DBCarListModel;
import com.dalribex.nationillegal.http.response.MainPageItemModel;
import com.dalribex.nationillegal.http.response.UserInfoINLogin;
import com.dalribex.nationillegal.login.LoginMainActivity;
import com.dalribex.nationillegal.utils.CookieDBManager;
import com.dalribex.nationillegal.utils.MyUtils;

import java.util.List;

/**
 * 推荐页WebView
 *
 */
@SuppressLint({"SetJavaScriptEnabled", "InflateParams"})
public class RecommentActivity extends BaseActivity {

    @InjectView(R.id.nav_back_btn)
    ImageView navBack;

    @InjectView(R.id.nav_titil_text)
    TextView titleText;

    @InjectView(R.id.linear_recomm)
    LinearLayout linearRecomm;

    @InjectView(R.id.web_recomment)
    WebView recomWebView;

    // Refreshed from the local Car_list table on every bridge call.
    private List<DBCarListModel> carInfo;
    // Set once in onCreate from the link after substitution; it stays null when there is no extra
    // or the block that sets it throws.
    private volatile String startHost;
    // Volatile because onPageStarted writes it on the UI thread while the JavaScript bridge reads
    // it on a WebView background thread.
    private volatile String pageHost;

    @OnClick(R.id.nav_back_btn)
    public void toBack() {
        if (recomWebView != null && recomWebView.canGoBack()) {
            recomWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_recomment_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navBack.setOnTouchListener(touch);

        MainPageItemModel recomm = (MainPageItemModel) getIntent().getSerializableExtra("recomment");
        // Without the extra nothing is loaded and the screen shows only the title bar.
        if (recomm != null) {
            titleText.setText(recomm.getTitle());

            UserInfoINLogin userInfo = Constants.getUserInfo();

            try {
                // A missing user, a missing id or the id "0" all encode "0", so the page always
                // gets a value. For id "15", the bytes of "15" are encoded and replace every $uid$
                // in the link.
                if (userInfo == null || userInfo.getId() == null || userInfo.getId().equals("0")) {
                    recomm.setWebLink(recomm.getWebLink().replace("$uid$", MyUtils.encryptBASE64("0".getBytes())));
                } else {
                    recomm.setWebLink(recomm.getWebLink().replace("$uid$", MyUtils.encryptBASE64(userInfo.getId().getBytes())));
                }
                // If anything in this block throws, the link is left as it was and startHost stays
                // null, so isStartHostPage returns false and the bridge method does nothing.
                startHost = Uri.parse(recomm.getWebLink()).getHost();
            } catch (Exception e) {

            }

            //显示加载中界面
            showLoadingView(R.string.loading_text);

            recomWebView.loadUrl(recomm.getWebLink());

            recomWebView.getSettings().setJavaScriptEnabled(true);//设置启用JavaScript
            recomWebView.getSettings().setSaveFormData(true);//设置保存表单数据

            recomWebView.setWebChromeClient(new WebChromeClient() {

                //监听页面处理进度
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The loading view shown before loadUrl, or by shouldOverrideUrlLoading, is
                    // hidden only once the page reports 100 percent.
                    if (newProgress == 100) {
                        hideLoadingView();
                    }
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Returning false leaves the alert to WebView's default handling.
                    return false;
                }

                //接收网页页面标题
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // The page title replaces the header only when the intent's model has no title
                    // of its own.
                    if (recomm == null || recomm.getTitle() == null) {
                        titleText.setText(title);
                    }
                }
            });

            //重写返回键
            recomWebView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returns true only when a history step was taken; otherwise the key goes on
                    // to the activity's default back handling, which finishes it.
                    boolean flg = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK && recomWebView != null) {
                        if (recomWebView.canGoBack()) {
                            recomWebView.goBack();
                            flg = true;
                        }
                    }
                    return flg;
                }
            });

            // Exposes this activity's @JavascriptInterface methods to page scripts as the global
            // object android.
            recomWebView.addJavascriptInterface(this, "android");
            recomWebView.setWebViewClient(new WebViewClient() {

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Records the host of every page as it starts loading; isStartHostPage
                    // compares it against startHost.
                    pageHost = url == null ? null : Uri.parse(url).getHost();
                }

                public void onReceivedHttpAuthRequest(WebView view,
                                                      HttpAuthHandler handler, String host, String realm) {
                    // Any HTTP authentication challenge is cancelled, so pages that require it do
                    // not load.
                    handler.cancel();
                }

                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // tel: links open the dialer with the number, jsbridge: URLs are not loaded,
                    // and all other URLs load in this same view with the loading view shown;
                    // returning true keeps WebView from loading the URL itself.
                    if (url.startsWith("tel:")) {
                        Intent myIntentDial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(myIntentDial);
                    } else if (!url.contains("jsbridge:")) {
                        showLoadingView(R.string.loading_text);
                        view.loadUrl(url);
                    }
                    return true;
                }
            });

        }
    }

    /*
     * 根据登录状态和车辆信息跳转到登录、我的车辆或添加车辆界面
     */
    @JavascriptInterface
    public void showServerMobile() {
        // This method runs on a WebView background thread when a page script calls it.
        if (!isStartHostPage()) {
            return;
        }
        //查询当前是否有车辆信息
        carInfo = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  order by  CarSysID  desc", null);
        // Branch order: not logged in opens login; logged in with stored cars opens
        // IllegalActivity with key "my_car"; logged in with an empty list opens AddCarActivity; a
        // null carInfo while logged in opens nothing.
        if (!Constants.hashLogin()) {
            //用户未登录
            Intent intent = new Intent(this, LoginMainActivity.class);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            // The login screen uses the up-in and up-out transition; the other two screens use the
            // default one.
            this.overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
        } else if (Constants.hashLogin() && carInfo != null && carInfo.size() != 0) {
            //用户已登录，有车辆数据，跳转到我的车辆界面
            Intent intent = new Intent(this, IllegalActivity.class);
            intent.putExtra("key", "my_car");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else if (Constants.hashLogin() && carInfo != null && carInfo.size() == 0) {
            //用户已登录，并没有车辆信息，跳转到添加车辆界面
            Intent intent = new Intent(this, AddCarActivity.class);
            startActivity(intent);
        }
    }

    private boolean isStartHostPage() {
        String host = pageHost;
        // The comparison ignores case, so "Example.com" matches "example.com"; a null pageHost
        // gives false, and so does a null startHost, because equalsIgnoreCase(null) is false.
        return host != null && host.equalsIgnoreCase(startHost);
    }

}
