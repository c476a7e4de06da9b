/*
 * Turns NotifyObject descriptions into posted notifications and schedules them through
 * AlarmTimerUtil. saveToAlarmFile keeps an alarm as a JSON string in SharedPreferences under a key
 * ending in its alarm id. startAlarmFromFile reads every stored string back, rebuilds a
 * NotifyObject, moves a past first time forward and passes the map to notifyByAlarm. notifyByAlarm
 * registers alarms that carry the object serialized by NotifyObject.to. notifyByAlarmByReceiver
 * posts an object's notification at once, clearAlarmTimerById undoes one saved alarm and
 * clearAllNotifyMsg cancels every posted notification.
 */
package com.calratec.sdk.notify;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.calratec.sdk.base.MJSDK;
import com.solbevio.onet.toutiao.StringDecryptor;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Covers the cast of the Class.forName result to an Activity class when stored alarms are read
 * back.
 */
@SuppressWarnings("unchecked")
public class NotificationUtil
{
	/**
	 * Builds a notification by API level and posts it under notifyId. That id is also the
	 * PendingIntent request code, so a later call with the same id replaces both the shown
	 * notification and the pending intent's extras. It returns without posting on a null context
	 * or object, a non-positive triggerTime, an icon that does not decode, or an API level below
	 * Jelly Bean.
	 */
	public static void showNotification(Context context, NotifyObject notifyObject, int notifyId, long triggerTime, NotificationManager notificationManager)
	{
		if (context == null || notifyObject == null)
		{
			return;
		}

		if (notificationManager == null)
		{
			notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decrypt(""));
		}

		// triggerTime is read only here: any positive value lets the notification be posted at
		// once, never delayed.
		if (triggerTime <= 0)
		{
			return;
		}

		Intent intent = new Intent(context, notifyObject.activityClass);
		if (notifyObject.param != null && notifyObject.param.trim().length() > 0)
		{
			intent.putExtra(StringDecryptor.decrypt(""), notifyObject.param);
		}

		String content = notifyObject.content;
		// One random index picks both content and title, so paired entries stay together.
		// aryContent must be non-null and non-empty, or nextInt fails. For example, an aryContent
		// of 3 and an aryTitle of 2 with index 2 give the third content with the plain title as
		// fallback.
		Random random = new Random(System.currentTimeMillis());
		int index = random.nextInt(notifyObject.aryContent.length);
		if (index < notifyObject.aryContent.length)
		{
			content = notifyObject.aryContent[index];
		}

		String title = notifyObject.title;
		if (index < notifyObject.aryTitle.length)
		{
			title = notifyObject.aryTitle[index];
		}

		// Retargets the intent from the activity class to NotificationBroadcastReceiver, keeping
		// the extra added above, so a tap reaches the receiver rather than the activity.
		intent.setClass(context, NotificationBroadcastReceiver.class);
		intent.setAction(StringDecryptor.decrypt(""));
		// FLAG_UPDATE_CURRENT keeps an existing pending intent with this request code and replaces
		// its extras with these.
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationChannel channel;
		Notification notification = null;
		// From Android 8.0 a notification must name a channel, so one is created on every call.
		// Creating a channel that already exists keeps the sound, lights and vibration it was
		// first given, so changes here reach only a channel created anew.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)//8.0以上
		{
			//建立通道
			channel = new NotificationChannel(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), NotificationManager.IMPORTANCE_DEFAULT);
			channel.enableLights(true);
			channel.setDescription(StringDecryptor.decrypt(""));
			channel.enableLights(true);//开启指示灯，如果设备有的话。
			channel.setLightColor(Color.GREEN);//设置指示灯颜色
			channel.enableVibration(true);//开始震动
			channel.setVibrationPattern(new long[]{});
			channel.setSound(Uri.parse(StringDecryptor.decrypt("") + context.getPackageName() + StringDecryptor.decrypt("") + MJSDK.notifyAudio), null);
			notificationManager.createNotificationChannel(channel);

			Notification.Builder builder = new Notification.Builder(context, StringDecryptor.decrypt(""));
			builder
				.setAutoCancel(true)
				.setContentIntent(contentIntent)
				.setContentTitle(title)
				.setContentText(content)
				.setOngoing(false)
				.setWhen(System.currentTimeMillis());
			if (notifyObject.subText != null && notifyObject.subText.trim().length() > 0)
			{
				builder.setSubText(notifyObject.subText);
			}

