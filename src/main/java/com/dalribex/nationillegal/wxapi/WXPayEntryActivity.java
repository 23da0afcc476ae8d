/*
 * Receives the WeChat Pay result: onCreate hands the launching intent to the IWXAPI, which reports
 * the outcome through onResp. A success code is sent as a local broadcast of the pay-success
 * action, and any other code shows a toast. The activity finishes after either case.
 */
package com.dalribex.nationillegal.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.dalribex.nationillegal.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：成功时通知订单详情页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_pay_layout);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == 0) {
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.nationillegal.lebao.action.action_show_view_pay_success"));
		} else {
			// An error code of -2 is shown as a cancellation, and any other nonzero code gets a
			// generic failure message.
			Toast.makeText(this, resp.errCode == -2 ? "支付已取消" : "支付失败", Toast.LENGTH_SHORT).show();
		}
		// The activity closes after every response, whether or not the payment succeeded.
		finish();
	}
}
