/*
 * Runs only when the appkefu chat screen has no live instance. It records a new message by saving
 * new_msg as 1 and sends two local broadcasts, one under each action name, so registered listeners
 * can flag the message. While the chat is open, nothing happens.
 */
package com.dalribex.nationillegal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.appkefu.lib.ui.activity.KFChatActivity;
import com.dalribex.nationillegal.utils.PreferencesManager;

public class ListennerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (KFChatActivity.instance == null) {
			// 聊天界面未打开时记下新消息并通知
			PreferencesManager.getInstance(context).saveInt("new_msg", 1);
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.nationillegal.lebao.action.action_new_message_for_service"));
			LocalBroadcastManager.getInstance(context).sendBroadcast(
					new Intent("com.legen.lebao.action.action_new_message_for_service"));
		}
	}

}
