package com.facebook.m.t.s;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.Display;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.content.FileProvider;

import app.util.AesUtil;
import app.video.LocalVideoActivity;

import com.calratec.sdk.R;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.Config;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.notify.BtComRec;
import com.calratec.sdk.notify.NotificationUtil;
import com.calratec.sdk.notify.NotifyObject;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.analytics.stats.DeviceInfo;
import com.facebook.analytics.stats.EventReporter;
import com.galdelia.android.AttributionCallback;
import com.galdelia.android.EventTracker;
import com.mopub.common.MoPub;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * A static bridge for engine calls, with one lazily created instance that holds share, time,
 * country and video state. Most methods use MJSDK.currentActivity without a null check.
 */
public class h {

    public static h instance;

    // Social profile state
    public static String googleUserId = "";
    public static String googleUserName = "";

    public String cropImagePath;

    // Video state
    public int videoWidth;
    public int videoHeight;

    // Network time state
    public long elapsedSeconds = 0L;
    /**
     * Unix seconds from the last fetchNetTime. It stays 0 until a fetch succeeds.
     */
    public long netTimestamp = 0L;
    /**
     * 0 means fetchRealNetTime asks a server on its next pass. 1 to 59 means it is counting
     * seconds locally since the last fetch.
     */
    public int secondCounter = 0;

    // Country detection state
    public String countryCode = "";
    /**
     * -1 means not fetched yet, 1 means the native parser accepted a response, and 0 means
     * fetchCountryByIp gave up after 10 failures.
     */
    public long countryFetchStatus = -1L;
    public short ipFetchFailures = 0;
    public int retryAttempts = 0;

    public String facebookUserId = "";
    public String facebookUserName = "";

    // Share state
    public int pendingShareMode = 0; // 0 none, 1 image share, 2 text share
    public String pendingText = "";
    public String pendingImagePath = "";
    public String pendingAppId = "";
    public String pendingSubject = "";

    public MediaPlayer mediaPlayer = null;
    public boolean videoReady = false;

    static {
        System.loadLibrary("helloWd");
    }

    public static void chSLE() {
        getInstance().checkLaunchParams();
    }

    public static void chSNLE() {
        getInstance().checkNotifyParams();
    }

    /**
     * The list is comma-separated and the request runs off the calling thread.
     */
    public static void fhCBIPFS(final String urls, final int index) {
        new Thread() {
            @Override
            public void run() {
                fetchCountryByIp(urls.split(","), index);
            }
        }.start();
    }

    public static void fhNUT(String url, String cnUrl) {
        getInstance().fetchNetTime(url, cnUrl);
    }

    public static void fhRNUT(String urls, String cnUrl) {
        getInstance().fetchRealNetTime(urls, cnUrl);
    }

