/*
 * Handles alarm broadcasts from AlarmTimerUtil: it reads one extra as a string, rebuilds a
 * NotifyObject from it and lets NotificationUtil show it.
 */
package com.calratec.sdk.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solbevio.onet.toutiao.StringDecryptor;

import java.io.Serializable;

/**
 * 定时到达：从广播参数还原 NotifyObject 并显示通知
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Serializable notifyParam = intent.getSerializableExtra(StringDecryptor.decrypt(""));
		// A missing or non-string extra ends here with no notification.
		if (!(notifyParam instanceof String))
		{
			return;
		}
		try
		{
			NotificationUtil.notifyByAlarmByReceiver(context, NotifyObject.from((String) notifyParam));
		}
		catch (Exception e)
		{
			// Failures while parsing or posting are printed rather than thrown.
			e.printStackTrace();
		}
	}
}
