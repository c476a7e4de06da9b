/*
 * Robolectric tests for the notification alarm path: the SDK call that stores a notification in
 * the alarm file, AlarmTimerUtil's one-shot and daily alarms, clearing by id, and the two
 * broadcast receivers. start() builds a fresh AppActivity, reads the AlarmManager through its
 * shadow, and fills params with one serialized NotifyObject kept as a string. The alarm test arms
 * alarms, inspects the pending intent the shadow saved, then clears them by id. The receiver test
 * fires an alarm and checks that nothing is shown. It then wraps the application context to record
 * which preference files the boot receiver opens.
 */
package com.calratec.sdk.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.calratec.sdk.base.MJSDK;
import com.solbevio.onet.toutiao.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The alarm file, AlarmTimerUtil's alarms and the two receivers. Keys and actions are hidden (""). */
@RunWith(RobolectricTestRunner.class)
public class NotifyAlarmsTest {

    private AppActivity activity;
    private ShadowAlarmManager alarms;
    /**
     * Extras handed to AlarmTimerUtil; they are compared against the string extra in the intent
     * the alarm sends.
     */
    private final Map<String, Serializable> params = new HashMap<>();

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        NotifyObject shown = new NotifyObject();
        shown.title = "t1";
        // ISO-8859-1 maps each byte to exactly one char, so the serialized bytes survive the trip
        // through a String unchanged.
        params.put("", new String(NotifyObject.toBytes(shown), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void alarmIsSetForTheReceiverAndClearedById() {
        // MJStNcaN stops at NotifyObject.to (empty charset name) before its alarm; a repeating
        // one (repeatDay -1) is still saved to the alarm file.
        MJSDK.MJStNcaN(8, -1, 0, 1, new String[] {"t1", "t2"}, new String[] {"c1", "c2"});
        SharedPreferences file = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        // The saved notification is kept under its id written as a string, so id 8 is looked up as
        // "8".
        assertTrue(file.contains("8"));

        // One minute ahead, so the alarm is still pending when it is inspected.
        long at = System.currentTimeMillis() + 60000L;
        AlarmTimerUtil.setAlarmTimer(activity, 8, at, "", params);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // An exact match shows the trigger time reaches the AlarmManager unchanged.
        assertEquals(at, alarm.getTriggerAtMs());
        Intent sent = shadowOf(alarm.operation).getSavedIntent();
        // The pending intent must address NotificationBroadcastReceiver by class name.
        assertEquals(NotificationBroadcastReceiver.class.getName(), sent.getComponent().getClassName());
        // The stored notification must arrive as the same string extra the test passed in.
        assertEquals(params.get(""), sent.getStringExtra(""));

        // Clearing id 8 removes both the scheduled alarm and its entry in the alarm file, so a
        // later boot would not re-arm it.
        MJSDK.ccNcaBI(8);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(file.contains("8"));

        AlarmTimerUtil.setAlarmTimerRepeat(activity, 9, at, "", params);
        // Id 9 uses the repeating variant, which must repeat once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void receiversTakeTheAlarmAndTheBootBroadcast() {
        // The alarm reaches NotificationBroadcastReceiver; NotifyObject.from stops at the empty
        // charset name, so nothing is shown.
        AlarmTimerUtil.setAlarmTimer(activity, 8, System.currentTimeMillis() + 60000L, "", params);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Resolving the saved intent through the package manager checks that the receiver is
        // declared for it, not merely named in it.
        assertEquals(NotificationBroadcastReceiver.class.getName(), activity.getPackageManager()
                .queryBroadcastReceivers(shadowOf(alarm.operation).getSavedIntent(), 0).get(0).activityInfo.name);
        alarms.fireAlarm(alarm);
        // Firing the alarm only queues the broadcast; idling the main looper runs the receiver
        // before the notification count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The notification shadow holds 0 notifications, so the receiver posted none.
        assertEquals(0, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // Boot re-arms the saved alarms from the alarm file (startAlarmFromFile); other actions don't.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The boot action must resolve to a BtComRec registered with the application.
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(boot).get(0) instanceof BtComRec);
        List<String> read = new ArrayList<>();
        // Every preference file the receiver opens is recorded by name, which shows whether it
        // reached the alarm file.
        Context context = new ContextWrapper(activity.getApplication()) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                read.add(name);
                return super.getSharedPreferences(name, mode);
            }
        };
        new BtComRec().onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
        // A screen-on broadcast must open no preference file at all.
        assertTrue(read.isEmpty());
        new BtComRec().onReceive(context, boot);
        // The boot broadcast opens exactly one file, the alarm file, exactly once.
        assertEquals(List.of(""), read);
    }
}
