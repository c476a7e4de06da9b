/*
 * Provides static helpers for an SDK, all reached through a lazily created shared instance:
 * SharedPreferences reads and writes by group name, UTC date and epoch-second values, package,
 * locale, display and network queries, and two device checks. The instance fields hold a first
 * timestamp, a GAID flag, a network code and a gaid value; static setters fill them and static
 * getters read them back, all in memory only. Other methods open a store listing or publisher
 * search, falling back to a web page in a browser, and launch another package when it is not among
 * the running tasks. Methods that use MJSDK.currentActivity need it set first; only
 * launchAppIfNotRunning returns early when it is null.
 */
package com.facebook.m.t.s;

import app.sdk.core.util.EnvUtil;
import app.sdk.core.util.FlagUtil;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class c {

    // Shared instance
    public static c instance;

    /**
     * These four fields start at 0, false or empty and change only through setFTS, setIsGAID,
     * setNC and setgAID; nothing here saves them, so they reset with the process.
     */
    public long firstTimestamp = 0;
    public boolean gaidEnabled = false;
    public String networkCode = "";
    public String gaid = "";

    /**
     * Implemented in native code; gTaUION supplies the preferences group name that casTaP reads
     * and writes.
     */
    public static native String gTaUION();

    public static native int aUILFIV(String key);

    /**
     * Mode 0 is private mode; clear then apply removes every key in the group, and apply updates
     * the in-memory copy at once while writing to disk in the background.
     */
    public static void crSP(final String groupName) {
        SharedPreferences pref = MJSDK.currentActivity.getSharedPreferences(groupName, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The argument is Unix seconds, multiplied by 1000 for Date, and 0 means the current time.
     * Example: 86400 gives 1970-01-02 in UTC whatever the device time zone.
     */
    public static String tsTSD(long seconds) {
        Date date = (0 == seconds ? new Date() : new Date(seconds * 1000));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(date);
    }

    public static String gPN() {
        Context context = MJSDK.currentActivity.getApplicationContext();
        return context.getPackageName();
    }

    public static long getFTS() {
        return getInstance().firstTimestamp;
    }

    /**
     * Creates the shared instance on first use; every static accessor in this class goes through
     * it.
     */
    public static c getInstance() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    public static boolean getIsGAID() {
        return getInstance().gaidEnabled;
    }

    /**
     * Country code of the current configuration locale; Locale.getCountry returns an empty string
     * when the locale has no country.
     */
    public static String getLC() {
        return MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Current time in whole epoch seconds, truncated; gives the same value as getSCTS by way of
     * Date.
     */
    public static long getLTS() {
        long currentMillis = new Date().getTime();
        return currentMillis / 1000;
    }

    public static String getNC() {
        return getInstance().networkCode;
    }

    /**
     * 1 when an active network reports connected, 0 otherwise, including when isNetworkConnected
     * caught a NullPointerException.
     */
    public static int iNCn() {
        return getInstance().isNetworkConnected() ? 1 : 0;
    }

    public static long getSCTS() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Each getter returns its type's default (false, 0, 0L, empty string) for a missing key; a key
     * stored under another type makes SharedPreferences throw ClassCastException.
     */
    public static boolean getSPB(final String groupName, final String key) {
        SharedPreferences pre = MJSDK.currentActivity.getSharedPreferences(groupName, 0);
        return pre.getBoolean(key, false);
    }

    public static int getSPI(final String groupName, final String key) {
        SharedPreferences pre = MJSDK.currentActivity.getSharedPreferences(groupName, 0);
        return pre.getInt(key, 0);
    }

    public static long getSPL(final String groupName, final String key) {
        SharedPreferences pre = MJSDK.currentActivity.getSharedPreferences(groupName, 0);
        return pre.getLong(key, 0);
    }

    public static String getSPS(final String groupName, final String key) {
        SharedPreferences pre = MJSDK.currentActivity.getSharedPreferences(groupName, 0);
        return pre.getString(key, "");
    }

    public static String getgAID() {
        return getInstance().gaid;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, which becomes
     * false here.
     */
    public static boolean iIlS(final String packagename) {
        PackageManager packageManager = MJSDK.currentActivity.getPackageManager();
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * appId is passed on and used as a package name.
     */
    public static void saAn(final String appId) {
        getInstance().launchAppIfNotRunning(appId);
    }

    public static void setFTS(long timestamp) {
        getInstance().firstTimestamp = timestamp;
    }

    public static void setIsGAID(boolean enabled) {
        getInstance().gaidEnabled = enabled;
    }

    public static void setNC(String code) {
        getInstance().networkCode = code;
    }

    /**
     * Each setter opens the group anew and applies asynchronously; the new value is visible to the
     * getters above at once.
     */
    public static void setSPB(final String groupName, final String key, boolean value) {
        SharedPreferences pre = MJSDK.currentActivity.getSharedPreferences(groupName, 0);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setSPI(final String groupName, final String key, int value) {
        SharedPreferences pre = MJSDK.currentActivity.getSharedPreferences(groupName, 0);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setSPL(final String groupName, final String key, long value) {
        SharedPreferences pre = MJSDK.currentActivity.getSharedPreferences(groupName, 0);
        SharedPreferences.Editor editor = pre.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void setSPS(final String groupName, final String key, String value) {
        SharedPreferences pre = MJSDK.currentActivity.getSharedPreferences(groupName, 0);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Opens the store details page for appId, or the web page when no store app handles it.
     */
    public static void MJOpSo(final String appId) {
        getInstance().openMarketDetails(appId);
    }

    public static void setgAID(String gaid) {
        getInstance().gaid = gaid;
    }

    // Public methods

    public int MJIDvRt() {

        // 1 when EnvUtil reports ADB enabled, else 0.
        return checkBridgeEnabled();
    }

    public int MJIRtSy() {
        return isDeviceFlagSet();
    }

    public void MJOpSoAAp() {
        openPublisherSearch();
    }

    public final int checkBridgeEnabled() {
        boolean bridgeEnabled = EnvUtil.isAdbEnabled();
        return bridgeEnabled ? 1 : 0;
    }

    /**
     * 1 when FlagUtil.hasSuBinary is true, else 0.
     */
    public final int isDeviceFlagSet() {
        return FlagUtil.hasSuBinary() ? 1 : 0;
    }

    public final void openMarketDetails(final String appId) {
        try {
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            StringBuilder strb = new StringBuilder();
            strb.append("market://details?id=");
            strb.append(appId);
            Uri uri = Uri.parse(strb.toString());
            intent.setData(uri);

            PackageManager mPackageManager = MJSDK.currentActivity.getApplicationContext().getPackageManager();

            Intent marketIntent = new Intent();
            marketIntent.setAction(Intent.ACTION_MAIN);
            marketIntent.addCategory(Intent.CATEGORY_APP_MARKET);

            List<ResolveInfo> list = mPackageManager
                    .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (list.size() > 0) {
                ResolveInfo recInfo = null;
                for (int i = 0; i < list.size(); i++) {
                    final ResolveInfo recPresumeInfo = list.get(i);
                    String packageName = recPresumeInfo.activityInfo.applicationInfo.packageName;

                    if (packageName.equals("com.google.market") || packageName
                            .equals("com.android.vending")) {
                        recInfo = recPresumeInfo;
                        break;
                    }
                }
                // No Play Store package matched, so the first resolved activity is used.
                if (null == recInfo) {
                    recInfo = list.get(0);
                }

                ActivityInfo activity = recInfo.activityInfo;
                ComponentName cn
                        = new ComponentName(activity.applicationInfo.packageName, activity.name);

                intent.setClassName(cn.getPackageName(), cn.getClassName());
                MJSDK.currentActivity.startActivity(intent);
                return;
            }
            // With no resolved activity the method throws into its own catch so both failure paths
            // share one web fallback.
            throw new ActivityNotFoundException(); // no market app: the web page below
        } catch (final ActivityNotFoundException anfe) {
            // If unable to launch google play, launch browser instead
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            StringBuilder strb = new StringBuilder();
            strb.append("http://play.google.com/store/apps/details?id=");
            strb.append(appId);
            intent.setData(Uri.parse(strb.toString()));
            // Targets the stock browser first; when resolveActivity finds no such component, the
            // component is cleared below so any app handling the URL opens it.
            intent.setComponent(new ComponentName("com.android.browser",
                                                  "com.android.browser.BrowserActivity"));
            if (MJSDK.currentActivity.getPackageManager().resolveActivity(intent, 0) == null) {
                intent.setComponent(null); // no stock browser: any that opens the page
            }
            // An ActivityNotFoundException thrown here is not caught and reaches the caller.
            MJSDK.currentActivity.startActivity(intent);
        }
    }

    /**
     * Same resolution order and web fallback as openMarketDetails, but with a publisher search
     * query built from a fixed publisher name instead of an app id.
     */
    public final void openPublisherSearch() {
        try {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            StringBuilder strb = new StringBuilder();
            strb.append("market://search?q=pub:");
            strb.append("Sample Studio");
            Uri uri = Uri.parse(strb.toString());
            intent.setData(uri);

            PackageManager mPackageManager = MJSDK.currentActivity.getApplicationContext().getPackageManager();

            Intent marketIntent = new Intent();
            marketIntent.setAction(Intent.ACTION_MAIN);
            marketIntent.addCategory(Intent.CATEGORY_APP_MARKET);

            List<ResolveInfo> list = mPackageManager
                    .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (list.size() > 0) {
                ResolveInfo recInfo = null;
                for (int i = 0; i < list.size(); i++) {
                    final ResolveInfo recPresumeInfo = list.get(i);
                    String packageName = recPresumeInfo.activityInfo.applicationInfo.packageName;

                    if (packageName.equals("com.google.market") || packageName
                            .equals("com.android.vending")) {
                        recInfo = recPresumeInfo;
                        break;
                    }
                }
                if (null == recInfo) {
                    recInfo = list.get(0);
                }

                ActivityInfo activity = recInfo.activityInfo;
                ComponentName cn
                        = new ComponentName(activity.applicationInfo.packageName, activity.name);

                intent.setClassName(cn.getPackageName(), cn.getClassName());
                MJSDK.currentActivity.startActivity(intent);
                return;
            }
            throw new ActivityNotFoundException(); // no market app: the web page below
        } catch (final ActivityNotFoundException anfe) {
            // If unable to launch google play, launch browser instead
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String author = "Sample Studio";
            StringBuilder strb = new StringBuilder();
            strb.append("http://play.google.com/store/search?q=pub:");
            strb.append(author);
            intent.setData(Uri.parse(strb.toString()));
            intent.setComponent(new ComponentName("com.android.browser",
                                                  "com.android.browser.BrowserActivity"));
            if (MJSDK.currentActivity.getPackageManager().resolveActivity(intent, 0) == null) {
                intent.setComponent(null); // no stock browser: any that opens the page
            }
            MJSDK.currentActivity.startActivity(intent);
        }
    }

    /**
     * Test-and-set flag: returns whether key was already true in the gTaUION group and marks it
     * true if not, so the first call per key returns false and every later call true until the
     * group is cleared.
     */
    public boolean casTaP(String key) {
        SharedPreferences settings = MJSDK.currentActivity.getSharedPreferences(c.gTaUION(), 0);
        boolean setBefore = settings.getBoolean(key, false);
        if (!setBefore) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(key, true);
            editor.apply();
        }

        return setBefore;
    }

    /**
     * Returns true when the long side of the display is at least 1.9 times the short side,
     * whatever the orientation.
     */
    public final boolean hasExtremeAspect() {

        int realWidth;
        int realHeight;

        // From API 17 getRealMetrics gives the full physical size including system bars; older
        // versions use getSize, which excludes them.
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics realMetrics = new DisplayMetrics();
            MJSDK.currentActivity.getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
            realWidth = realMetrics.widthPixels;
            realHeight = realMetrics.heightPixels;

        } else {
            Display display = MJSDK.currentActivity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            realWidth = size.x;
            realHeight = size.y;
        }

        float aspectRatio;

        // A zero side would make the division below meaningless, so such a display counts as not
        // extreme.
        if (realWidth > 0 && realHeight > 0) {

            // Dividing long side by short side makes the ratio orientation-free: 2340x1080 gives
            // about 2.17 (true), 1920x1080 gives about 1.78 (false).
            if (realWidth > realHeight) {
                aspectRatio = (float) realWidth / (float) realHeight;
            } else {
                aspectRatio = (float) realHeight / (float) realWidth;
            }

            if (aspectRatio >= 1.9f) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reports whether the default network is connected; a null NetworkInfo means there is no
     * active network.
     */
    public final boolean isNetworkConnected() {
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) MJSDK.currentActivity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                isConnected = false;
            } else {
                isConnected = networkInfo.isConnected();
            }

        } catch (NullPointerException e) {
            String msg = "get network exception" + e.getLocalizedMessage();
            LogUtil.logError(msg);
        }

        return isConnected;
    }

    public boolean iIneX() {
        return hasExtremeAspect();
    }

    public int isAAli(Context context, final String appId) {
        return queryRunningState(context, appId);
    }

    /**
     * Masks the size bits of screenLayout; SIZE_LARGE and SIZE_XLARGE pass because their values
     * are above SIZE_NORMAL and SIZE_SMALL.
     */
    public boolean isPad() {
        return (MJSDK.currentActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Copies top-level JSON members into a Bundle by their runtime type. Null or empty input gives
     * an empty Bundle; malformed text fails in the JSONObject constructor, is logged, and also
     * yields an empty Bundle.
     */
    public Bundle jsonStringToBundle(final String jsonStr) {

        Bundle bd = new Bundle();
        if (null == jsonStr || jsonStr.isEmpty()) {
            return bd;
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = json.get(key);
                // org.json keeps numbers as Integer, Long or Double; anything else (booleans,
                // nested objects, arrays, JSONObject.NULL) is stored as String.valueOf. Example:
                // {"a":1,"b":2.5,"c":true} gives int a=1, double b=2.5 and string c="true".
                if (value instanceof String) {
                    bd.putString(key, String.valueOf(value));
                } else if (value instanceof Integer) {
                    bd.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bd.putLong(key, (Long) value);
                } else if (value instanceof Float) {
                    bd.putFloat(key, (Float) value);
                } else if (value instanceof Double) {
                    bd.putDouble(key, (Double) value);
                } else {
                    bd.putString(key, String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            String msg = "jsonStringToBundle exception:" + e.getMessage();
            LogUtil.logError(msg);
            e.printStackTrace();
        }

        return bd;
    }

    /**
     * Starts the package's launch intent only when queryRunningState returns 0. NEW_TASK opens it
     * in its own task, RESET_TASK_IF_NEEDED resets that task if it exists, and this app's package
     * name goes under pg_n inside the params_l Bundle extra.
     */
    public final void launchAppIfNotRunning(String package_name) {
        Activity activity = MJSDK.currentActivity;
        if (null == activity) {
            return;
        }
        try {
            int appRunState = queryRunningState(activity, package_name);
            if (appRunState <= 0) {
                PackageManager manager = MJSDK.currentActivity.getPackageManager();
                Intent intent = manager.getLaunchIntentForPackage(package_name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                Bundle params_l = new Bundle();
                params_l.putString("pg_n", MJSDK.currentActivity.getApplicationContext().getPackageName());
                intent.putExtra("params_l", params_l);

                MJSDK.currentActivity.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    // 1: package is the top task, 2: package is in another running task, 0: not running
    public final int queryRunningState(Context mContext, String package_name) {
        // Reads up to 20 running tasks, most recent first.
        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
        ActivityManager.RunningTaskInfo ar = tasks.get(0);

        // The first task is checked before the loop because the loop also visits it and would
        // report 2 for the foreground case.
        if (ar.topActivity.getPackageName().equals(package_name)) {
            return 1;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(package_name)) {
                {
                    return 2;
                }
            }
        }
        return 0;
    }
}
