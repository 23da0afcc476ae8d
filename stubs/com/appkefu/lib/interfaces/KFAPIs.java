// Stand-in for the appkefu customer-service SDK's KFAPIs. The chat service is not rebuilt: startChat opens the
// stand-in chat screen, the setTag* calls keep the visitor tags, visitorLogin does nothing more, and
// receiveMessage plays the service's "new message" broadcast.
package com.appkefu.lib.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.appkefu.lib.ui.activity.KFChatActivity;

public class KFAPIs {
	public static String tagNickname;
	public static String tagSex;
	public static String tagCity;

	public static void startChat(Activity activity, String workgroupName, String chatTitle, String productInfo,
			boolean showVideoCall, int historyCount, String greeting, String robotName, boolean showAvatar,
			boolean hideRightButton, String extra) {
		Intent intent = new Intent(activity, KFChatActivity.class);
		intent.putExtra(KFChatActivity.EXTRA_WORKGROUP, workgroupName);
		intent.putExtra(KFChatActivity.EXTRA_TITLE, chatTitle);
		activity.startActivity(intent);
	}

	public static void setTagNickname(String nickname, Context context) {
		tagNickname = nickname;
	}

	public static void setTagSex(String sex, Context context) {
		tagSex = sex;
	}

	public static void setTagCity(String city, Context context) {
		tagCity = city;
	}

	public static void visitorLogin(Context context) {
	}

	/** 模拟客服发来新消息：发出全局广播 KFChatActivity.ACTION_NEW_MESSAGE */
	public static void receiveMessage(Context ctx) {
		ctx.sendBroadcast(new Intent(KFChatActivity.ACTION_NEW_MESSAGE).setPackage(ctx.getPackageName()));
	}
}
