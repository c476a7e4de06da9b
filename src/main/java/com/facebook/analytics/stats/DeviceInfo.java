/*
 * Holds lazily created, process-wide state for device identification and the fi feature: a stable
 * device id kept in shared preferences, a few plain fields read and written through static
 * accessors, and the status of a background file download. Every static accessor goes through
 * getInstance, so the first call to any of them creates the single instance. Most short-named
 * instance methods forward to a longer-named final method. The download writes fiStatus from its
 * own thread and clDlFiF reads it back, so a caller polls clDlFiF to learn when a download has
 * ended.
 */
package com.facebook.analytics.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.calratec.sdk.base.MJSDK;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.channels.Channels;
import java.util.UUID;

public class DeviceInfo {
    /**
     * The shared instance, created on the first getInstance call; it is public, so code elsewhere
     * can replace or reset it.
     */
    public static DeviceInfo instance = null;
    /**
     * The flag EventReporter.getIsFiIS reads, so flushQueues sends the fi queue only while this is
     * true.
     */
    public boolean fiEnabled = false;
    public long flTime = 0;
    /**
     * Stays -1 until setFFiT stores another value.
     */
    public short ffiType = -1;
    public String fiCg = "";
    public String fiGd = "";
    public int ibPointer = 0;
    /** The last dlFiF: -1 while it runs, 1 once saved (and before any), 0 when it failed. */
    public volatile int fiStatus = 1;

    public static String gDID() {
        return getInstance().loadOrCreateDeviceId();
    }

    public static short getFFiT() {
        return getInstance().ffiType;
    }

    public static long getFLTFFi() {
        return getInstance().flTime;
    }

    public static String getFiTCg() {
        return getInstance().fiCg;
    }

    public static String getFiTGD() {
        return getInstance().fiGd;
    }

    /**
     * Creates the instance on first use; each static accessor in this class reaches the fields
     * through here.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public static void setFFiT(short value) {
        getInstance().ffiType = value;
    }

    public static void setFLTFFi(long value) {
        getInstance().flTime = value;
    }

    public static void setFiTCg(String value) {
        getInstance().fiCg = value;
    }

    public static void setFiTGD(String value) {
        getInstance().fiGd = value;
    }

    public void ThCFiT() {
        clearFiState();
    }

    /**
     * Prefixes the value with "fb" before storing it as a user property, so value "123" is stored
     * as "fb123".
     */
    public final void setFiSubUser(String key, String value) {
        setFiUserProperty(key, "fb" + value);
    }

    /**
     * Returns the stored device id, or derives one from ANDROID_ID and stores it.
     */
    public final String loadOrCreateDeviceId() {
        String did;
        // Requires MJSDK.currentActivity to be set: this line and the next run before the try, so
        // a null activity throws out to the caller instead of yielding "".
        SharedPreferences sp = MJSDK.currentActivity.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        // Read on every call, but the value is only used when no id has been stored yet.
        String ANDROID_ID = Settings.Secure.getString(MJSDK.currentActivity.getContentResolver(), "android_id");
        try {
            if (id != null) {
                // Parsing and printing back through UUID gives the canonical lowercase form; a
                // malformed stored value throws IllegalArgumentException, which the catch turns
                // into "".
                did = UUID.fromString(id).toString();
            } else {
                // A name-based UUID of the ANDROID_ID bytes, so the same ANDROID_ID always gives
                // the same id even after the preference is cleared; a null ANDROID_ID throws here,
                // nothing is stored, and the call returns "".
                UUID uuid = UUID.nameUUIDFromBytes(ANDROID_ID.getBytes("utf8"));
                // apply writes in the background; the id is returned without waiting for the write
                // to finish.
                sp.edit().putString("device_id", uuid.toString()).apply();
                did = uuid.toString();
            }
            return did;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Nothing was stored on this path, so the next call tries again from the start.
            return "";
        }
    }

    /**
     * Gives the state of the latest download: -1 while it runs, 1 when it is saved or none has
     * run, 0 when it failed.
     */
    public int clDlFiF() {
        return getFiStatus();
    }

    public void dlFiF(String tag, String name, String value) {
        downloadFiFile(tag, name, value);
    }

    public void fDlFiF(String tag, String name, String value) {
        downloadFbFiFile(tag, name, value);
    }

