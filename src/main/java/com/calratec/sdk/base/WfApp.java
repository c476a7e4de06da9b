/*
 * Before API level 21, and only outside the process whose name contains a configured string,
 * compares a value read from the APK manifest with the one saved in shared preferences. If they
 * differ, it starts LoadResActivity in a new task and polls every 200 ms until the saved value
 * matches or a timeout passes. It then installs multidex. LoadResActivity calls installFinish to
 * store the current value, which ends the wait. The check and the write both open the preference
 * file with MODE_MULTI_PROCESS.
 */
package com.calratec.sdk.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.calratec.sdk.utils.LogUtil;
import com.solbevio.onet.toutiao.StringDecryptor;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class WfApp extends Application
{

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        LogUtil.logDebug(StringDecryptor.decrypt(""));

        // In the target process this block is skipped, and from API 21 onward it never runs.
        if (!isTargetProcess() && Build.VERSION.SDK_INT < 21) {
            if (isInstallChanged(base)) {
                launchLoadAndWait(base);
            }
            androidx.multidex.MultiDex.install(this);
        }

    }

    /**
     * Matches this process's pid against the running app processes. Returns null if nothing
     * matches or if any exception occurs.
     */
    public static String getProcessName(Context context) {

        try {
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(StringDecryptor.decrypt(""))).getRunningAppProcesses();

            Iterator iterator = processes.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();

                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Returns false when the name lookup returns null.
     */
    public final boolean isTargetProcess() {
        String processName;
        processName = getProcessName(this);
        if (processName != null) {
            if (processName.contains(StringDecryptor.decrypt(""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing or empty manifest value counts as unchanged, so the loading screen is not launched
     * and the wait loop ends at once. On a first run no value is saved yet, the default is empty,
     * and any non-empty manifest value counts as changed.
     */
    public final boolean isInstallChanged(Context context) {
        //get Manifest Hash
        String Manifest_Content = getApkManifestValue(context);
        if (Manifest_Content == null || Manifest_Content.isEmpty()) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_MULTI_PROCESS);
        String old_manifeest = sp.getString(StringDecryptor.decrypt(""), "");
        return !Manifest_Content.contentEquals(old_manifeest);
    }

    public final void launchLoadAndWait(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), LoadResActivity.class.getName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        final long startMs = System.currentTimeMillis();
        // For example, on API 11 the wait lasts up to 20000 ms, about 100 polls of 200 ms each; on
        // later levels it lasts up to 10000 ms.
        final long timeout =  Build.VERSION.SDK_INT < 12 ? 20000L : 10000L;
        // wait for LoadResActivity to record the install, up to the timeout
        while (isInstallChanged(context)) {
            try {
                if (System.currentTimeMillis() - startMs >= timeout) break;
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void installFinish(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        String net_hash = getApkManifestValue(context);
        // apply writes asynchronously, and isInstallChanged fetches the preferences again on every
        // check, so the waiting loop picks up the write on a later poll.
        editor.putString(StringDecryptor.decrypt(""), net_hash).apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isTargetProcess()) {

        }
    }

    /**
     * Opens the installed APK as a jar, looks up one named manifest entry and returns one
     * attribute from it. Any failure, including a missing entry or attribute, yields an empty
     * string. The jar is closed in every case.
     */
    public final String getApkManifestValue(Context context) {
        String src_path = context.getApplicationInfo().sourceDir;
        String result_hash = "";
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(src_path);
            Manifest manifest = jarFile.getManifest();
            Map<String, Attributes> entries = manifest.getEntries();
            Attributes attributes = entries.get(StringDecryptor.decrypt(""));
            result_hash = attributes.getValue(StringDecryptor.decrypt(""));
        } catch (Exception e) {
            e.printStackTrace();
            result_hash = "";
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result_hash;
    }
}
