/*
 * Schedules and cancels wake-up alarms that broadcast to NotificationBroadcastReceiver, with each
 * PendingIntent built by buildIntent from an id, an action and extras. PendingIntents match on
 * request code and intent action and class, not extras, so cancelAlarmTimer finds an alarm by id
 * and action alone.
 */
package com.calratec.sdk.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * 定时器：到时向 NotificationBroadcastReceiver 发出带参数的广播
 */
public class AlarmTimerUtil
{
	public static void setAlarmTimer(Context context, Integer id, long triggerMs, String action, Map<String, Serializable> params)
	{
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP reads triggerMs as wall-clock milliseconds since the epoch and wakes the
		// device when it fires.
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerMs, buildIntent(context, id, action, params));
	}

	/**
	 * 每天重复的定时
	 */
	public static void setAlarmTimerRepeat(Context context, Integer id, long triggerMs, String action, Map<String, Serializable> params)
	{
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// After the first trigger the alarm repeats every INTERVAL_DAY, 24 hours.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerMs, AlarmManager.INTERVAL_DAY, buildIntent(context, id, action, params));
	}

	public static void cancelAlarmTimer(Context context, String action, int id)
	{
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Null extras still match the scheduled intent, since extras are not compared.
		alarmManager.cancel(buildIntent(context, id, action, null));
	}

	/**
	 * A null Integer id from the public methods throws NullPointerException when unboxed into this
	 * int.
	 */
	private static PendingIntent buildIntent(Context context, int id, String action, Map<String, Serializable> params)
	{
		Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
		intent.setAction(action);
		if (params != null)
		{
			for (Map.Entry<String, Serializable> param : params.entrySet())
			{
				intent.putExtra(param.getKey(), param.getValue());
			}
		}
		// FLAG_UPDATE_CURRENT puts the new extras into an existing matching PendingIntent; a
		// mutability flag is required on recent Android versions.
		return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
