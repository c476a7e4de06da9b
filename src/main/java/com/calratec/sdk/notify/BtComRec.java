/*
 * Reschedules the alarms saved in a file through NotificationUtil.startAlarmFromFile, either when
 * the game calls startJobOrAlarm or when the device finishes booting.
 */
package com.calratec.sdk.notify;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 开机后（和游戏启动时）重新设置保存的定时通知
 */
public class BtComRec extends BroadcastReceiver
{
	public static void startJobOrAlarm(Activity activity)
	{
		NotificationUtil.startAlarmFromFile(activity);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
		{
			NotificationUtil.startAlarmFromFile(context);
		}
	}
}