    public static String gAVN() {
        Activity activity = MJSDK.currentActivity;
        if (activity == null) {
            return "";
        }
        try {
            return activity.getPackageManager().getPackageInfo(MJSDK.currentActivity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String gOVN() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static long getFhC() {
        return getInstance().countryFetchStatus;
    }

    public static h getInstance() {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    public static String getNC() {
        return getInstance().countryCode;
    }

    public static String getNtC() {
        return getInstance().countryCode;
    }

    public static long getNtUTS() {
        return getInstance().netTimestamp;
    }

    public static long getRNtUTS() {
        return getInstance().elapsedSeconds;
    }

    public static void iFbAGN() {
        getInstance().initFacebook();
    }

    public static boolean iGPSt() {
        return getInstance().isGpStarted();
    }

    public static void iOSK() {
        getInstance().initOtherSdks();
        DeviceInfo.getInstance().ThCFiT();
    }

    public static void iSDK() {
        getInstance().initSdk();
    }

    // Reports every 30 seconds for 30 minutes, and every 10 seconds without end.
    public static void pyShe() {
        new Thread() {
            @Override
            public void run() {
                boolean done = false;
                int count = 0;
                while (!done) {
                    try {
                        Thread.sleep(30000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    count++;
                    nSPSE(count);
                    if (count == 60) {
                        done = true;
                    }
                }
            }
        }.start();
        new Thread() {
            @Override
            public void run() {
                int count = 0;
                while (true) {
                    try {
                        Thread.sleep(10000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    count++;
                    nSPSE1(count);
                }
            }
        }.start();
    }

    public static void sAII(final int type, final String url, final String key) {
        new Thread() {
            @Override
            public void run() {
                // downloadAndRegister runs first, so the first call makes at most 6 attempts, 10 s
                // apart. retryAttempts is shared and not reset, so later calls get only the
                // attempts left over.
                while (!getInstance().downloadAndRegister(type, url, key) && getInstance().retryAttempts < 5) {
                    getInstance().retryAttempts++;
                    try {
                        Thread.sleep(10000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public static void setFhC(long status) {
        getInstance().countryFetchStatus = status;
    }

    public static void setNC(String code) {
        getInstance().countryCode = code;
    }

    public static void thISDK(int delaySeconds) {
        getInstance().startSdkInitWatcher(delaySeconds);
    }

    public final void initSdk() {
        // This native call runs on the caller's thread, before anything is posted to the UI
        // thread.
        nISDE();
        // The Handler is created inside runOnUiThread so that it binds to the main looper. Galdelia
        // starts 5 s later, after f's init has already been called.
        MJSDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initGaldelia();
                    }
                }, 5000L);
                DeviceInfo.getInstance().iFi();
            }
        });
    }

    public final void initGaldelia() {
        if (MJSDK.getIsUseT()) {
            EventTracker galdelia = EventTracker.getInstance(MJSDK.currentActivity, EventReporter.getInstance().getTjAK());
            // hasTrackingConsent always returns true here, so the first branch is the one taken.
            if (hasTrackingConsent()) {
                galdelia.resumeTracking();
            } else {
                galdelia.pauseTracking();
            }
            galdelia.startSession();
            galdelia.requestAttribution(new AttributionCallback() {
                @Override
                public void onAttribution(boolean firstLaunch, boolean success, Map<String, String> arguments) {
                    // The attribution data and any deferred deep link are forwarded only on a
                    // first launch that reported success.
                    if (firstLaunch && success) {
                        nTjDLE(new JSONObject(arguments).toString());
                        if (arguments.containsKey("deferred_deeplink_url")) {
                            onGaldeliaDeepLink(arguments.get("deferred_deeplink_url"));
                        }
                    }
                }
            });
            // This flag is one of the three the init watcher waits on.
            EventReporter.setIsTjIS(true);
        }
    }

    public final int hasRecordAudioPermission() {
        if (ContextCompat.checkSelfPermission(MJSDK.currentActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Below API 19 notifications are assumed on. API 19 to 25 checks the app-op, and 26 and up
     * asks the notification service.
     */
    public final int checkNotificationPermission() {
        NotificationManagerCompat.from(MJSDK.currentActivity).areNotificationsEnabled();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 19) {
            return 1;
        }
        if (sdkInt < 26) {
            return hasNotificationOpPermission(MJSDK.currentActivity) ? 1 : 0;
        }
        return isNotificationEnabled(MJSDK.currentActivity) ? 1 : 0;
    }

    public String GInPth() {
        return getInternalPath();
    }

    public final int checkCameraPermission() {
        return checkPermission(Manifest.permission.CAMERA);
    }

    public final void logoutFacebook() {
        facebookUserId = "";
        facebookUserName = "";
    }

    public final void logoutGoogle() {
        googleUserId = "";
        googleUserName = "";
    }

    public void MJDZn() {
        openDefaultFacebookPage();
    }

    public void MJFB(String fbName, String fbId) {
        openFacebookPageByName(fbName, fbId);
    }

    public void MJGTSe() {
        openSettings();
    }

    public int MJIHMP() {
        return hasRecordAudioPermission();
    }

    public int MJINcaE() {
        return checkNotificationPermission();
    }

    public int MJIPAG() {
        return checkAlbumPermission();
    }

    public int MJIPCG() {
        return checkCameraPermission();
    }

    public int MJIPG(String permission) {
        return checkPermission(permission);
    }

    public void MJIg(String id) {
        openInstagramProfile(id);
    }

    public void MJIvFb(String eventName, String properties) {
        inviteFacebookFriends(eventName, properties);
    }

    public void MJLgFb() {
        loginFacebook();
    }

    public void MJLgFbWFd() {
        loginFacebookWithFriends();
    }

    public void MJLgGg() {
        loginGoogle();
    }

    public void MJLtFb() {
        logoutFacebook();
    }

    public void MJLtGg() {
        logoutGoogle();
    }

    public void MJOLk(String id) {
        openOneLink(id);
    }

    public void MJOnU(String url) {
        openUrl(url);
    }

    public void MJRqAm() {
        requestAlbumPermission();
    }

    public void MJRqCa() {
        requestCameraPermission();
    }

    public void MJRqES() {
        requestStoragePermission();
    }

    public void MJRqMP() {
        requestRecordAudioPermission();
    }

    public void MJRqP(String permission) {
        requestPermission(permission);
    }

    public void MJSaFb(String msgTxt, String imgPath, String appName) {
        shareToFacebook(msgTxt, imgPath, appName);
    }

    public void MJStNca(int localNotificationId, int repeatDay, int targetHour, int targetMin, String localNotificationTitle, String localNotificationBody) {
        startNotification(localNotificationId, repeatDay, targetHour, targetMin, localNotificationTitle, localNotificationBody);
    }

    public void MJStNcaN(int localNotificationId, int repeatDay, int targetHour, int targetMin, String[] localNotificationTitle, String[] localNotificationBody) {
        startNotifications(localNotificationId, repeatDay, targetHour, targetMin, localNotificationTitle, localNotificationBody);
    }

    public void MJStNcaWk(int localNotificationId, int repeatWeek, int targetHour, int targetMin, String[] localNotificationTitle, String[] localNotificationBody, int repeatDay) {
        startRepeatingNotifications(localNotificationId, repeatWeek, targetHour, targetMin, localNotificationTitle, localNotificationBody, repeatDay);
    }

    public void MJTt(String twUserName) {
        openTwitterProfile(twUserName);
    }

    public void MJVba(long duration) {
        vibrate(duration);
    }

    public int MJgVe() {
        return getVersionCode();
    }

    public String MJgVeN() {
        return getVersionName();
    }

    public final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        MJSDK.currentActivity.startActivityForResult(intent, 103);
    }

    public final void requestCameraPermission() {
        requestPermission(Manifest.permission.CAMERA);
    }

    public final void requestStoragePermission() {
        // From API 29 no storage permission is requested, since shares go through MediaStore.
        if (Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(MJSDK.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        }
    }

    public final void requestRecordAudioPermission() {
        if (ContextCompat.checkSelfPermission(MJSDK.currentActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{Manifest.permission.RECORD_AUDIO}, 100);
        }
    }

    public void TestClick() {
        new Thread() {
            @Override
            public void run() {
                // The current time in milliseconds is passed to native code.
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.logDebug("xxxxxdate android:" + currentTimeMillis);
                nativeTestClick(currentTimeMillis);
            }
        }.start();
    }

    /**
     * Without the permission only request 102 is sent, and the picker is not opened on a grant.
     */
    public final void selectFromAlbum() {
        if (PermissionChecker.checkSelfPermission(MJSDK.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        } else {
            pickImage();
        }
    }

    public final void showLocalVideo() {
        if (videoReady) {
            Intent intent = new Intent(MJSDK.currentActivity.getApplicationContext(), LocalVideoActivity.class);
            intent.putExtra("LocalVideo", true);
            intent.putExtra("videowidth", videoWidth);
            intent.putExtra("videoheight", videoHeight);
            MJSDK.currentActivity.startActivity(intent);
        }
    }

    public void cAPDg() {
        disableHiddenApiWarning();
    }

    public void cFFATSDC(String assetName, String dstPath) {
        copyAssetToFile(assetName, dstPath);
    }

    public void ccANca() {
        clearAllNotifications();
    }

    public void ccNcaBI(int localNotificationId) {
        clearAlarmTimerById(localNotificationId);
    }

    public boolean cpFUFC(File sf, File df) {
        return copyFileUsingChannels(sf, df);
    }

    public void cpTCbd(String text) {
        copyToClipboardText(text);
    }

    public void fhFUIN() {
        fetchUserInfo();
    }

    public String gCnCd() {
        return getCountryCode();
    }

    public String gElBd() {
        return getEmailBody();
    }

    public void gFBUGFd() {
        getFacebookFriends();
    }

    public void gFbFdIg(String url) {
        getFacebookFeedImage(url);
    }

    public String gFbUId() {
        return getFacebookUserId();
    }

    public String gFbUNa() {
        return getFacebookUserName();
    }

    public String gGgUId() {
        return getGoogleUserId();
    }

    public String gGgUNa() {
        return getGoogleUserName();
    }

    public int gIGROK() {
        return canCollectPersonalInfo();
    }

    public MediaPlayer gPr() {
        return mediaPlayer;
    }

    public void gcahLP() {
        cacheLoginParams();
    }

    public String gtALLua() {
        return getAllLocales();
    }

    public long gtAMy() {
        return getAvailableMemory();
    }

    public String gtLLua() {
        return getLocale();
    }

    public long gtTMy() {
        return getTotalMemory();
    }

    public int iGgAlL() {
        return isGoogleLoggedIn();
    }

    public boolean iScLV() {
        return videoReady;
    }

    public void ia(String galdeliaAppId, String nativeMsid, String nativeApiKey, String yamk) {
        a(MJSDK.currentActivity, galdeliaAppId, nativeMsid, nativeApiKey);
        BtComRec.startJobOrAlarm(MJSDK.currentActivity);
        // An empty key turns Yandex off before the check below, so metrics are activated only with
        // a non-empty key.
        if (yamk.isEmpty()) {
            MJSDK.setIsUseYAM(false);
        }
        if (MJSDK.getIsUseYAM()) {
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(yamk).build();
            YandexMetrica.activate(MJSDK.currentActivity.getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(MJSDK.currentActivity.getApplication());
        }
    }

    public void itLlV(String filePath, int width, int height) {
        prepareLocalVideo(filePath, width, height);
    }

    public void mlWA(String address, String subject, String body, String attachment) {
        shareViaEmailInternal(address, subject, body, attachment);
    }

    /**
     * The header and device lines are appended after the user's text. The sdk value matches
     * gMJSDVN.
     */
    public final String getEmailBody() {
        String mReportText = "\r\n\r\n--------------------------\r\n";
        mReportText += "Please don't delete the important info below!\r\n";
        try {
            PackageInfo pi = MJSDK.currentActivity.getPackageManager().getPackageInfo(MJSDK.currentActivity.getPackageName(), 0);
            mReportText += "Version=" + pi.versionName + " native=" + pi.versionCode + " sdk=v1.0.1\r\n";
        } catch (Exception e) {
            e.printStackTrace();
        }
        mReportText += "os Ver=" + "Android OS " + Build.VERSION.RELEASE + " / API-" + Build.VERSION.SDK_INT + " / " + Build.CPU_ABI + "\r\n";
        mReportText += "userid=" + tgMDID() + "\r\n";
        mReportText += "Model=" + android.os.Build.BRAND + " " + android.os.Build.MODEL + "\r\n";
        // The long standard-time name is followed by the short daylight name of the default time
        // zone.
        mReportText += "TimeZone=" + TimeZone.getDefault().getDisplayName(false, TimeZone.LONG) + " " + TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT) + "\r\n";

        Display dm = MJSDK.currentActivity.getWindowManager().getDefaultDisplay();
        Point screenResolution = new Point();
        dm.getSize(screenResolution);
        mReportText += "Screen=" + screenResolution.x + "x" + screenResolution.y + "\r\n";
        mReportText += "Language=" + Locale.getDefault().getDisplayLanguage() + " " + Locale.getDefault().getCountry() + "\r\n";
        mReportText += "memory=" + getAvailableMemory() + "M" + " / " + getTotalMemory() + "M";
        return mReportText;
    }

    public void oGCAR(int requestCode, int resultCode, Intent data) {
        onGameCenterActivityResult(requestCode, resultCode, data);
    }

    public void oGCSa() {
        onGameCenterStart();
    }

    public void oGCSp() {
        onGameCenterStop();
    }

    public void oMJAR(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void oMJRPR(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final String getFacebookUserId() {
        return facebookUserId;
    }

    public final String getFacebookUserName() {
        return facebookUserName;
    }

    public final String getGoogleUserId() {
        return googleUserId;
    }

    public int reF(String srcPath, String dstPath) {
        return renameFile(srcPath, dstPath);
    }

    public void rqImU(String url) {
        pingUrl(url);
    }

    public void rqPshPs() {
        requestPushPermission();
    }

    public void rtAm(String html) {
        refreshAlbum(html);
    }

    public void rtAmI(String html, int charset) {
        refreshAlbum(html, charset);
    }

    public final String getGoogleUserName() {
        return googleUserName;
    }

    /**
     * 0 means no consent and any other value means consent. It applies only when the flag is on.
     */
    public void sGRRlt(int response) {
        if (MJSDK.getIsUseOGRDg()) {
            setConsent(response == 0 ? Boolean.FALSE : Boolean.TRUE);
        }
    }

    public void sIgTPhAm(String path) {
        saveImageToAlbum(path);
    }

    public void sPrN() {
        mediaPlayer = null;
    }

    public void sRaAp(String appId, String packageName) {
        showRateApp(appId, packageName);
    }

    public void saA(String text, String imagePath, String appId, String subject) {
        shareImage(text, imagePath, appId, subject);
    }

    public void saAAU(String text, String imagePath, String appId, String subject) {
        shareText(text, imagePath, appId, subject);
    }

    public void saAF(String text, String imagePath, String appId, String subject) {
        shareToFacebookApp(text, imagePath, appId, subject);
    }

    public void saAI(String text, String imagePath, String appId, String subject) {
        shareToInstagram(text, imagePath, appId, subject);
    }

    public void saAT(String text, String imagePath, String appId, String subject) {
        shareToTwitter(text, imagePath, appId, subject);
    }

    public void sbScTC(int iconType, String showTitle) {
        submitScore(iconType, showTitle);
    }

    public void sctFAm() {
        selectFromAlbum();
    }

    public void sdMaU(String address, String name, String subject, String body) {
        sendMailTo(address, name, subject, body);
    }

    public void shAm() {
        showAlbum();
    }

    public void shGC() {
        showGameCenter();
    }

    public void shLb(String board) {
        showLeaderboard(board);
    }

    public void swLV() {
        showLocalVideo();
    }

    public final int canCollectPersonalInfo() {
        if (MoPub.canCollectPersonalInformation()) {
            return 1;
        }
        return 0;
    }

    public final String getLocale() {
        return Locale.getDefault().toString();
    }

    // Total memory in MB, read from the first line of /proc/meminfo.
    public final long getTotalMemory() {
        String firstLine = null;
        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            String line = localBufferedReader.readLine();
            if (line != null) {
                firstLine = line;
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return Long.parseLong(firstLine.substring(firstLine.indexOf(':') + 1, firstLine.indexOf('k')).trim()) / 1024L;
    }

    public final int getVersionCode() {
        Activity activity = MJSDK.currentActivity;
        if (activity == null) {
            return 0;
        }
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(MJSDK.currentActivity.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final String getVersionName() {
        Activity activity = MJSDK.currentActivity;
        if (activity == null) {
            return "";
        }
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(MJSDK.currentActivity.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public final void openSettings() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 1) {
            Intent localIntent = new Intent("android.settings.SETTINGS");
            MJSDK.currentActivity.startActivity(localIntent);
        } else if (sdkInt >= 21) {
            Intent localIntent = new Intent("android.settings.SETTINGS");
            MJSDK.currentActivity.startActivity(localIntent);
        }
    }

    /**
     * Stores the server's Date header in seconds in netTimestamp. A CN locale uses cnurlName
     * instead.
     */
    public final void fetchNetTime(final String urlName, final String cnurlName) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection con = null;
                try {
                    URL url = new URL(urlName);
                    url = MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry().contentEquals("CN") ? new URL(cnurlName) : url;
                    con = (HttpURLConnection) url.openConnection();
                    con.connect();
                    // getDate() is in milliseconds and is 0 without a Date header. In that case
                    // netTimestamp stays 0.
                    getInstance().netTimestamp = con.getDate();
                    h helper = getInstance();
                    helper.netTimestamp = helper.netTimestamp / 1000L;
                    LogUtil.logDebug("get net time success!");
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.logDebug("get net time failed!");
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        }.start();
    }

    // Asks a time server once a minute and counts the seconds locally in between.
    public final void fetchRealNetTime(final String urlNames, final String cnurlName) {
        new Thread() {
            @Override
            public void run() {
                String[] newUrl = urlNames.split(",");
                int i = 0;
                for (; ; ) {
                    HttpURLConnection con = null;
                    long sleepTime;
                    try {
                        // A fetch happens only on a counter of 0. Every other pass adds one second
                        // to the last known time and sleeps 1 s.
                        if (secondCounter == 0) {
                            URL url = new URL(newUrl[i]);
                            // In a CN locale the single CN URL replaces the rotating one. The
                            // index still advances, so the rotation resumes if the locale changes.
                            if (MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry().contentEquals("CN")) {
                                url = new URL(cnurlName);
                            }
                            con = (HttpURLConnection) url.openConnection();
                            con.connect();
                            // Advance the index before reading the date, so the next fetch uses
                            // the next URL in the comma list. Example: with three URLs the order
                            // is 0, 1, 2, 0.
                            i++;
                            if (i >= newUrl.length) {
                                i = 0;
                            }
                            long tmpNetTimestamp = con.getDate();
                            // getDate() returns 0 when the response has no Date header. That case
                            // must not overwrite a time already counted.
                            if (0L != tmpNetTimestamp) {
                                // Milliseconds become seconds: 1700000000123 ms is stored as
                                // 1700000000. The counter moves to 1, so the next 59 passes count
                                // locally.
                                elapsedSeconds = tmpNetTimestamp;
                                elapsedSeconds = elapsedSeconds / 1000L;
                                secondCounter++;
                                nFRNUT(tmpNetTimestamp / 1000L, Build.BRAND + " " + Build.MODEL, "Android OS " + Build.VERSION.RELEASE + " / API-" + Build.VERSION.SDK_INT + " / " + Build.CPU_ABI);
                                LogUtil.logDebug("real get net time success!");
                                sleepTime = 1000L;
                            } else if (0L == elapsedSeconds) {
                                if (0L != elapsedSeconds) {
                                    elapsedSeconds += 10L;
                                }
                                sleepTime = 10000L;
                            } else {
                                elapsedSeconds++;
                                secondCounter++;
                                if (secondCounter >= 60) {
                                    secondCounter = 0;
                                }
                                sleepTime = 1000L;
                            }
                        } else {
                            elapsedSeconds++;
                            secondCounter++;
                            if (secondCounter >= 60) {
                                secondCounter = 0;
                            }
                            sleepTime = 1000L;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.logError("real get net time failed!");
                        // A failed fetch moves on to the next URL. A known time is pushed forward
                        // by 10 s to match the 10 s sleep that follows, so it stays roughly in
                        // step.
                        i++;
                        if (i >= newUrl.length) {
                            i = 0;
                        }
                        if (0L != elapsedSeconds) {
                            elapsedSeconds += 10L;
                        }
                        sleepTime = 10000L;
                    } finally {
                        if (con != null) {
                            con.disconnect();
                        }
                    }
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Reports the pg_n value from the params_l bundle on the launch intent. Any failure is
     * ignored.
     */
    public final void checkLaunchParams() {
        Activity activity = MJSDK.currentActivity;
        if (activity == null) {
            return;
        }
        try {
            Intent intent = activity.getIntent();
            if (intent != null) {
                Bundle bundle = intent.getBundleExtra("params_l");
                if (null != bundle) {
                    nSLE(bundle.getString("pg_n"));
                }
            }
        } catch (Exception ex) {
        }
    }

    public final void checkNotifyParams() {
        if (MJSDK.currentActivity == null) {
            return;
        }
        // The payload is set with message 0 first, so a normal launch reports 0. Only a launch
        // carrying params_notify adds message 1.
        try {
            JSONObject jsObj = new JSONObject();
            jsObj.put("message", 0);
            EventReporter.setTGUPO(jsObj.toString());
            Intent tgMessageIntent = MJSDK.currentActivity.getIntent();
            if (tgMessageIntent != null && tgMessageIntent.getBundleExtra("params_notify") != null) {
                Calendar calendar = Calendar.getInstance();
                // Minute of the day: 14:05 gives 845.
                long minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                if (MJSDK.getIsUseTG() && EventReporter.iTGESVD()) {
                    JSONObject messageLoginObj = new JSONObject();
                    messageLoginObj.put("message_login", minute);
                    EventReporter.TGE("gga_message", messageLoginObj.toString());
                }
                jsObj.put("message", 1);
                EventReporter.addTGUP(jsObj.toString());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Each block fails on its own and is only logged. A missing class, method or field in one does
     * not stop the other.
     */
    public final void disableHiddenApiWarning() {
        try {
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method activityThreadMethod = cls.getDeclaredMethod("currentActivityThread");
            activityThreadMethod.setAccessible(true);
            //获取ActivityThread实例
            Object obj = activityThreadMethod.invoke(null);
            // Setting this flag on the current ActivityThread marks the hidden-API warning as
            // already shown, so it is not displayed.
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(obj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pingUrl(final String url) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    URL urlObj = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
                    conn.getResponseCode(); // sends the request
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Uses request code 105, which nothing in this class handles.
     */
    public final void requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(MJSDK.currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{permission}, 105);
        }
    }

    /**
     * All available locales, joined with commas and no spaces.
     */
    public final String getAllLocales() {
        Locale[] localeArr = Locale.getAvailableLocales();
        String localeText = "";
        for (Locale locale : localeArr) {
            if (!localeText.isEmpty()) {
                localeText += ",";
            }

            localeText += locale.toString();
        }
        return localeText;
    }

    /**
     *  APP截屏存储路径
     */
    public final String getScreenshotDir() {
        if (Build.VERSION.SDK_INT < 29) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/screenshoot/";
        } else {
            return Environment.DIRECTORY_PICTURES;
        }
    }

    public final long getAvailableMemory() {
        ActivityManager am = (ActivityManager) MJSDK.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // mi.availMem; 当前系统的可用内存
        return mi.availMem / 1024L / 1024L;
    }

    public final String getCountryCode() {
        return MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * callType 2 sends the event to the Cocos callbacks and 3 to the Unity listener. Any other
     * value only logs.
     */
    public final void onGaldeliaDeepLink(String url) {
        int callType = MJSDK.callType;
        if (callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeGaldeliaDeeplink(url);
        } else if (callType == Config.CALLTYPE_CALLBYUNITY) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onGaldeliaDeepLinkListener(url);
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    // Tries the URL at the given index and moves on to the next one on failure, up to 10 times.
    public static void fetchCountryByIp(String[] urls, int retryIteration) {
        HttpURLConnection con = null;
        try {
            int iterations = retryIteration % urls.length;
            URL url = new URL(urls[iterations]);
            con = (HttpURLConnection) url.openConnection();
            con.connect();

            StringBuilder responseBuilder = new StringBuilder();

            BufferedReader responseReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            for (String input; (input = responseReader.readLine()) != null; ) {
                responseBuilder.append(input);
            }
            responseReader.close();

            String response = responseBuilder.toString();
            // Success is decided by the native parser, not by the HTTP status. If it returns
            // false, the status is left as it was and no retry is made.
            if (nFCBIPFS(response)) {
                getInstance().countryFetchStatus = 1L;
                LogUtil.logDebug("get fetchCountryByIP success!" + response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("get fetchCountryByIP failed!");
            // ipFetchFailures lives on the shared instance and is never reset here. The limit of
            // 10 therefore counts failures across every call, not per call.
            getInstance().ipFetchFailures++;
            if (getInstance().ipFetchFailures < 10) {
                // The retry runs inside the catch. The outer connection is disconnected only after
                // the whole retry chain returns.
                fetchCountryByIp(urls, retryIteration + 1);
            } else {
                // After the 10th failure the status becomes 0. -1 means still pending and 1 means
                // success.
                getInstance().countryFetchStatus = 0L;
            }
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    public final void saveImageToAlbum(String imagePath) {
        File file = new File(imagePath);
        if (file.exists() && file.isFile()) {
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            File appDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".png";
            File resFile = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(resFile);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                saveImageToMediaStore(resFile.getAbsolutePath(), MJSDK.currentActivity);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final Boolean downloadAndRegister(int nType, String url, String encryptKey) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Asking for identity encoding keeps the body as the exact bytes sent. They are read
            // as UTF-8 text and then decrypted.
            connection.setRequestProperty("Accept-Encoding", "identity");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = connection.getInputStream().read(buffer)) != -1) {
                stream.write(buffer, 0, read);
            }
            String content = stream.toString("UTF-8");
            stream.close();
            // Any failure in download, decoding or decryption returns FALSE, and sAII retries on
            // that.
            nSAII(nType, AesUtil.decrypt(content, encryptKey));
            return Boolean.TRUE;
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.FALSE;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The same dispatch as onGaldeliaDeepLink. A missing Unity listener is logged and the event
     * dropped.
     */
    public final void onSelectAlbumSuccess(String path) {
        int callType = MJSDK.callType;
        if (callType == Config.CALLTYPE_CALLBYCOCOS2DX) {
            CallBackInterfaceForCocos.nativeSelectAlbumSuccess(path);
        } else if (callType == Config.CALLTYPE_CALLBYUNITY) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onSelectAlbumSuccessListener(path);
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    public final void openOneLink(String id) {
        Uri uri = Uri.parse("http://onelink.to/" + id);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        MJSDK.currentActivity.startActivity(intent);
    }

    public final void openDefaultFacebookPage() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/123456789012345"));
            MJSDK.currentActivity.startActivity(intent);
        } catch (Exception localException) {
            MJSDK.currentActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.facebook.com/examplestudio")));
        }
    }

    public final void shareToFacebookApp(String shareinfo, String imageName, String appid, String subject) {
        shareToApp("Facebook", shareinfo, imageName, appid, subject);
    }

    public final void shareToTwitter(String shareinfo, String imageName, String appid, String subject) {
        shareToApp("Twitter", shareinfo, imageName, appid, subject);
    }

    public final void showRateApp(String appId, String packageName) {
        try {
            c.MJOpSo(appId);
        } catch (Exception localException) {
            System.out.println("Exception: showRateApp?? ");

            localException.printStackTrace();
        }
    }

    /**
     * The app scheme is tried first. If no app handles it, startActivity throws and the web
     * profile opens instead.
     */
    public final void openTwitterProfile(String twitterName) {
        try {
            Uri uri = Uri.parse("twitter://user?screen_name=" + twitterName);
            Intent i = new Intent("android.intent.action.VIEW", uri);
            MJSDK.currentActivity.startActivity(i);
        } catch (Exception localException) {
            Uri uri = Uri.parse("https://twitter.com/" + twitterName);
            MJSDK.currentActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * There is no fallback: if no app handles the URL, startActivity throws to the caller.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        MJSDK.currentActivity.startActivity(intent);
    }

    /**
     * An existing target is deleted first, so renameTo does not depend on how the file system
     * treats an existing target. Returns 1 on success, otherwise 0.
     */
    public final int renameFile(String srcPath, String tarPath) {
        try {
            File srcFile = new File(srcPath);
            File tarFile = new File(tarPath);
            if (srcFile.isFile() && srcFile.exists()) {
                if (tarFile.exists()) {
                    tarFile.delete();
                }
                return srcFile.renameTo(tarFile) ? 1 : 0;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public final void clearAllNotifications() {
        NotificationUtil.clearAllNotifyMsg(MJSDK.currentActivity);
    }

    public final void shareToInstagram(String shareinfo, String imageName, String appid, String subject) {
        shareToApp("Instagram", shareinfo, imageName, appid, subject);
    }

    public final void shareImage(String shareinfo, String imageName, String appid, String subject) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (imageName != null && !imageName.equals("")) {
                File file = new File(imageName);
                if (file.exists() && file.isFile()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageName);
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 1, bitmap.getHeight() / 1, true);
                    Uri uri = null;
                    String fileName = subject + ".png";
                    // Below API 29 the PNG is written to /screenshoot/ on external storage. From
                    // 29 on it goes through MediaStore, so no storage permission is needed.
                    if (Build.VERSION.SDK_INT < 29) {
                        File dirPath = Environment.getExternalStorageDirectory();
                        File newFile = new File(dirPath.getAbsolutePath() + "/screenshoot/");
                        newFile.mkdirs();
                        File share_pic = new File(newFile, fileName);
                        OutputStream os = new FileOutputStream(share_pic);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                        os.flush();
                        os.close();
                        if (Build.VERSION.SDK_INT < 24) {
                            uri = Uri.fromFile(share_pic);
                        } else {
                            uri = FileProvider.getUriForFile(MJSDK.currentActivity, MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", share_pic);
                        }
                    } else {
                        uri = saveBitmapToMediaStore(bitmap, fileName, "image/png", Bitmap.CompressFormat.PNG);
                    }

                    shareIntent.setType("image/png");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            } else {
                shareIntent.setType("text/plain");
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareinfo + String.format("https://play.google.com/store/apps/details?id=%s", appid));

            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MJSDK.currentActivity.startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();

            // The arguments are saved so that onRequestPermissionsResult can replay this share
            // once request 101 is granted.
            pendingShareMode = 1;
            pendingText = shareinfo;
            pendingImagePath = imageName;
            pendingAppId = appid;
            pendingSubject = subject;
        }
    }

    /**
     * Only request 101, the storage request, is handled. It replays a share that failed and was
     * saved in the pending fields. Request 102 from selectFromAlbum gets no follow-up here, so the
     * album must be opened again after a grant.
     */
    public final void onRequestPermissionsResult(int msgIdentify, String[] permissions, int[] grantResults) {
        if (msgIdentify == 101) {
            if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // pendingShareMode is reset only after the replay call. A replay that fails again
                // saves itself once more.
                if (1 == pendingShareMode) {
                    shareImage(pendingText, pendingImagePath, pendingAppId, pendingSubject);
                    pendingShareMode = 0;
                } else if (2 == pendingShareMode) {
                    shareText(pendingText, pendingImagePath, pendingAppId, pendingSubject);
                    pendingShareMode = 0;
                }

            } else {
                // The rationale dialog is shown only while the system still allows asking. OK asks
                // again, Cancel shares without the image.
                if (ActivityCompat.shouldShowRequestPermissionRationale(MJSDK.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    new AlertDialog.Builder(MJSDK.currentActivity).setMessage(R.string.storage_permissions_remind).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dailog, int which) {
                                    //重新请求权限
                                    ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dailog, int which) {
                                    if (1 == pendingShareMode) {
                                        shareImage(pendingText, "", pendingAppId, pendingSubject);
                                        pendingShareMode = 0;
                                    } else if (2 == pendingShareMode) {
                                        shareText(pendingText, "", pendingAppId, pendingSubject);
                                        pendingShareMode = 0;
                                    }
                                }
                            })
                            .create().show();
                } else {
                    // When the system will not ask again, the share goes ahead at once with an
                    // empty image path, as text only.
                    if (1 == pendingShareMode) {
                        shareImage(pendingText, "", pendingAppId, pendingSubject);
                        pendingShareMode = 0;
                    } else if (2 == pendingShareMode) {
                        shareText(pendingText, "", pendingAppId, pendingSubject);
                        pendingShareMode = 0;
                    }
                }
            }
        }
    }

    // Polls every 5 seconds; after the delay, runs the SDK init once and waits until all parts report ready.
    public final void startSdkInitWatcher(final int delaySeconds) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                boolean done = false;
                int waitedSeconds = 0;
                boolean sdkInited = false;
                try {
                    while (!done) {
                        Thread.sleep(5000);
                        waitedSeconds += 5;
                        if (waitedSeconds >= delaySeconds) {
                            // initSdk must run only once even though the loop goes on polling.
                            if (!sdkInited) {
                                initSdk();
                                sdkInited = true;
                            }
                            // This call is repeated on every poll after the delay until the flags
                            // report ready.
                            EventReporter.getInstance().thISDSE();
                            if (EventReporter.getIsTIS() && EventReporter.getIsFIS() && EventReporter.getIsFiIS()) {
                                done = true;
                            }
                        }
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Request codes: 103 is a picked image, which goes on to be cropped, 104 is a finished crop,
     * and 106 is passed to handlePickedMedia. Any other code is ignored.
     */
    public final void onActivityResult(int msgIdentify, int showWindow, Intent intent) {
        switch (msgIdentify) {
            case 106:
                try {
                    handlePickedMedia(intent);
                } catch (Exception e) {
                    LogUtil.logDebug("Exception: onAdpluginActivityResult?? ");
                    e.printStackTrace();
                }
                break;
            case 104:
                try {
                    File file = new File(cropImagePath);
                    if (file.exists() && file.isFile()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(cropImagePath);
                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 1, bitmap.getHeight() / 1, true);

                        File resFile = new File(MJSDK.currentActivity.getExternalCacheDir(),
                                "mycrop_image.png");

                        OutputStream os = new FileOutputStream(resFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                        os.flush();
                        os.close();

                        // The engine receives the path of the re-encoded copy in the external
                        // cache, not the crop app's own output file.
                        onSelectAlbumSuccess(resFile.getAbsolutePath());
                    }
                } catch (Exception e) {
                    LogUtil.logDebug("Exception: onAdpluginActivityResult?? ");
                    e.printStackTrace();
                }
                break;
            case 103:
                try {
                    if (Build.VERSION.SDK_INT >= 19) {
                        handlePickedImage(intent);
                    } else {
                        handlePickedImageLegacy(intent);
                    }
                } catch (Exception e) {
                    LogUtil.logDebug("Exception: onAdpluginActivityResult?? ");
                    e.printStackTrace();
                }
                break;
        }
    }

    public final void shareViaEmailInternal(String address, String subject, String message, String attachment) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        email.putExtra(Intent.EXTRA_TEXT, message);
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (!attachment.isEmpty()) {
            File file = new File(attachment);
            if (file.exists() && file.isFile()) {
                Uri attachImg = null;
                if (Build.VERSION.SDK_INT < 24) {
                    attachImg = Uri.fromFile(file);
                } else {
                    attachImg = FileProvider.getUriForFile(MJSDK.currentActivity, MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", file);
                }
                email.putExtra(Intent.EXTRA_STREAM, attachImg);
            }
        }

        // The second type replaces the first, so the chooser offers mail apps. attachment must not
        // be null, because isEmpty() is called on it.
        email.setType("text/xml");
        email.setType("message/rfc822");
        MJSDK.currentActivity.startActivity(Intent.createChooser(email, "Choose Email Client"));
    }

    public final int checkPermission(String permission) {
        if (ContextCompat.checkSelfPermission(MJSDK.currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        } else {
            return 1;
        }
    }

    public final void shareText(String shareinfo, String imageName, String appid, String subject) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            if (imageName != null && !imageName.equals("")) {
                File file = new File(imageName);
                if (file.exists() && file.isFile()) {
                    Uri uri = null;
                    Bitmap bitmap = BitmapFactory.decodeFile(imageName);
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 1, bitmap.getHeight() / 1, true);

                    String fileName = subject + ".png";
                    if (Build.VERSION.SDK_INT < 29) {
                        File dirPath = Environment.getExternalStorageDirectory();
                        File newFile = new File(dirPath.getAbsolutePath() + "/screenshoot/");
                        newFile.mkdirs();
                        File share_pic = new File(newFile, fileName);
                        OutputStream os = new FileOutputStream(share_pic);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                        os.flush();
                        os.close();
                        if (Build.VERSION.SDK_INT < 24) {
                            uri = Uri.fromFile(share_pic);
                        } else {
                            uri = FileProvider.getUriForFile(MJSDK.currentActivity, MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", share_pic);
                        }
                    } else {
                        uri = saveBitmapToMediaStore(bitmap, fileName, "image/png", Bitmap.CompressFormat.PNG);
                    }

                    sendIntent.setType("image/png");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            } else {
                sendIntent.setType("text/plain");
            }

            // Unlike shareImage, the text is sent without a store link.
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareinfo);
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MJSDK.currentActivity.startActivity(Intent.createChooser(sendIntent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
            // Mode 2 makes the replay after request 101 go through shareText rather than
            // shareImage.
            pendingShareMode = 2;
            pendingText = shareinfo;
            pendingImagePath = imageName;
            pendingAppId = appid;
            pendingSubject = subject;
        }
    }

    /**
     * 复制assets目录下的文件到手机指定目录里
     */
    public final void copyAssetToFile(final String src, final String desc) {
        // The asset overwrites the file either way. An existing file is rewritten on the UI
        // thread, a new one on the caller's thread.
        if (MJSDK.currentActivity == null) {
            return;
        }
        try {
            File file = new File(desc);
            //当文件已存在的情况下
            if (file.exists()) {
                MJSDK.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File file = new File(desc);
                            try (InputStream istream = MJSDK.currentActivity.getAssets().open(src);
                                 FileOutputStream fos = new FileOutputStream(file)) {
                                byte[] buffer = new byte[1024];
                                int len = 0;
                                while ((len = istream.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                }
                                fos.flush();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                try (InputStream istream = MJSDK.currentActivity.getAssets().open(src);
                     FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = istream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendMailTo(String address, String name, String subject, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String uriText = "mailto:" + address;
            Uri uri = Uri.parse(uriText);
            intent.setData(uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            MJSDK.currentActivity.startActivity(intent);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Any reflection failure counts as enabled, so the result is true.
     */
    public static boolean isNotificationEnabled(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method getService = manager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object service = getService.invoke(manager);
            Method areNotificationsEnabledForPackage = service.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            areNotificationsEnabledForPackage.setAccessible(true);
            return (Boolean) areNotificationsEnabledForPackage.invoke(service, pkg, uid);
        } catch (Exception e) {
            return true;
        }
    }

    public final void openInstagramProfile(String user) {
        try {
            Uri uri = Uri.parse("instagram://user?username=" + user);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            MJSDK.currentActivity.startActivity(intent);
        } catch (Exception localException) {
            Uri uri = Uri.parse("https://www.instagram.com/" + user);
            MJSDK.currentActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    public final void handlePickedImage(Intent intent) {
        cropImage(intent.getData());
    }

    /*
     * java nio 方式复制
     */
    public final boolean copyFileUsingChannels(File source, File dest) {
        try (FileChannel sourceChannel = new FileInputStream(source).getChannel();
             FileChannel destChannel = new FileOutputStream(dest).getChannel()) {
            destChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The player loops, and videoReady turns true only in onPrepared. Until then showLocalVideo
     * does nothing.
     */
    public final void prepareLocalVideo(String assetName, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        try {
            AssetFileDescriptor descriptor = MJSDK.currentActivity.getAssets().openFd(assetName);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // no such asset: nothing to prepare, and showLocalVideo stays a no-op
            e.printStackTrace();
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                videoReady = true;
            }
        });
        mediaPlayer.prepareAsync();
    }

    public final void openFacebookPageByName(String facebookName, String facebookId) {
        try {
            Uri uri = Uri.parse("fb://page/" + facebookId);
            Intent i = new Intent("android.intent.action.VIEW", uri);
            MJSDK.currentActivity.startActivity(i);
        } catch (Exception localException) {
            Uri uri = Uri.parse("https://www.facebook.com/" + facebookName);
            MJSDK.currentActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    public final String getInternalPath() {
        return MJSDK.currentActivity.getFilesDir().toString();
    }

    public final void vibrate(long duration) {
        try {
            Vibrator vibrator = (Vibrator) MJSDK.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasNotificationOpPermission(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            // OP_POST_NOTIFICATION is read by reflection. It is a static field, so the argument to
            // get() is ignored. Any failure counts as not allowed.
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
        }

        return false;
    }

    public final void startNotification(int localNotificationId, int repeatDay, int targetHour, int targetMin, String msgTitle, String msgText) {
        startNotifications(localNotificationId, repeatDay, targetHour, targetMin, new String[]{msgTitle}, new String[]{msgText});
    }

    public final void startNotifications(int localNotificationId, int repeatDay, int targetHour, int targetMin, String[] aryTitle, String[] aryContent) {
        try {
            // Titles and bodies are paired by index, so both arrays must be non-null, non-empty
            // and of equal length. Otherwise nothing is scheduled.
            if ((aryTitle == null) || (aryContent == null) || (aryTitle.length <= 0) || (aryContent.length <= 0) || (aryTitle.length != aryContent.length)) {
                LogUtil.logError("start notification faield. augument error");
                return;
            }
            // targetHour and targetMin are an offset from now, not a clock time. Example: hour 2,
            // min 30, repeatDay 1 gives 7,200,000 + 1,800,000 + 86,400,000 = 95,400,000 ms after
            // now.
            long now = System.currentTimeMillis();
            Map<Integer, NotifyObject> notifyObjectsToRegister = new HashMap<>();
            long notifyAfterWhenMillis = (long) (targetHour * 60.0F * 60.0F * 1000.0F) + (long) (targetMin * 60.0F * 1000.0F);
            NotifyObject aNotifyObject = new NotifyObject();
            // A repeatDay of -1 or less marks the notification as repeating and adds no days to
            // the delay.
            if (repeatDay <= -1) {
                aNotifyObject.ifRepreat = Boolean.TRUE;
                LogUtil.logDebug("NewNotificationUtil --ifRepreat---");
            } else {
                notifyAfterWhenMillis += (long) (repeatDay * 24.0F * 60.0F * 60.0F * 1000.0F);
                aNotifyObject.ifRepreat = Boolean.FALSE;
            }
            // One title/body pair is picked at random, seeded with the current time. The full
            // arrays are kept on the object as well.
            int showMsgIndex = (new Random(now)).nextInt(aryContent.length);
            if (showMsgIndex >= aryContent.length) {
                showMsgIndex = 0;
            }
            aNotifyObject.type = localNotificationId;
            aNotifyObject.title = aryTitle[showMsgIndex];
            aNotifyObject.content = aryContent[showMsgIndex];

            aNotifyObject.aryTitle = aryTitle;
            aNotifyObject.aryContent = aryContent;

            aNotifyObject.param = "intent_param_" + localNotificationId;
            long firstTime = now + notifyAfterWhenMillis;
            aNotifyObject.firstTime = firstTime;
            aNotifyObject.activityClass = (Class<? extends Activity>) MJSDK.currentActivity.getClass();
            aNotifyObject.icon = MJSDK.getNotifyIcon();
            // The map is keyed by id, so it holds exactly this one notification.
            notifyObjectsToRegister.put(aNotifyObject.type, aNotifyObject);

            SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            // 预计推送时间：单位毫秒
            Date nextDate = new Date(firstTime);
            LogUtil.logDebug("==notify== startNotificationNew-----" + notifyAfterWhenMillis + "------" + sf.format(nextDate));
            NotificationUtil.notifyByAlarm(MJSDK.currentActivity, notifyObjectsToRegister);
            // Only repeating notifications are written to the alarm file, with the flag false.
            if (aNotifyObject.ifRepreat) {
                NotificationUtil.saveToAlarmFile(MJSDK.currentActivity, localNotificationId, aNotifyObject.firstTime, MJSDK.getNotifyIcon(), aryTitle, aryContent, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startRepeatingNotifications(int localNotificationId, int repeatWeek, int targetHour, int targetMin, String[] msgTitles, String[] msgTexts, int repeatDay) {
        try {
            if ((msgTitles == null) || (msgTexts == null) || (msgTitles.length <= 0) || (msgTexts.length <= 0) || (msgTitles.length != msgTexts.length)) {
                LogUtil.logError("start notification faield. augument error");
                return;
            }

            startNotifications(localNotificationId, repeatDay, targetHour, targetMin, msgTitles, msgTexts);
            // Only a repeatWeek of -1 writes the alarm file with the flag true. The time is
            // recomputed from a fresh clock reading, so it can differ from the scheduled time by a
            // few milliseconds; like startNotifications, a repeatDay of -1 or less adds no days.
            if (-1 == repeatWeek) {
                NotificationUtil.saveToAlarmFile(MJSDK.currentActivity, localNotificationId, ((long) (targetHour * 60.0F * 60.0F * 1000.0F) + (long) (targetMin * 60.0F * 1000.0F) + (repeatDay <= -1 ? 0L : (long) (repeatDay * 24.0F * 60.0F * 60.0F * 1000.0F)) + System.currentTimeMillis()), MJSDK.getNotifyIcon(), msgTitles, msgTexts, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void clearAlarmTimerById(int id) {
        NotificationUtil.clearAlarmTimerById(id, MJSDK.currentActivity);
    }

    public final void handlePickedImageLegacy(Intent intent) {
        cropImage(intent.getData());
    }

    /**
     * The output file is deleted and created again, so that crop result 104 never reads an older
     * image. cropImagePath is read again when the crop returns.
     */
    public final void cropImage(Uri uri) {
        File file = new File(MJSDK.currentActivity.getExternalCacheDir(), "crop_image.png");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            cropImagePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri outputUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From API 24 the crop app needs a read grant for the source URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        // Request 104 is handled in onActivityResult, which re-encodes the crop as
        // mycrop_image.png.
        MJSDK.currentActivity.startActivityForResult(intent, 104);
    }

    public final void copyToClipboardText(final String textStr) {
        MJSDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) MJSDK.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("clip label", textStr));
            }
        });
    }

    /**
     * Hands an already written file to the media scanner, so it shows up in the gallery.
     */
    public final void saveImageToMediaStore(String targetFile, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{targetFile}, new String[]{"image/png"}, null);
    }

    /**
     * A failed insert or write throws to the caller. The share methods catch it and save the share
     * for replay.
     */
    public final Uri saveBitmapToMediaStore(Bitmap bitmap, String displayName, String mimeType, Bitmap.CompressFormat format) throws Exception {
        ContentValues values = new ContentValues();
        values.put("_display_name", displayName);
        values.put("mime_type", mimeType);
        String dirPath = getScreenshotDir();
        // From API 29 the row takes a path relative to the shared storage root. Below 29 it takes
        // an absolute _data path, which is why getScreenshotDir ends in a slash there.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put("relative_path", dirPath);
        } else {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            values.put("_data", dirPath + displayName);
        }
        ContentResolver contentResolver = MJSDK.currentActivity.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream stream = contentResolver.openOutputStream(uri);
        bitmap.compress(format, 100, stream);
        stream.flush();
        stream.close();
        return uri;
    }

    // Shares straight to the first installed app whose package or activity name contains appName;
    // falls back to the system chooser.
    public final void shareToApp(String appName, String shareinfo, String imageName, String appid, String subject) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            List<ResolveInfo> resolveInfos = MJSDK.currentActivity.getPackageManager().queryIntentActivities(intent, 0);
            List<Intent> targetIntents = new ArrayList<>();
            for (ResolveInfo info : resolveInfos) {
                Intent targetIntent = new Intent(Intent.ACTION_SEND);
                targetIntent.setType("image/png");
                ActivityInfo activityInfo = info.activityInfo;
                if (!activityInfo.packageName.contains(appName) && !activityInfo.name.contains(appName)
                        && !activityInfo.packageName.contains(appName.toLowerCase())
                        && !activityInfo.name.contains(appName.toLowerCase())
                        && !activityInfo.packageName.contains(appName.toUpperCase())
                        && !activityInfo.name.contains(appName.toUpperCase())) {
                    continue;
                }
                if (imageName != null && !imageName.equals("")) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageName);
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 1, bitmap.getHeight() / 1, true);
                    // This path always writes to external storage, whatever the API level.
                    File dirPath = Environment.getExternalStorageDirectory();
                    File newFile = new File(dirPath.getAbsolutePath() + "/screenshoot/");
                    newFile.mkdirs();
                    String fileName = subject + ".png";
                    File share_pic = new File(newFile, fileName);
                    OutputStream os = new FileOutputStream(share_pic);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                    os.close();
                    if (share_pic.exists() && share_pic.isFile()) {
                        Uri uri = Build.VERSION.SDK_INT < 24 ? Uri.fromFile(share_pic)
                                : FileProvider.getUriForFile(MJSDK.currentActivity, MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", share_pic);
                        targetIntent.setType("image/png");
                        targetIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                } else {
                    targetIntent.setType("text/plain");
                }
                targetIntents.add(targetIntent);
                targetIntent.setPackage(activityInfo.packageName);
                targetIntent.putExtra(Intent.EXTRA_TEXT, shareinfo + String.format("https://play.google.com/store/apps/details?id=%s", appid));
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MJSDK.currentActivity.startActivity(Intent.createChooser(targetIntent, "Share"));
                break;
            }
            // If no installed app matched, or anything above threw, the general shareImage chooser
            // is used.
            if (targetIntents.isEmpty()) {
                shareImage(shareinfo, imageName, appid, subject);
            }
        } catch (Exception e) {
            shareImage(shareinfo, imageName, appid, subject);
        }
    }

    public static native void a(Context context, String galdeliaAppId, String nativeMsid, String nativeApiKey);

    public static native void aAbICAS();

    public static native void coCPL(int value);

    public static String gIAUpp() {
        return "";
    }

    public static int gLtATk() {
        return 0;
    }

    public static String gMJSDVN() {
        return "v1.0.1";
    }

    public static String gMbI() {
        return "";
    }

    public static String gTGDID() {
        return "";
    }

    public static void iTG(String appId, String channel, String extra) {
    }

    public static native void nCkFiT(String value);

    public static native boolean nFCBIPFS(String response);

    public static native void nFRNUT(long timestampSeconds, String deviceModel, String osVersion);

    public static native void nISDE();

    public static native void nSAII(int type, String content);

    public static native void nSLE(String pageName);

    public static native void nSPSE(int count);

    public static native void nSPSE1(int count);

    public static native void nTjDLE(String data);

    public static native void nativeTestClick(long time);

    public static native void oBC();

    public static native void oBL();

    public static native void oIC();

    public static native void oID();

    public static native void oIS();

    public static native void oRVCk();

    public static native void oRVCs();

    public static native void sACRE(String name, String password, String token);

    public static void sFAIE(boolean enabled) {
    }

    public static native void sMIDTF();

    public static native void sRAR(String uid);

    public static native void sTGUIA(String userInfoJson);

    public static native String sdSCPL();

    public static String tgMDID() {
        return "";
    }

    public final int isGoogleLoggedIn() {
        return 0;
    }

    public final boolean isGpStarted() {
        return false;
    }

    public final int checkAlbumPermission() {
        return 1;
    }

    public final void loginFacebook() {
    }

    public final void loginFacebookWithFriends() {
    }

    public final void loginGoogle() {
    }

    public final void onGameCenterStart() {
    }

    public final void onGameCenterStop() {
    }

    public final void requestAlbumPermission() {
    }

    public final void requestPushPermission() {
    }

    public final void initOtherSdks() {
    }

    public final void showAlbum() {
    }

    public final void showGameCenter() {
    }

    public final void onGameCenterActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void submitScore(int iconType, String showTitle) {
    }

    public final void setConsent(Boolean consented) {
    }

    public final void refreshAlbum(String html, int charset) {
    }

    public final void shareToFacebook(String msgTxt, String imgPath, String appName) {
    }

    public final void cacheLoginParams() {
    }

    public final void getFacebookFeedImage(String url) {
    }

    public final void handlePickedMedia(Intent intent) {
    }

    public final boolean hasTrackingConsent() {
        return true;
    }

    public final void inviteFacebookFriends(String eventName, String properties) {
    }

    public final void refreshAlbum(String html) {
    }

    public String gUILFN() {
        return "userinfo_local";
    }

    public final void fetchUserInfo() {
    }

    public int iFAlL() {
        return 0;
    }

    public final void showLeaderboard(String board) {
    }

    public final void getFacebookFriends() {
    }

    public final void initFacebook() {
    }
}