			// Both icons come from the same resource. BitmapFactory returns null for a resource it
			// cannot decode as a bitmap, such as a vector drawable, and then nothing is posted.
			Bitmap smallIcon = BitmapFactory.decodeResource(context.getResources(), notifyObject.icon);
			Icon cornerIcon;
			cornerIcon = smallIcon == null ? null : Icon.createWithBitmap(smallIcon);
			Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), notifyObject.icon);
			if (cornerIcon == null || largeIcon == null)
			{
				Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				return;
			}
			builder
				.setSmallIcon(cornerIcon)
				.setLargeIcon(largeIcon);
			notification = builder.build();
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// Android 6.0 to 7.1 use the compat builder without a channel. The small icon is
			// passed as the resource id, so only the large icon needs decoding.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder
				.setContentTitle(title)
				.setContentText(content)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.setOngoing(false)
				.setWhen(System.currentTimeMillis())
				.setSound(Uri.parse(StringDecryptor.decrypt("") + context.getPackageName() + StringDecryptor.decrypt("") + MJSDK.notifyAudio));

			if (notifyObject.subText != null && notifyObject.subText.trim().length() > 0)
			{
				builder.setSubText(notifyObject.subText);
			}

			Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), notifyObject.icon);
			if (largeIcon == null)
			{
				Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				return;
			}
			builder
				.setSmallIcon(notifyObject.icon)
				.setLargeIcon(largeIcon);
			notification = builder.build();
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			// Android 4.1 to 5.1 use the platform builder; below 4.1 no branch runs and
			// notification stays null.
			Notification.Builder builder = new Notification.Builder(context);
			builder
				.setAutoCancel(true)
				.setContentIntent(contentIntent)
				.setContentTitle(title)
				.setContentText(content)
				.setOngoing(false)
				.setWhen(System.currentTimeMillis())
				.setSound(Uri.parse(StringDecryptor.decrypt("") + context.getPackageName() + StringDecryptor.decrypt("") + MJSDK.notifyAudio));
			if (notifyObject.subText != null && notifyObject.subText.trim().length() > 0)
			{
				builder.setSubText(notifyObject.subText);
			}

			Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), notifyObject.icon);
			if (largeIcon == null)
			{
				Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				return;
			}
			builder
				.setSmallIcon(notifyObject.icon)
				.setLargeIcon(largeIcon);
			notification = builder.build();
		}

		if (notification != null)
		{
			notificationManager.notify(notifyId, notification);
		}
	}

	/**
	 * Cancels the alarm registered under alarmid, then deletes the preferences entry whose key is
	 * built the way saveToAlarmFile builds it, so startAlarmFromFile no longer restores it. Any
	 * exception is swallowed, and a failure while cancelling skips the deletion.
	 */
	public static void clearAlarmTimerById(int alarmid, Context context)
	{
		try
		{
			//取消定时
			AlarmTimerUtil.cancelAlarmTimer(context, StringDecryptor.decrypt(""), alarmid);
			SharedPreferences spa = context.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spa.edit();
			editor.remove(StringDecryptor.decrypt("") + alarmid);
			editor.apply();
		}
		catch (Exception e)
		{
		}
	}

	public static void clearAllNotifyMsg(Context context)
	{
		try
		{
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decrypt(""));
			// cancelAll removes every notification this app has posted, not only those made here.
			notificationManager.cancelAll();
		}
		catch (Exception e)
		{
			Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
		}
	}

	/**
	 * For each map entry, makes one AlarmTimerUtil call per positive value in times, or, when
	 * times is empty, one at firstTime if that is positive. Every call uses the object's type as
	 * the alarm id and carries the type and the serialized object. A null value ends the whole
	 * loop, so later entries are not scheduled.
	 */
	public static void notifyByAlarm(Context context, Map<Integer, NotifyObject> notifyObjectMap)
	{
		try
		{
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decrypt(""));
			for (Integer key : notifyObjectMap.keySet())
			{
				if (!notifyObjectMap.containsKey(key))
				{
					return;
				}

				NotifyObject notifyObject = notifyObjectMap.get(key);
				if (notifyObject == null)
				{
					return;
				}

				if (notifyObject.times.size() > 0)
				{
					for (Long mytime : notifyObject.times)
					{
						if (mytime <= 0)
						{
							continue;
						}

						try
						{
							Map<String, Serializable> receiverParam = new HashMap<String, Serializable>();
							receiverParam.put(StringDecryptor.decrypt(""), notifyObject.type);
							receiverParam.put(StringDecryptor.decrypt(""), NotifyObject.to(notifyObject));
							if (notifyObject.ifRepreat)
							{
								//循环定时
								AlarmTimerUtil.setAlarmTimerRepeat(context, notifyObject.type, mytime, StringDecryptor.decrypt(""), receiverParam);
							}
							else
							{
								//单次定时
								AlarmTimerUtil.setAlarmTimer(context, notifyObject.type, mytime, StringDecryptor.decrypt(""), receiverParam);
							}
						}
						catch (IOException e)
						{
							// A failure to serialize skips this time only; the loop goes on with
							// the next one.
							e.printStackTrace();
						}
					}
				}
				else if (notifyObject.firstTime > 0)
				{
					try
					{
						Map<String, Serializable> receiverParam = new HashMap<String, Serializable>();
						receiverParam.put(StringDecryptor.decrypt(""), notifyObject.type);
						receiverParam.put(StringDecryptor.decrypt(""), NotifyObject.to(notifyObject));
						if (notifyObject.ifRepreat)
						{
							//循环定时
							AlarmTimerUtil.setAlarmTimerRepeat(context, notifyObject.type, notifyObject.firstTime, StringDecryptor.decrypt(""), receiverParam);
						}
						else
						{
							//单次定时
							AlarmTimerUtil.setAlarmTimer(context, notifyObject.type, notifyObject.firstTime, StringDecryptor.decrypt(""), receiverParam);
						}
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Posts the object at once, using its type as notification id. It passes the current time so
	 * showNotification's positive-time check passes.
	 */
	public static void notifyByAlarmByReceiver(Context context, NotifyObject notifyObject)
	{
		if (context == null || notifyObject == null)
		{
			return;
		}

		try
		{
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decrypt(""));
			showNotification(context, notifyObject, notifyObject.type, System.currentTimeMillis(), mNotificationManager);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 把要定时的信息数据保存到文件
	 */
	public static void saveToAlarmFile(Activity activity, int alarmid, long firstTime, int type, String[] titles, String[] contents, boolean ifRepreat)
	{
		// Stores nothing unless activity is non-null, type is non-zero and titles and contents are
		// non-empty arrays of equal length. For example, 2 titles with 3 contents return silently.
		if (activity == null)
		{
			return;
		}
		if (type == 0)
		{
			return;
		}
		if (titles == null || contents == null)
		{
			return;
		}
		if (titles.length <= 0 || contents.length <= 0)
		{
			return;
		}
		if (titles.length != contents.length)
		{
			return;
		}

		try
		{
			JSONObject alarmJson = new JSONObject();
			alarmJson.put(StringDecryptor.decrypt(""), alarmid);
			alarmJson.put(StringDecryptor.decrypt(""), firstTime);
			alarmJson.put(StringDecryptor.decrypt(""), type);
			alarmJson.put(StringDecryptor.decrypt(""), titles[0]);
			alarmJson.put(StringDecryptor.decrypt(""), contents[0]);
			alarmJson.put(StringDecryptor.decrypt(""), new JSONArray(Arrays.asList(titles)));
			alarmJson.put(StringDecryptor.decrypt(""), new JSONArray(Arrays.asList(contents)));
			alarmJson.put(StringDecryptor.decrypt(""), ifRepreat);

			// getClass never returns null, so the fully qualified name always replaces the local
			// name, as Class.forName needs it when restoring.
			String mClassname = activity.getLocalClassName();
			if (activity.getClass() != null)
			{
				mClassname = activity.getClass().getName();
			}
			alarmJson.put(StringDecryptor.decrypt(""), mClassname);
			SharedPreferences spa = activity.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spa.edit();
			// The key ends in alarmid, so saving the same id again overwrites the earlier entry;
			// apply writes to disk in the background.
			editor.putString(StringDecryptor.decrypt("") + alarmid, alarmJson.toString());
			editor.apply();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Rebuilds a NotifyObject from every stored JSON string, each set to repeat, then schedules
	 * them all. The map is keyed by type, so of two stored entries with the same type only the one
	 * read last is scheduled. An entry that fails to parse is skipped alone.
	 */
	public static void startAlarmFromFile(Context context)
	{
		if (context == null)
		{
			return;
		}

		try
		{
			SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
			Collection alarms = sp.getAll().values();

			Map<Integer, NotifyObject> notifyObjectMap = new HashMap<Integer, NotifyObject>();
			for (Object alarm : alarms)
			{
				try
				{
					JSONObject alarmJson = new JSONObject((String) alarm);
					NotifyObject notifyObject = new NotifyObject();
					long now = System.currentTimeMillis();
					notifyObject.ifRepreat = true;
					notifyObject.type = alarmJson.getInt(StringDecryptor.decrypt(""));
					if (alarmJson.has(StringDecryptor.decrypt("")) && alarmJson.has(StringDecryptor.decrypt("")))
					{
						JSONArray titles = alarmJson.getJSONArray(StringDecryptor.decrypt(""));
						JSONArray contents = alarmJson.getJSONArray(StringDecryptor.decrypt(""));

						Random random = new Random(now);
						// The index is reset to 0 when the arrays differ in length, and an empty
						// contents array makes nextInt throw, skipping the entry.
						int aryindex = random.nextInt(contents.length());
						if (titles.length() != contents.length() || aryindex >= contents.length())
						{
							aryindex = 0;
						}
						notifyObject.title = titles.getString(aryindex);
						notifyObject.content = contents.getString(aryindex);

						notifyObject.aryTitle = new String[titles.length()];
						for (int i = 0; i < notifyObject.aryTitle.length; i++)
						{
							notifyObject.aryTitle[i] = titles.get(i).toString();
						}

						notifyObject.aryContent = new String[contents.length()];
						for (int i = 0; i < notifyObject.aryContent.length; i++)
						{
							notifyObject.aryContent[i] = contents.get(i).toString();
						}
					}
					else
					{
						notifyObject.title = alarmJson.getString(StringDecryptor.decrypt(""));
						notifyObject.content = alarmJson.getString(StringDecryptor.decrypt(""));
					}
					notifyObject.param = StringDecryptor.decrypt("") + notifyObject.type;
					notifyObject.firstTime = alarmJson.getLong(StringDecryptor.decrypt(""));
					// A past trigger time moves forward. Weekly entries add 7 days until reaching
					// now or later, so 10 days ago becomes 4 days ahead. The others add whole
					// days: 30 hours ago gives 30/24 + 1 = 2 days and lands 18 hours ahead.
					// Exactly 24 hours ago also gets 2 days and lands 24 hours ahead. A time equal
					// to now is kept.
					if (notifyObject.firstTime < now)
					{
						boolean ifWeeklyRepeat = false;
						if (alarmJson.has(StringDecryptor.decrypt("")))
						{
							ifWeeklyRepeat = alarmJson.getBoolean(StringDecryptor.decrypt(""));
						}

						if (ifWeeklyRepeat)
						{
							while (notifyObject.firstTime < now)
							{
								// The product is 604,800,000 ms and fits in an int.
								notifyObject.firstTime += 7 * 24 * 60 * 60000;//每7天
							}
						}
						else
						{
							notifyObject.firstTime += ((now - notifyObject.firstTime) / (24 * 60 * 60000) + 1) * (24 * 60 * 60000);//每天
						}
					}
					// An unknown class name throws and skips this entry.
					notifyObject.activityClass = (Class<? extends Activity>) Class.forName(alarmJson.getString(StringDecryptor.decrypt("")));
					// saveToAlarmFile stores no icon: the SDK's notification icon, as when the alarm was set
					notifyObject.icon = alarmJson.optInt(StringDecryptor.decrypt(""), MJSDK.getNotifyIcon());

					notifyObjectMap.put(notifyObject.type, notifyObject);
				}
				catch (Exception e)
				{
					// one entry that can't be read leaves the others to be scheduled
					e.printStackTrace();
				}
			}

			if (notifyObjectMap.size() > 0)
			{
				NotificationUtil.notifyByAlarm(context, notifyObjectMap);
			}
		}
		catch (Exception e)
		{
		}
	}
}