    public void fUlFiF(String tag, String name, String value) {
        uploadFbFiFile(tag, name, value);
    }

    public final int getIbValue() {
        return ibPointer;
    }

    public String gFiTGId() {
        return getFiGdId();
    }

    public String gFiTTId() {
        return getFiTtId();
    }

    public String gFiTV1(int index) {
        return getFiValue1(index);
    }

    public String gFiTV2(int index) {
        return getFiValue2(index);
    }

    public int gIbVe() {
        return getIbValue();
    }

    public boolean getFiIS() {
        return this.fiEnabled;
    }

    public String gtFiDBD(String key) {
        return getFiDbData(key);
    }

    public void gtFiIbU(String k, String v) {
        setFiIbUser(k, v);
    }

    public void gtFiIbV(String value) {
        setFiIbValue(value);
    }

    public void gtFiMD(String eventname, String key, String v) {
        setFiMetaData(eventname, key, v);
    }

    public String gtFiRkI() {
        return getFiRankId();
    }

    public void gtFiS(String value) {
        setFiSession(value);
    }

    public void gtFiSBFBUI(String key, String value) {
        setFiSubUser(key, value);
    }

    public void iFi() {
        initFi();
    }

    public void iNDlFiF(String tag, String value) {
        addFiDelta(tag, value);
    }

    /**
     * Setting this true lets the next EventReporter.flushQueues call drain the fi queue.
     */
    public void setFiIS(boolean value) {
        this.fiEnabled = value;
    }

    public void smFiS(String k, int v) {
        setFiScore(k, v);
    }

    public void ulFiF(String tag, String name, String value) {
        uploadFiFile(tag, name, value);
    }

    public static native void fisLUUI();

    public static long getFiCL(String key) {
        return 0L;
    }

    public static String getFiCS(String key) {
        return "";
    }

    public static native void iFiTCDFF();

    public static native void iFiTGDFF();

    public static native String nGFiLP();

    public static native void sFisLB(String value);

    public static native void sFisLGC(String value);

    public static native void sFisLUD(String value);

    public static void sFisUD(String value, String value1, String value2) {
    }

    public final String getFiValue1(int index) {
        return "";
    }

    public final String getFiDbData(String key) {
        return "";
    }

    public final void clearFiState() {
    }

    public final void setFiScore(String k, int v) {
    }

    public final void setFiIbUser(String k, String v) {
    }

    /**
     * Saves url to path on a thread of its own; the id is not used.
     */
    public final void downloadFiFile(String url, String path, String id) {
        // Set on the caller's thread before the worker starts, so a clDlFiF call right after this
        // returns -1 rather than the status of an earlier download.
        fiStatus = -1;
        new Thread() {
            @Override
            public void run() {
                // try-with-resources closes both streams whether or not the copy succeeds; opening
                // the FileOutputStream truncates any file already at path.
                try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(path)) {
                    // Copies the response body into the file from position 0; Long.MAX_VALUE puts
                    // no practical cap on the size.
                    out.getChannel().transferFrom(Channels.newChannel(in), 0, Long.MAX_VALUE);
                    // Several downloads started together share this one field, so the status
                    // reflects whichever finished last.
                    fiStatus = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any error, such as a malformed URL, a network failure or an unwritable path,
                    // ends here; bytes already written stay in the file.
                    fiStatus = 0;
                }
            }
        }.start();
    }

    public final int getFiStatus() {
        return fiStatus;
    }

    public final String getFiValue2(int index) {
        return "";
    }

    public final void setFiIbValue(String value) {
    }

    public final void downloadFbFiFile(String tag, String name, String value) {
    }

    public final void setFiSession(String value) {
    }

    public final void setFiUserProperty(String key, String value) {
    }

    public final void uploadFbFiFile(String tag, String name, String value) {
    }

    public final String getFiRankId() {
        return "";
    }

    public final void addFiDelta(String tag, String value) {
    }

    public final void setFiMetaData(String eventname, String key, String v) {
    }

    public final String getFiGdId() {
        return "";
    }

    public final void uploadFiFile(String tag, String name, String value) {
    }

    public final String getFiTtId() {
        return "";
    }

    public final void initFi() {
    }

    public void setSnTe(int value) {
    }
}
