/*
 * Records app opens, named, counted, key-value, purchase and JSON events for one app token, and
 * asks a server for attribution. trackOpen starts three pieces of background work at once: an
 * advertising-id fetch, a reflective install-referrer read and an InstallTask that waits on
 * waitLock until notifySessionReady sees enough readiness flags. Until InstallTask succeeds and
 * sets initialized, each track call parks its arguments in pendingEvents, and flushPendingEvents
 * replays them afterwards. eventTimestamps drops repeats of the same key within a short window.
 * buildParams assembles the shared device map, trims it by privacy mode and key lists, and signs
 * it when a secret key is present.
 */
package com.galdelia.android;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solbevio.onet.toutiao.StringDecryptor;
import com.galdelia.android.listeners.SessionListener;

/**
 * Readiness flags are static and shared by every instance. Caches, queues and settings live on the
 * instance, so the flags must be read together with the singleton's own state.
 */
public class EventTracker
{
    /**
     * Set by the first getInstance call with non-null arguments and returned unchanged after that,
     * even when a later call passes another context or token.
     */
    private static EventTracker instance;
    /**
     * Resolved once when the class loads. The code reads and writes preference entries and request
     * keys using exactly these strings, so changing one makes values stored in earlier runs
     * unreachable.
     */
    private static final String reservedName = StringDecryptor.decrypt("");
    private static final String reservedKey = StringDecryptor.decrypt("");
    private static final String prefsName = StringDecryptor.decrypt("");
    private static final String referrerKey = StringDecryptor.decrypt("");
    private static final String platformName = StringDecryptor.decrypt("");
    private static final String logTag = StringDecryptor.decrypt("");
    public static final String advertisingKey = StringDecryptor.decrypt("");
    /**
     * Name of the preferences file read by hasSentInstallFlag, hasAttributedFlag, getDeviceId,
     * buildParams and handleAttributionResponse; the flag and id keys below index entries inside
     * it.
     */
    public static final String prefsFileName = StringDecryptor.decrypt("");
    public static final String storedReferrerKey = StringDecryptor.decrypt("");
    public static final String referrerFlagKey = StringDecryptor.decrypt("");
    public static final String sentFlagKey = StringDecryptor.decrypt("");
    public static final String attributionKey = StringDecryptor.decrypt("");
    public static final String eventKey = StringDecryptor.decrypt("");
    public static final String installKey = StringDecryptor.decrypt("");
    public static final String installedFlagKey = StringDecryptor.decrypt("");
    public static final String referrerCheckedKey = StringDecryptor.decrypt("");
    public static final String deviceIdKey = StringDecryptor.decrypt("");
    public static final String sdkKey = StringDecryptor.decrypt("");
    /**
     * Type tags that flushPendingEvents and retryPending compare against to choose which replay or
     * re-queue branch a parked entry or failed task takes.
     */
    private static final String eventTypeInit = StringDecryptor.decrypt("");
    private static final String eventTypeEvent = StringDecryptor.decrypt("");
    private static final String eventTypeRevenue = StringDecryptor.decrypt("");
    private static final String eventTypeRevenueReceipt = StringDecryptor.decrypt("");
    private static final String eventTypeRevenueFull = StringDecryptor.decrypt("");
    private static final String eventTypeAttribution = StringDecryptor.decrypt("");
    private static final String eventTypeDeepLink = StringDecryptor.decrypt("");
    private static final String eventTypeCustom = StringDecryptor.decrypt("");
    /**
     * Source list for allowedCurrencies. The revenue methods reject any currency string that is
     * not in it, and the match is exact and case-sensitive.
     */
    private static final String[] allowedKeys = {
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), StringDecryptor.decrypt("") };
    /**
     * Built in the static block from allowedKeys with a HashSet, so duplicates collapse and
     * contains uses plain String equality.
     */
    private static final Set<String> allowedCurrencies;
    /**
     * Rate-limit windows in milliseconds, set in the static block. isRateLimited gives one
     * particular key the 30000 ms window and every other key the 1000 ms window.
     */
    private static long longTimeoutMs;
    private static long shortTimeoutMs;
    /**
     * Checked and set at the start of handleAttributionResponse, so a response that arrives while
     * another is being handled returns without invoking its callback.
     */
    private final static AtomicBoolean sending;
    /**
     * Copied from the install result in onInstallSent. While it is false, the track methods park
     * their data instead of starting an EventTask.
     */
    private final static AtomicBoolean initialized;
    /**
     * Raised under waitLock by notifySessionReady. InstallTask reads it under the same lock before
     * deciding to wait.
     */
    private final static AtomicBoolean adInfoReady;
    /**
     * Set only after AdvertisingIdTask gets a non-empty id. Every branch of notifySessionReady
     * requires it.
     */
    private final static AtomicBoolean appReady;
    /**
     * Set by sessionListener, which trackOpen calls synchronously before it starts InstallTask.
     */
    private final static AtomicBoolean sessionStarted;
    /**
     * Set when the referrer thread starts. It moves notifySessionReady away from its first branch
     * and toward the branches that depend on the referrer.
     */
    private final static AtomicBoolean installRequested;
    /**
     * Set by finishConnect, and reset to false when the referrer thread's connect throws.
     * trackOpen skips a new referrer read once it is true.
     */
    private final static AtomicBoolean installDone;
    /**
     * Raised together with installDone only when finishConnect is passed true.
     */
    private final static AtomicBoolean installAttributed;
    private final static AtomicBoolean extraReady;
    /**
     * Filled by either fetch path. getAdvertisingId returns it directly when it is non-empty;
     * otherwise it falls back to cachedAdInfo.
     */
    private String cachedAdvertisingId;
    /**
     * Text form of the limit-tracking flag from String.valueOf. It is "null" when the async fetch
     * failed before setting its Boolean.
     */
    private String cachedLimitTracking;
    /**
     * Set when the referrer handler reads a non-empty referrer. buildParams sends it until the
     * installedFlagKey preference is stored.
     */
    private String installReferrer;
    /**
     * Both times are copied from the referrer details when present and sent alongside
     * installReferrer.
     */
    private Long installTime;
    private Long clickTime;
    /**
     * Once set, getAdvertisingId and getLimitAdTracking reuse it even when its id is empty, so a
     * failed fetch is not repeated through those getters.
     */
    private AdvertisingInfo cachedAdInfo;
    /**
     * When includedKeys is non-empty, it takes precedence over excludedKeys in buildParams. The
     * disabled and limited modes ignore both lists.
     */
    private String[] excludedKeys;
    private String[] includedKeys;
    /**
     * Holds the callback of an attribution request that started before the session was ready.
     */
    private AttributionCallback pendingCallback;
    /**
     * buildParams checks disabledMode first: it keeps the full map plus a marker. limitedMode cuts
     * the map down to defaultKeys and six more keys.
     */
    private boolean limitedMode;
    private boolean disabledMode;
    /**
     * Keys kept in limited mode and added on top of any include-list result.
     */
    private String[]  defaultKeys = {
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
    };
    /**
     * Last non-null link passed to trackOpen. A null argument keeps the previous link, so it is
     * sent with every later request that buildParams builds.
     */
    private String deepLink = null;
    /**
     * Recomputed for each attribution response and passed as the callback's first argument.
     */
    private boolean limitAdTracking;
    /**
     * Set once the reflective advertising client returns an object, and not reset. After that,
     * later fetches use the settings fallback only when the manufacturer tag matches.
     */
    private boolean adInfoAvailable;
    /**
     * Construction time in milliseconds; the duration fields in buildParams are measured from it.
     */
    private long startTime;
    /**
     * Set by sessionListener. buildParams reports its distance from startTime along with the
     * stored referrer.
     */
    private long sessionStartTime;
    private long installCompleteTime;
    /**
     * Maps each dedup key to the time it was last marked. isRateLimited reads and writes it, and
     * flushPendingEvents and onSent clear entries from it.
     */
    private Map<String, Long> eventTimestamps;
    /**
     * Parked calls keyed by the same dedup strings as eventTimestamps, so an identical call made
     * before initialization is queued only once.
     */
    private Map<String, Object> pendingEvents;
    /**
     * Replaced only when an attribution response parses to a non-empty object; otherwise the
     * callback receives the previous map.
     */
    private Map<String, String> lastResponse;
    /**
     * Non-null while an InstallTask is in flight. trackOpen returns early while it is set, and
     * onInstallSent clears it.
     */
    private AsyncTask currentTask;
    private Context context;
    private String appToken;
    private String secretKey;
    private Integer customId;
    /**
     * Monitor that InstallTask waits on and notifySessionReady notifies. adInfoReady is read and
     * written only while holding it.
     */
    private final Object waitLock;
    /**
     * Random for each instance and sent with every request. It also keys JSON events in jsonKey,
     * so those dedup keys last one session.
     */
    private String sessionId;
    private SessionListener sessionListener;

    /**
     * getInstance passes null for secretKey and customId, so instances built through it add no
     * signature and no custom-id parameter.
     */
    private EventTracker(Context context, String appToken, String secretKey, Integer customId) {
        this.limitedMode = false;
        this.disabledMode = false;
        this.limitAdTracking = false;
        this.adInfoAvailable = false;
        this.startTime = 0L;
        this.sessionStartTime = 0L;
        this.installCompleteTime = 0L;
        // Synchronized wrappers because main-thread callbacks and background tasks both touch
        // these maps. LinkedHashMap keeps insertion order, so flushPendingEvents replays entries
        // in the order they were queued.
        this.eventTimestamps = Collections.synchronizedMap(new LinkedHashMap<String, Long>());
        this.pendingEvents = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
        this.lastResponse = new HashMap<String, String>();
        this.currentTask = null;
        // The application context is kept instead of the caller's context, so a singleton that
        // lives for the whole process holds no Activity.
        this.context = context.getApplicationContext();
        this.appToken = appToken;
        this.secretKey = secretKey;
        this.customId = customId;
        this.startTime = new Date().getTime();
        this.waitLock = new Object();
        this.sessionId = UUID.randomUUID().toString();
        // Runs on the thread that called trackOpen. It records the session start, raises
        // sessionStarted and then notifies, so a waiting InstallTask can continue once appReady is
        // also true.
        this.sessionListener = new SessionListener() {
            @Override
            public void onSessionStart() {
                EventTracker.this.sessionStartTime = new Date().getTime();
                EventTracker.sessionStarted.set(true);
                EventTracker.this.notifySessionReady(StringDecryptor.decrypt(""));
            }
        };
    }

    /**
     * Returns null rather than throwing when either argument is null. Otherwise it creates the
     * singleton on the first call and returns that instance afterwards.
     */
    public static EventTracker getInstance(Context context, String token) {
        if (context == null || token == null) {
            return null;
        }
        if (instance == null) {
            instance = new EventTracker(context, token, null, null);
        }
        return instance;
    }

    /**
     * Setting both flags still behaves as disabled, because buildParams tests disabledMode before
     * limitedMode. resumeTracking clears both flags.
     */
    public void pauseTracking() {
        this.disabledMode = true;
        this.limitedMode = true;
    }

    public void resumeTracking() {
        this.limitedMode = false;
        this.disabledMode = false;
    }

    /**
     * Same as trackOpen with no deep link and no privacy option. The track methods call it to
     * start an install when none is in flight.
     */
    public void startSession() {
        this.trackOpen(null, null);
    }

    public void trackOpen(String deepLink, String privacyOption)
    {
        // The option is lowercased before comparison, so case does not matter. Only the first
        // matching constant takes effect, and neither branch clears a flag that is already set.
        if (privacyOption != null) {
            if (privacyOption.toLowerCase().equals(StringDecryptor.decrypt(""))) {
                this.disabledMode = true;
            }
            else if (privacyOption.toLowerCase().equals(StringDecryptor.decrypt(""))) {
                this.limitedMode = true;
            }
        }
        // Stored before the early return below, so the link and privacy flags still apply to later
        // requests even when this open is dropped.
        if (deepLink != null) {
            this.deepLink =  deepLink;
        }
        // isRateLimited marks the open key the first time it sees it, so a second trackOpen within
        // its window, or any call while an InstallTask runs, returns here. At most one InstallTask
        // is started from here at a time.
        if (this.isRateLimited(StringDecryptor.decrypt("")) || this.currentTask != null) {
            return;
        }
        // The id fetch runs beside InstallTask. When it yields a non-empty id, it raises appReady
        // and may release InstallTask's wait.
        if (this.cachedAdvertisingId == null) {
            new AdvertisingIdTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        // The referrer is read only when neither install flag is stored and no earlier read has
        // finished in this process.
        if (!this.isInstalled() && !EventTracker.installDone.get()) {
            this.fetchInstallReferrer();
        }
        // Runs synchronously, so sessionStarted is already true before the task below starts
        // checking readiness.
        this.sessionListener.onSessionStart();
        this.currentTask = null;
        // The stored reference tells other callers that an install is in flight.
        // THREAD_POOL_EXECUTOR lets the task run beside the id and event tasks instead of queueing
        // behind them.
        this.currentTask = new InstallTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Releases InstallTask when one of three flag combinations holds: app ready with the session
     * started and no referrer request; app ready with the referrer request finished; or app ready
     * with the referrer requested, extraReady and the session started. Each branch sets
     * adInfoReady inside the lock before notifyAll, so a task that checks later under the lock
     * skips its wait.
     */
    private void notifySessionReady(String source) {
        if (EventTracker.appReady.get() && EventTracker.sessionStarted.get() && !EventTracker.installRequested.get()) {
            synchronized (this.waitLock) {
                EventTracker.adInfoReady.set(true);
                this.waitLock.notifyAll();
            }
        }
        else if (EventTracker.appReady.get() && EventTracker.installRequested.get() && EventTracker.installDone.get()) {
            synchronized (this.waitLock) {
                EventTracker.adInfoReady.set(true);
                this.waitLock.notifyAll();
            }
        }
        else if (EventTracker.appReady.get() && EventTracker.installRequested.get() && EventTracker.extraReady.get() && EventTracker.sessionStarted.get()) {
            synchronized (this.waitLock) {
                EventTracker.adInfoReady.set(true);
                this.waitLock.notifyAll();
            }
        }
    }

    /**
     * Reads a flag from the tracker preferences file; it returns false when the entry was never
     * written.
     */
    private boolean hasSentInstallFlag() {
        final SharedPreferences prefs = this.context.getSharedPreferences(EventTracker.prefsFileName, 0);
        return prefs.getBoolean(EventTracker.sentFlagKey, false);
    }

    private boolean hasAttributedFlag() {
        final SharedPreferences prefs = this.context.getSharedPreferences(EventTracker.prefsFileName, 0);
        return prefs.getBoolean(EventTracker.referrerCheckedKey, false);
    }

    /**
     * Either stored flag counts. Once one is written, trackOpen stops starting referrer reads and
     * InstallTask skips waiting.
     */
    private boolean isInstalled() {
        return this.hasSentInstallFlag() || this.hasAttributedFlag();
    }

    /**
     * When this is true, InstallTask sends without waiting and AttributionTask sends without its
     * delay.
     */
    private boolean isSessionReady() {
        return EventTracker.appReady.get() && this.isInstalled();
    }

    /**
     * A random UUID is created on first use and persisted with commit, so it stays the same across
     * restarts until the app's data is cleared.
     */
    private String getDeviceId() {
        final SharedPreferences prefs = this.context.getSharedPreferences(EventTracker.prefsFileName, 0);
        String id = prefs.getString(EventTracker.deviceIdKey, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(EventTracker.deviceIdKey, id).commit();
        }
        return id;
    }

    /**
     * Compares Build fields against fixed strings. Any single match counts, except that the brand
     * and device tests must both match.
     */
    private static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith(StringDecryptor.decrypt("")) || Build.FINGERPRINT.startsWith(StringDecryptor.decrypt("")) || Build.MODEL.contains(StringDecryptor.decrypt("")) || Build.MODEL.contains(StringDecryptor.decrypt("")) || Build.MODEL.contains(StringDecryptor.decrypt("")) || Build.MANUFACTURER.contains(StringDecryptor.decrypt("")) || (Build.BRAND.startsWith(StringDecryptor.decrypt("")) && Build.DEVICE.startsWith(StringDecryptor.decrypt("")))
                || StringDecryptor.decrypt("").equals(Build.PRODUCT);
    }

    /**
     * Returns a fresh HashMap on each call, which the event and attribution tasks then extend with
     * their own keys.
     */
    private Map<String, String> getBaseParams() {
        return this.buildParams("");
    }

    /**
     * Collects device, app, locale and network facts into a fresh map, and adds first-run referrer
     * data while the matching flags are unset. It then produces one of four outputs: disabled
     * keeps everything plus a marker; limited keeps defaultKeys and six fixed keys; an include
     * list keeps the named keys or groups plus defaultKeys; an exclude list removes keys. Signing
     * happens after filtering, so the signature covers only surviving keys. An exception is
     * printed, and whatever was added so far is returned.
     */
    private Map<String, String> buildParams(String eventType) {
        final Map<String, String> params = new HashMap<String, String>();
        String referrer = null;
        SharedPreferences prefs;
        try {
            prefs = this.context.getSharedPreferences(EventTracker.prefsFileName, 0);
            referrer = prefs.getString(EventTracker.storedReferrerKey, null);
            // These values are gathered before the empty-id check. getLimitAdTracking runs before
            // getAdvertisingId, so it usually triggers the first blocking reflective fetch, on the
            // calling background thread.
            final String deviceId = this.getDeviceId();
            final String limitAdTracking = this.getLimitAdTracking();
            final String advertisingId = this.getAdvertisingId();
            final String manufacturer = this.getManufacturerTag();
            final String packageName = this.context.getPackageName();
            final String timeZone = TimeZone.getDefault().getID();
            final String network = this.getSimOperator();
            final boolean emulator = isEmulator();
            final String networkType = this.getNetworkType();
            // Without an advertising id, the map comes back empty, and each request built on it
            // carries only the keys the caller adds itself.
            if (advertisingId == null || advertisingId.equals("")) {
                return params;
            }
            params.put(StringDecryptor.decrypt(""), packageName);
            params.put(StringDecryptor.decrypt(""), advertisingId);
            params.put(StringDecryptor.decrypt(""), manufacturer);
            params.put(StringDecryptor.decrypt(""), limitAdTracking);
            params.put(StringDecryptor.decrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            // Version name and version code joined by a fixed separator. A NameNotFoundException
            // from getPackageInfo falls to the outer catch and cuts the map short here.
            params.put(StringDecryptor.decrypt(""), this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName + StringDecryptor.decrypt("") + this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode);
            params.put(StringDecryptor.decrypt(""), EventTracker.platformName);
            params.put(StringDecryptor.decrypt(""), String.valueOf(Build.DEVICE));
            params.put(StringDecryptor.decrypt(""), timeZone);
            params.put(StringDecryptor.decrypt(""), deviceId);
            params.put(StringDecryptor.decrypt(""), this.sessionId);
            params.put(StringDecryptor.decrypt(""), String.valueOf(Build.MANUFACTURER));
            params.put(StringDecryptor.decrypt(""), String.valueOf(Build.MODEL));
            params.put(StringDecryptor.decrypt(""), String.valueOf(Build.BRAND));
            params.put(StringDecryptor.decrypt(""), String.valueOf(Build.PRODUCT));
            params.put(StringDecryptor.decrypt(""), String.valueOf(new Date().getTime()));
            // A custom id of 0 is treated as unset; for example, 42 is sent as "42" and 0 is
            // omitted.
            if (this.customId != null && this.customId != 0) {
                params.put(StringDecryptor.decrypt(""), String.valueOf(this.customId));
            }
            // The emulator key appears only when true, so its absence means no match.
            if (emulator) {
                params.put(StringDecryptor.decrypt(""), String.valueOf(emulator));
            }
            // Referrer data goes out on every request until the installedFlagKey preference is
            // stored; the flag is read fresh on each call.
            if (this.installReferrer != null && !Boolean.valueOf(prefs.getBoolean(EventTracker.installedFlagKey, false))) {
                params.put(StringDecryptor.decrypt(""), this.installReferrer);
                if (this.installTime != null) {
                    params.put(StringDecryptor.decrypt(""), String.valueOf(this.installTime));
                }
                if (this.clickTime != null) {
                    params.put(StringDecryptor.decrypt(""), String.valueOf(this.clickTime));
                }
                // Elapsed seconds as a double before DecimalFormat formats it; for example, a 2500
                // ms gap gives 2.5.
                if (this.startTime != 0L && this.installCompleteTime != 0L) {
                    params.put(StringDecryptor.decrypt(""), new DecimalFormat(StringDecryptor.decrypt("")).format((this.installCompleteTime - this.startTime) / 1000.0));
                }
            }
            // The stored referrer is placed under one of two keys, chosen by whether this run read
            // a live referrer. It stops once referrerFlagKey is stored.
            if (referrer != null && !Boolean.valueOf(prefs.getBoolean(EventTracker.referrerFlagKey, false))) {
                if (this.installReferrer != null) {
                    params.put(StringDecryptor.decrypt(""), referrer);
                }
                else {
                    params.put(StringDecryptor.decrypt(""), referrer);
                }
                // For example, construction at 10000 ms and session start at 10750 ms gives 0.75
                // seconds.
                if (this.startTime != 0L && this.sessionStartTime != 0L) {
                    params.put(StringDecryptor.decrypt(""), new DecimalFormat(StringDecryptor.decrypt("")).format((this.sessionStartTime - this.startTime) / 1000.0));
                }
            }

            String encodedDeepLink;
            // Decodes the link up to three times and encodes the first form that stopped changing.
            // For example, the twice-encoded "a%253Db" decodes to "a%3Db" and then "a=b", the
            // third decode leaves "a=b" unchanged, and "a%3Db" is sent. A plain "abc" matches the
            // first test and is sent as "abc".
            if (this.deepLink != null) {
                final String link = URLDecoder.decode(this.deepLink, StringDecryptor.decrypt(""));
                final String link2 = URLDecoder.decode(link, StringDecryptor.decrypt(""));
                final String link3 = URLDecoder.decode(link2, StringDecryptor.decrypt(""));
                // Encoding of the raw link, kept if the encoding inside the try below fails.
                encodedDeepLink = URLEncoder.encode(this.deepLink, StringDecryptor.decrypt(""));
                try {
                    // URLDecoder returns the same instance when nothing was decoded
                    if (this.deepLink == link) {
                        encodedDeepLink = URLEncoder.encode(link, StringDecryptor.decrypt(""));
                    }
                    else if (link == link2) {
                        encodedDeepLink = URLEncoder.encode(link2, StringDecryptor.decrypt(""));
                    }
                    else if (link2 == link3) {
                        encodedDeepLink = URLEncoder.encode(link3, StringDecryptor.decrypt(""));
                    }
                    else {
                        encodedDeepLink = URLEncoder.encode(this.deepLink, StringDecryptor.decrypt(""));
                    }
                } catch (UnsupportedEncodingException e2) {}
                params.put(StringDecryptor.decrypt(""), encodedDeepLink);
            }
            params.put(StringDecryptor.decrypt(""), network);
            params.put(StringDecryptor.decrypt(""), networkType);
            params.put(StringDecryptor.decrypt(""), String.valueOf(this.context.getResources().getDisplayMetrics().widthPixels));
            params.put(StringDecryptor.decrypt(""), String.valueOf(this.context.getResources().getDisplayMetrics().heightPixels));
            params.put(StringDecryptor.decrypt(""), this.context.getResources().getConfiguration().locale.getLanguage().toString());
            params.put(StringDecryptor.decrypt(""), this.context.getResources().getConfiguration().locale.getCountry().toString());
            params.put(StringDecryptor.decrypt(""), String.valueOf(Build.VERSION.RELEASE));
            params.put(StringDecryptor.decrypt(""), String.valueOf(Build.ID));
            params.put(StringDecryptor.decrypt(""), Locale.getDefault().toString());
            // Because this branch is tested first, the full map is kept and then signed below with
            // the marker included.
            if (this.disabledMode) {
                params.put(StringDecryptor.decrypt(""), String.valueOf(this.disabledMode));
            }
            else if (this.limitedMode) {
                // Only keys that already have a value are copied, so an absent key stays absent
                // instead of becoming null.
                final Map<String, String> filtered = new HashMap<String, String>();
                for (final String key : this.defaultKeys) {
                    if (params.get(key) != null) {
                        filtered.put(key, params.get(key));
                    }
                }
                final String[] limited = {StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
                for (final String key2 : limited) {
                    if (params.get(key2) != null) {
                        filtered.put(key2, params.get(key2));
                    }
                }
                // encodedDeepLink is reused to hold the signature. The deep link was already
                // stored in params, so nothing is lost.
                if (this.secretKey != null) {
                    encodedDeepLink = this.sign(filtered);
                    filtered.put(StringDecryptor.decrypt(""), encodedDeepLink);
                }
                // The marker is added after signing, so it is not covered by the signature.
                filtered.put(StringDecryptor.decrypt(""), String.valueOf(this.limitedMode));
                return filtered;
            }
            else if (this.includedKeys != null && this.includedKeys.length > 0) {
                final Map<String, String> filtered = new HashMap<String, String>();
                for (final String key : this.includedKeys) {
                    // Two group names expand to fixed key sets of six and twelve keys. Any other
                    // name is copied as a single key when that key has a value.
                    if (key.equals(StringDecryptor.decrypt(""))) {
                        for (final String devKey : new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}) {
                            if (params.get(devKey) != null) {
                                filtered.put(devKey, params.get(devKey));
                            }
                        }
                    }
                    else if (key.equals(StringDecryptor.decrypt(""))) {
                        for (final String geoKey : new String[] { StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("") }) {
                            if (params.get(geoKey) != null) {
                                filtered.put(geoKey, params.get(geoKey));
                            }
                        }
                    }
                    else if (params.get(key) != null) {
                        filtered.put(key, params.get(key));
                    }
                }
                // defaultKeys are added after the include list, so they are present whatever the
                // list names.
                for (final String key : this.defaultKeys) {
                    if (params.get(key) != null) {
                        filtered.put(key, params.get(key));
                    }
                }
                if (this.secretKey != null) {
                    encodedDeepLink = this.sign(filtered);
                    filtered.put(StringDecryptor.decrypt(""), encodedDeepLink);
                }
                // The requested list is joined with a fixed separator and added after signing, so
                // it is outside the signed values.
                filtered.put(StringDecryptor.decrypt(""), TextUtils.join(StringDecryptor.decrypt(""), this.includedKeys));
                return filtered;
            }
            else if (this.excludedKeys != null && this.excludedKeys.length > 0) {
                // Keys are removed before the marker and signature are added. The exclude path
                // then falls through to the shared signing step below.
                for (final String key : this.excludedKeys) {
                    if (params.get(key) != null) {
                        params.remove(key);
                    }
                }
                params.put(StringDecryptor.decrypt(""), TextUtils.join(StringDecryptor.decrypt(""), this.excludedKeys));
            }
            // Reached by the disabled, exclude and unfiltered paths. On the disabled and exclude
            // paths, the marker was added above before signing.
            if (this.secretKey != null) {
                final String sign = this.sign(params);
                params.put(StringDecryptor.decrypt(""), sign);
            }
        }
        catch (Exception e3) {
            e3.printStackTrace();
        }
        return params;
    }

    /**
     * A missing service or any exception leaves the empty string, so the network key is still
     * added to the map.
     */
    private String getSimOperator() {
        String simOperator = "";
        try {
            final TelephonyManager tm = (TelephonyManager)this.context.getSystemService(StringDecryptor.decrypt(""));
            simOperator = tm.getSimOperatorName();
        }
        catch (Exception ex) {}
        return simOperator;
    }

    /**
     * Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE. Any other type, no active
     * network or an exception leaves the empty string.
     */
    private String getNetworkType() {
        String networkType = "";
        try {
            final ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService(StringDecryptor.decrypt(""));
            if (cm != null) {
                final NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    if (info.getType() == 1) {
                        networkType = StringDecryptor.decrypt("");
                    }
                    else if (info.getType() == 0) {
                        networkType = StringDecryptor.decrypt("");
                    }
                }
            }
        }
        catch (Exception ex) {}
        return networkType;
    }

    /**
     * Returns one of two constant tags, chosen by an exact, case-sensitive match on
     * Build.MANUFACTURER. The fetch paths compare the result against a constant to decide whether
     * to read the id from system settings.
     */
    private String getManufacturerTag() {
        return (StringDecryptor.decrypt("").equals(Build.MANUFACTURER)) ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
    }

    /**
     * Synchronous counterpart of AdvertisingIdTask's fetch, run on whichever thread calls the
     * getters. It tries the reflective advertising client first and falls back to Secure settings
     * when the manufacturer tag matches or no client object was obtained. On failure it keeps the
     * empty id and caches it anyway, so the getters do not retry.
     */
    private AdvertisingInfo fetchAdvertisingInfo() {
        String advertisingId = "";
        Boolean limitTracking = false;
        try {
            final Object adInfo = getAdvertisingIdObject(this.context);
            if (adInfo != null) {
                this.adInfoAvailable = true;
            }
            if (this.getManufacturerTag().equals(StringDecryptor.decrypt("")) || !this.adInfoAvailable) {
                final ContentResolver cr = this.context.getContentResolver();
                // The default of 2 applies when the setting is absent. Only 0 yields an id with
                // tracking unlimited; 2, 1 and any other value mark tracking limited and leave the
                // id empty.
                int limit = Settings.Secure.getInt(cr, StringDecryptor.decrypt(""), 2);
                switch (limit) {
                    case 0: {
                        advertisingId = Settings.Secure.getString(cr, StringDecryptor.decrypt(""));
                        limitTracking = false;
                        break;
                    }
                    case 2: {
                        limitTracking = true;
                        break;
                    }
                    case 1: {}
                    default: {
                        limitTracking = true;
                        break;
                    }
                }
            }
            else if (adInfo != null) {
                this.adInfoAvailable = true;
                // Both getters are invoked reflectively with no arguments. A wrong return type
                // throws ClassCastException, which the catch below prints.
                advertisingId = (String)ReflectionUtil.invoke(adInfo, StringDecryptor.decrypt(""), null);
                limitTracking = (Boolean)ReflectionUtil.invoke(adInfo, StringDecryptor.decrypt(""), null);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Cached even after an exception, so the defaults become the stored answer.
        this.cachedAdvertisingId = advertisingId;
        this.cachedLimitTracking = String.valueOf(limitTracking);
        this.cachedAdInfo = new AdvertisingInfo(advertisingId, limitTracking);
        return this.cachedAdInfo;
    }

    /**
     * Calls a static method, on a class named at runtime, with the context. It throws when the
     * class is missing, and both callers catch that.
     */
    private static Object getAdvertisingIdObject(Context context) throws Exception {
        return ReflectionUtil.invokeStatic(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), new Class[] { Context.class }, new Object[] { context });
    }

    /**
     * Three levels: a non-empty cached id, then cachedAdInfo, then a blocking fetch. Because the
     * fetch always sets cachedAdInfo, a later call returns its id, even an empty one, without
     * refetching.
     */
    private String getAdvertisingId() {
        if (this.cachedAdvertisingId != null && !TextUtils.isEmpty(this.cachedAdvertisingId)) {
            return this.cachedAdvertisingId;
        }
        if (this.cachedAdInfo != null) {
            this.cachedAdvertisingId = this.cachedAdInfo.getAdvertisingId();
            this.cachedLimitTracking = String.valueOf(this.cachedAdInfo.getLimitTracking());
            return this.cachedAdvertisingId;
        }
        final AdvertisingInfo result = this.fetchAdvertisingInfo();
        if (result != null) {
            this.cachedAdInfo = result;
            this.cachedAdvertisingId = result.getAdvertisingId();
            this.cachedLimitTracking = String.valueOf(result.getLimitTracking());
        }
        return this.cachedAdvertisingId;
    }

    /**
     * Mirrors getAdvertisingId, so whichever getter runs first fills both caches.
     */
    private String getLimitAdTracking() {
        if (this.cachedLimitTracking != null && !TextUtils.isEmpty(this.cachedLimitTracking)) {
            return this.cachedLimitTracking;
        }
        if (this.cachedAdInfo != null) {
            this.cachedAdvertisingId = this.cachedAdInfo.getAdvertisingId();
            this.cachedLimitTracking = String.valueOf(this.cachedAdInfo.getLimitTracking());
            return this.cachedLimitTracking;
        }
        final AdvertisingInfo result = this.fetchAdvertisingInfo();
        if (result != null) {
            this.cachedAdInfo = result;
            this.cachedAdvertisingId = result.getAdvertisingId();
            this.cachedLimitTracking = String.valueOf(result.getLimitTracking());
        }
        return this.cachedLimitTracking;
    }

    /**
     * Replays every parked entry through its public method after a successful install. Each
     * entry's dedup timestamp is cleared first, so isRateLimited lets the replay through.
     * onInstallSent sets initialized before calling this, so replays go straight to an EventTask
     * instead of being parked again.
     */
    private void flushPendingEvents()
    {
        synchronized (pendingEvents) {
            for (final Map.Entry<String, Object> entry : pendingEvents.entrySet()) {
                final PendingEvent event = (PendingEvent)entry.getValue();
                final String eventType = event.getEventType();
                if (eventType.equals(EventTracker.eventTypeInit)) {
                    this.clearRequested(this.normalizeKey(event.getEventKey()));
                    this.trackEvent(event.getEventKey());
                }
                else if (eventType.equals(EventTracker.eventTypeEvent)) {
                    this.clearRequested(this.joinKey(event.getEventKey(), event.getStringValue()));
                    this.trackKeyValue(event.getEventKey(), event.getStringValue());
                }
                else if (eventType.equals(EventTracker.eventTypeRevenue)) {
                    this.clearRequested(this.intKey(event.getEventKey(), event.getCount()));
                    this.trackEventCount(event.getEventKey(), event.getCount());
                }
                else if (eventType.equals(EventTracker.eventTypeRevenueReceipt)) {
                    this.clearRequested(this.revenueKey(event.getProductId(), event.getCurrency(), event.getQuantity(), event.getAmount()));
                    this.trackRevenue(event.getProductId(), event.getCurrency(), event.getQuantity(), event.getAmount());
                }
                else if (eventType.equals(EventTracker.eventTypeRevenueFull)) {
                    this.clearRequested(this.revenueFullKey(event.getProductId(), event.getCurrency(), event.getQuantity(), event.getAmount(), event.getReceipt(), event.getReceiptSignature()));
                    this.trackRevenueWithReceipt(event.getProductId(), event.getCurrency(), event.getQuantity(), event.getAmount(), event.getReceipt(), event.getReceiptSignature());
                }
                else if (eventType.equals(EventTracker.eventTypeAttribution)) {
                    this.clearRequested(EventTracker.eventTypeAttribution);
                    this.requestAttribution(event.getCallback());
                }
                else if (eventType.equals(EventTracker.eventTypeCustom)) {
                    this.clearRequested(this.jsonKey(event.eventName, event.getPayload()));
                    this.trackJsonEvent(event.getPayload());
                }
                else {
                    // An unmatched type, or a deep-link entry without a name, is skipped here but
                    // still removed by clear below.
                    if (!eventType.equals(EventTracker.eventTypeDeepLink)) {
                        continue;
                    }
                    if (event.getEventName() == null) {
                        continue;
                    }
                    this.clearRequested(this.jsonKey(event.eventName, event.getPayload()));
                    this.trackEventJson(event.getEventName(), event.getPayload());
                }
            }
            // Clears every entry, replayed or skipped. A failed replay re-parks itself later
            // through retryPending.
            this.pendingEvents.clear();
        }
    }

    /**
     * Logs and ignores an empty name. A repeat within the window is dropped unless it is still
     * parked. Before initialization the event is parked, and startSession is called only when no
     * install is in flight; after initialization it is sent at once on the pool.
     */
    public void trackEvent(String eventName)
    {
        if (!TextUtils.isEmpty(eventName)) {
            final String key = this.normalizeKey(eventName);
            // A parked key bypasses the window; addPendingEvent then finds it already present and
            // adds nothing.
            if (this.isRateLimited(key) && !this.hasPending(key)) {
                return;
            }
            if (!EventTracker.initialized.get()) {
                if (this.currentTask != null) {
                    this.addPendingEvent(eventName);
                }
                else {
                    this.addPendingEvent(eventName);
                    this.startSession();
                }
            }
            else {
                new EventTask(eventName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
        else {
            Log.d(EventTracker.logTag, StringDecryptor.decrypt(""));
        }
    }

    /**
     * Both parts are required. The dedup key joins name and value, so the same name with different
     * values is tracked separately.
     */
    public void trackKeyValue(String key, String value)
    {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            final String joinedKey = this.joinKey(key, value);
            if (this.isRateLimited(joinedKey) && !this.hasPending(joinedKey)) {
                return;
            }
            if (!EventTracker.initialized.get()) {
                if (this.currentTask != null) {
                    this.addPendingKeyValue(key, value);
                }
                else {
                    this.addPendingKeyValue(key, value);
                    this.startSession();
                }
            }
            else {
                new EventTask(key, value).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
        else {
            Log.d(EventTracker.logTag, StringDecryptor.decrypt(""));
        }
    }

    /**
     * The count is part of the dedup key, so ("level", 3) and ("level", 4) are independent. A
     * count of 0 is accepted, but buildAndSend omits it.
     */
    public void trackEventCount(String eventName, int count)
    {
        if (!TextUtils.isEmpty(eventName)) {
            final String countKey = this.intKey(eventName, count);
            if (this.isRateLimited(countKey) && !this.hasPending(countKey)) {
                return;
            }
            if (!EventTracker.initialized.get()) {
                if (this.currentTask != null) {
                    this.addPendingCount(eventName, count);
                }
                else {
                    this.addPendingCount(eventName, count);
                    this.startSession();
                }
            }
            else {
                new EventTask(eventName, count).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
        else {
            Log.d(EventTracker.logTag, StringDecryptor.decrypt(""));
        }
    }

    public void trackRevenue(String productId, String currency, int quantity, double amount)
    {
        // The amount is not checked, so 0 or negative amounts pass. Unlike the other track
        // methods, there is no hasPending bypass after this.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(currency) || !EventTracker.allowedCurrencies.contains(currency) || quantity <= 0) {
            Log.d(EventTracker.logTag, StringDecryptor.decrypt(""));
            return;
        }
        // The key uses Double.toString, so 1 becomes "1.0" and 0.99 stays "0.99". For example,
        // ("sku", "USD", 2, 1.5) gives sku, USD, 2 and 1.5 joined by the fixed separator.
        final String priceKey = this.revenueKey(productId, currency, quantity, amount);
        if (this.isRateLimited(priceKey)) {
            return;
        }
        if (!EventTracker.initialized.get())
        {
            if (currentTask != null) {
                this.addPendingRevenue(productId, currency, quantity, amount);
            } else {
                this.addPendingRevenue(productId, currency, quantity, amount);
                this.startSession();
            }
        } else {
            new EventTask(productId, currency, quantity, amount).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public void trackRevenueWithReceipt(String productId, String currency, int quantity, double amount, String receipt, String receiptSignature) {
        try {
            // The encoded receipt and signature are what get validated, parked, keyed and sent, so
            // the dedup key uses the encoded forms.
            receipt = URLEncoder.encode(receipt, StringDecryptor.decrypt(""));
            receiptSignature = URLEncoder.encode(receiptSignature, StringDecryptor.decrypt(""));
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If encoding fails, the call falls back to a plain revenue event without the receipt.
            this.trackRevenue(productId, currency, quantity, amount);
            return;
        }
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(currency) || !EventTracker.allowedCurrencies.contains(currency) || quantity <= 0) {
            Log.d(EventTracker.logTag, StringDecryptor.decrypt(""));
            return;
        }
        final String priceKey = this.revenueFullKey(productId, currency, quantity, amount, receipt, receiptSignature);
        if (this.isRateLimited(priceKey)) {
            return;
        }
        if (!EventTracker.initialized.get()) {
            if (this.currentTask != null) {
                this.addPendingRevenueFull(productId, currency, quantity, amount, receipt, receiptSignature);
            }
            else {
                this.addPendingRevenueFull(productId, currency, quantity, amount, receipt, receiptSignature);
                this.startSession();
            }
        }
        else {
            new EventTask(productId, currency, quantity, amount, receipt, receiptSignature).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Uses a fixed event name and inherits trackEventJson's lack of dedup and queueing.
     */
    public void trackJsonEvent(JSONObject data) {
        this.trackEventJson(StringDecryptor.decrypt(""), data);
    }

    /**
     * No rate limit, queue or initialization check: the task starts immediately, even before the
     * install has been sent.
     */
    public void trackEventJson(String eventName, JSONObject data) {
        new EventTask(eventName, data).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public void requestAttribution(AttributionCallback callback)
    {
        // Before initialization, the callback is parked under the fixed attribution key, and
        // addPendingCallback keeps only the first one while the entry exists.
        if (this.isRateLimited(EventTracker.eventTypeAttribution)) {
            return;
        }
        if (!EventTracker.initialized.get()) {
            if (this.currentTask != null) {
                this.addPendingCallback(EventTracker.eventTypeAttribution, callback);
            }
            else {
                this.addPendingCallback(EventTracker.eventTypeAttribution, callback);
                this.startSession();
            }
        }
        else {
            // The empty varargs are ignored; the task uses the callback passed to its constructor.
            new AttributionTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new AttributionCallback[0]);
        }
    }

    /**
     * Runs on the AttributionTask background thread. It flattens a JSON object into string pairs,
     * recomputes limitAdTracking and posts the callback to the main thread. getString turns nested
     * values into their JSON text.
     */
    private void handleAttributionResponse(final AttributionCallback callback, final String response, final boolean isFirstAttempt)
    {
        if (EventTracker.sending.get()) {
            return;
        }
        EventTracker.sending.set(true);
        final Map<String, String> parsedData = new HashMap<String, String>();
        if (response != null) {
            try {
                final JSONObject jsonResponse = new JSONObject(response);
                // An empty object, or a parse failure, leaves lastResponse holding the previous
                // response's map.
                if (jsonResponse.length() > 0) {
                    final JSONArray jArray = jsonResponse.names();
                    for (int i = 0; i < jArray.length(); ++i) {
                        parsedData.put(jArray.getString(i), jsonResponse.getString(jArray.getString(i)));
                    }
                    this.lastResponse = parsedData;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // Starts from the stored referrerFlagKey preference; when one response field is
            // present, its value decides instead: matching a constant gives false, and any other
            // value gives true.
            this.limitAdTracking = this.context.getSharedPreferences(EventTracker.prefsFileName, 0).getBoolean(EventTracker.referrerFlagKey, false);
            if (parsedData.get(StringDecryptor.decrypt("")) != null) {
                if (parsedData.get(StringDecryptor.decrypt("")).equals(StringDecryptor.decrypt(""))) {
                    this.limitAdTracking = false;
                }
                else {
                    this.limitAdTracking = true;
                }
            }
        }
        // The runnable reads limitAdTracking and lastResponse when it runs on the main thread, not
        // when it is posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAttribution(EventTracker.this.limitAdTracking, isFirstAttempt, EventTracker.this.lastResponse);
            }
        });
        // handled: the next attribution response is taken
        EventTracker.sending.set(false);
    }

    /**
     * Dedup keys are plain concatenations with a fixed separator. EventTask and the replay
     * branches must rebuild the exact same string for removePending and clearRequested to find the
     * entry.
     */
    private String joinKey(String name, String value) {
        return name + StringDecryptor.decrypt("") + value;
    }

    private String intKey(String eventName, int value) {
        return eventName + StringDecryptor.decrypt("") + Integer.toString(value);
    }

    private String revenueKey(String productId, String currency, int quantity, double amount) {
        return productId + StringDecryptor.decrypt("") + currency + StringDecryptor.decrypt("") + Integer.toString(quantity) + StringDecryptor.decrypt("") + Double.toString(amount);
    }

    private String revenueFullKey(String productId, String currency, int quantity, double amount, String receipt, String receiptSignature) {
        return productId + StringDecryptor.decrypt("") + currency + StringDecryptor.decrypt("") + Integer.toString(quantity) + StringDecryptor.decrypt("") + Double.toString(amount) + StringDecryptor.decrypt("") + receipt + StringDecryptor.decrypt("") + receiptSignature;
    }

    /**
     * For one particular event name, the key includes a payload field, so different payloads are
     * tracked separately. Every other name is keyed by sessionId, giving one key per name for each
     * session. A missing payload field throws JSONException and falls back to the session form.
     */
    private String jsonKey(String eventName, JSONObject data) {
        try {
            if (eventName.equals(StringDecryptor.decrypt(""))) {
                return StringDecryptor.decrypt("") + eventName + StringDecryptor.decrypt("") + data.get(StringDecryptor.decrypt("")).toString();
            }
            return StringDecryptor.decrypt("") + eventName + StringDecryptor.decrypt("") + this.sessionId;
        }
        catch (JSONException e) {
            e.printStackTrace();
            return StringDecryptor.decrypt("") + eventName + StringDecryptor.decrypt("") + this.sessionId;
        }
    }

    /**
     * Each add method returns false when the key is already parked, so the first queued copy and
     * its values win; the lock makes the check and the put atomic.
     */
    private boolean addPendingEvent(String eventName) {
        synchronized (this.pendingEvents) {
            final String key = this.normalizeKey(eventName);
            if (this.pendingEvents.containsKey(key)) {
                return false;
            }
            final PendingEvent pendingEvent = new PendingEvent(eventName);
            this.pendingEvents.put(key, pendingEvent);
            return true;
        }
    }

    private boolean addPendingKeyValue(String name, String value) {
        synchronized (this.pendingEvents) {
            final String key = this.joinKey(name, value);
            if (this.pendingEvents.containsKey(key)) {
                return false;
            }
            final PendingEvent pendingEvent = new PendingEvent(name, value);
            this.pendingEvents.put(key, pendingEvent);
            return true;
        }
    }

    private boolean addPendingCount(String eventName, int value) {
        synchronized (this.pendingEvents) {
            final String key = this.intKey(eventName, value);
            if (this.pendingEvents.containsKey(key)) {
                return false;
            }
            final PendingEvent pendingEvent = new PendingEvent(eventName, value);
            this.pendingEvents.put(key, pendingEvent);
            return true;
        }
    }

    private boolean addPendingRevenue(String productId, String currency, int quantity, double value) {
        synchronized (this.pendingEvents) {
            final String key = this.revenueKey(productId, currency, quantity, value);
            if (this.pendingEvents.containsKey(key)) {
                return false;
            }
            final PendingEvent pendingEvent = new PendingEvent(productId, currency, quantity, value);
            this.pendingEvents.put(key, pendingEvent);
            return true;
        }
    }

    private boolean addPendingRevenueFull(String productId, String currency, int quantity, double value, String receipt, String receiptSignature) {
        synchronized (this.pendingEvents) {
            final String key = this.revenueFullKey(productId, currency, quantity, value, receipt, receiptSignature);
            if (this.pendingEvents.containsKey(key)) {
                return false;
            }
            final PendingEvent pendingEvent = new PendingEvent(productId, currency, quantity, value, receipt, receiptSignature);
            this.pendingEvents.put(key, pendingEvent);
            return true;
        }
    }

    /**
     * Keyed by the given name itself, so all callbacks parked under one name share a single slot.
     */
    private boolean addPendingCallback(String name, AttributionCallback callback) {
        synchronized (this.pendingEvents) {
            if (this.pendingEvents.containsKey(name)) {
                return false;
            }
            final PendingEvent pendingEvent = new PendingEvent(name, callback);
            this.pendingEvents.put(name, pendingEvent);
            return true;
        }
    }

    /**
     * Called when a send fails. It re-parks the task's data under the same key. JSON tasks and any
     * other unmatched type return false and are not queued. Parked entries are replayed only by
     * flushPendingEvents after a successful install.
     */
    private boolean retryPending(EventTask task) {
        final String eventType = task.taskType;
        if (eventType.equals(EventTracker.eventTypeInit)) {
            return this.addPendingEvent(task.eventName);
        }
        if (eventType.equals(EventTracker.eventTypeEvent)) {
            return this.addPendingKeyValue(task.eventName, task.stringValue);
        }
        if (eventType.equals(EventTracker.eventTypeRevenue)) {
            return this.addPendingCount(task.eventName, task.count);
        }
        if (eventType.equals(EventTracker.eventTypeRevenueReceipt)) {
            return this.addPendingRevenue(task.productId, task.currency, task.quantity, task.amount);
        }
        if (eventType.equals(EventTracker.eventTypeRevenueFull)) {
            return this.addPendingRevenueFull(task.productId, task.currency, task.quantity, task.amount, task.receipt, task.receiptSignature);
        }
        return false;
    }

    /**
     * Returns whether an entry was removed.
     */
    private boolean removePending(String key) {
        if (this.pendingEvents.containsKey(key)) {
            this.pendingEvents.remove(key);
            return true;
        }
        return false;
    }

    private boolean hasPending(String key) {
        return this.pendingEvents.containsKey(key);
    }

    /**
     * The first time a key is seen, it records now and returns false. After that, the call is
     * limited while inside the window; once the window has passed, the entry is removed and false
     * returned, so the next call records again. Example with the 1000 ms window: marked at 5000, a
     * call at 5600 sees 600 < 1000 and is limited, and a call at 6200 sees 1200, clears the entry
     * and passes.
     */
    private boolean isRateLimited(String key) {
        if (this.eventTimestamps.containsKey(key)) {
            final long elapsed = new Date().getTime() - this.eventTimestamps.get(key);
            final long timeout = (key.equals(StringDecryptor.decrypt(""))) ? EventTracker.longTimeoutMs : EventTracker.shortTimeoutMs;
            if (elapsed < timeout) {
                return true;
            }
            this.clearRequested(key);
            return false;
        }
        else {
            this.markRequested(key);
            return false;
        }
    }

    /**
     * Overwrites any earlier time for the key.
     */
    private boolean markRequested(String key) {
        final long now = new Date().getTime();
        this.eventTimestamps.put(key, now);
        return true;
    }

    /**
     * Returns whether an entry existed.
     */
    private boolean clearRequested(String key) {
        if (this.eventTimestamps.containsKey(key)) {
            this.eventTimestamps.remove(key);
            return true;
        }
        return false;
    }

    // HMAC over selected parameters, keyed with the secret key
    private String sign(Map<String, String> params)
    {
        // Six values joined by fixed separators in a fixed order. A missing key contributes the
        // text "null", so the verifier must use the same order and expect the same keys.
        final String sign = params.get(StringDecryptor.decrypt("")) +
                StringDecryptor.decrypt("") +
                params.get(StringDecryptor.decrypt("")) +
                StringDecryptor.decrypt("") +
                params.get(StringDecryptor.decrypt("")) +
                StringDecryptor.decrypt("") +
                params.get(StringDecryptor.decrypt("")) +
                StringDecryptor.decrypt("") +
                params.get(StringDecryptor.decrypt("")) +
                StringDecryptor.decrypt("") +
                params.get(StringDecryptor.decrypt(""));
        try {
            // The algorithm and key-spec names are constants. The key bytes use the platform
            // default charset, and flag 0 is Base64.DEFAULT, which inserts line breaks, unlike the
            // NO_WRAP flag used for the auth header.
            final Mac mac = Mac.getInstance(StringDecryptor.decrypt(""));
            mac.init(new SecretKeySpec(this.secretKey.getBytes(), StringDecryptor.decrypt("")));
            return Base64.encodeToString(mac.doFinal(sign.getBytes()), 0);
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        catch (InvalidKeyException e2) {
            e2.printStackTrace();
        }
        // On failure the empty string is still put into the map by the caller as the signature.
        return "";
    }

    /**
     * Runs the connection on a new plain thread, holding installDone's monitor so overlapping
     * calls connect one after another. installRequested goes true before connecting, which moves
     * notifySessionReady onto the referrer-dependent branches. A throw resets installDone to
     * false.
     */
    private void fetchInstallReferrer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (EventTracker.installDone) {
                    try {
                        EventTracker.installRequested.set(true);
                        new InstallReferrerHandler(EventTracker.this.context).connect();
                    }
                    catch (Exception e) {
                        EventTracker.installDone.set(false);
                    }
                }
            }
        }).start();
    }

    /**
     * Returns the name unchanged. Every place that builds the plain event key calls it, so all of
     * them stay consistent.
     */
    private String normalizeKey(String key) {
        return key;
    }

    static {
        // Static state starts once for each process. The flags are not reset after that, so they
        // carry over across getInstance calls.
        allowedCurrencies = new HashSet<String>(Arrays.asList(EventTracker.allowedKeys));
        // Example: the open key marked at 0 is limited until 30000 ms, while an ordinary event key
        // is limited only until 1000 ms.
        EventTracker.longTimeoutMs = 30000L;
        EventTracker.shortTimeoutMs = 1000L;
        sending = new AtomicBoolean(false);
        initialized = new AtomicBoolean(false);
        adInfoReady = new AtomicBoolean(false);
        appReady = new AtomicBoolean(false);
        sessionStarted = new AtomicBoolean(false);
        installRequested = new AtomicBoolean(false);
        installDone = new AtomicBoolean(false);
        installAttributed = new AtomicBoolean(false);
        extraReady = new AtomicBoolean(false);
    }

    /**
     * Holds the id and flag from one fetch. The flag is a Boolean and can be null when the async
     * fetch failed before setting it.
     */
    class AdvertisingInfo
    {
        private String advertisingId;
        private Boolean limitTracking;

        AdvertisingInfo(String id, Boolean limit) {
            this.advertisingId = id;
            this.limitTracking = limit;
        }

        private String getAdvertisingId() {
            return this.advertisingId;
        }

        private Boolean getLimitTracking() {
            return this.limitTracking;
        }
    }

    /**
     * Parked copy of one track call's arguments. Each constructor sets a fixed type tag, which
     * flushPendingEvents compares against the eventType constants to pick a replay method.
     */
    class PendingEvent
    {
        private String eventType;
        private String eventKey;
        private String stringValue;
        private int count;
        private String productId;
        private String currency;
        private int quantity;
        private double amount;
        private String receipt;
        private String receiptSignature;
        private AttributionCallback callback;
        private String eventName;
        private JSONObject payload;

        /**
         * Numeric fields are reset to zero here, so unused slots read as 0 during replay.
         */
        PendingEvent(String eventName) {
            this.count = 0;
            this.quantity = 0;
            this.amount = 0.0;
            this.eventType = StringDecryptor.decrypt("");
            this.eventKey = eventName;
        }

        PendingEvent(String eventName, int eventCount) {
            this.count = 0;
            this.quantity = 0;
            this.amount = 0.0;
            this.eventType = StringDecryptor.decrypt("");
            this.eventKey = eventName;
            this.count = eventCount;
        }

        /**
         * The only constructor that takes its type tag from the caller; addPendingCallback passes
         * the key name.
         */
        PendingEvent(String eventType, AttributionCallback callback) {
            this.count = 0;
            this.quantity = 0;
            this.amount = 0.0;
            this.eventType = eventType;
            this.callback = callback;
        }

        PendingEvent(String eventName, String value) {
            this.count = 0;
            this.quantity = 0;
            this.amount = 0.0;
            this.eventType = StringDecryptor.decrypt("");
            this.eventKey = eventName;
            this.stringValue = value;
        }

        /**
         * quantity and amount are zeroed and then overwritten with the caller's values.
         */
        PendingEvent(String productId, String currency, int quantity, double amount) {
            this.count = 0;
            this.quantity = 0;
            this.amount = 0.0;
            this.eventType = StringDecryptor.decrypt("");
            this.productId = productId;
            this.currency = currency;
            this.quantity = quantity;
            this.amount = amount;
        }

        PendingEvent(String productId, String currency, int quantity, double amount, String receipt, String receiptSignature) {
            this.count = 0;
            this.quantity = 0;
            this.amount = 0.0;
            this.eventType = StringDecryptor.decrypt("");
            this.productId = productId;
            this.currency = currency;
            this.quantity = quantity;
            this.amount = amount;
            this.receipt = receipt;
            this.receiptSignature = receiptSignature;
        }

        private String getEventType() {
            return this.eventType;
        }

        private String getEventKey() {
            return this.eventKey;
        }

        private String getStringValue() {
            return this.stringValue;
        }

        private int getCount() {
            return this.count;
        }

        private String getProductId() {
            return this.productId;
        }

        private String getCurrency() {
            return this.currency;
        }

        private int getQuantity() {
            return this.quantity;
        }

        private double getAmount() {
            return this.amount;
        }

        private String getReceipt() {
            return this.receipt;
        }

        private String getReceiptSignature() {
            return this.receiptSignature;
        }

        private String getEventName() {
            return this.eventName;
        }

        private JSONObject getPayload() {
            return this.payload;
        }

        private AttributionCallback getCallback() {
            return this.callback;
        }
    }

    /**
     * Background fetch started by trackOpen. It follows the same decision path as the outer fetch,
     * but its task fields stay null on failure. It writes the outer caches from the pool thread,
     * and on the main thread raises appReady only for a non-empty id.
     */
    private class AdvertisingIdTask extends AsyncTask<Void, Void, AdvertisingInfo>
    {
        String advertisingId;
        Boolean limitTracking;

        @Override
        protected void onPostExecute(final AdvertisingInfo result) {
            this.onAdvertisingInfo(result);
        }

        protected AdvertisingInfo doInBackground(final Void... params) {
            return this.fetchAdvertisingInfo(params);
        }

        protected AdvertisingInfo fetchAdvertisingInfo(final Void... params) {
            // Only 0 reads an id. 2 is the default for an absent setting, and 2 and every other
            // value set limitTracking true.
            final int LAT_ENABLED = 0;
            final int LAT_UNKNOWN = 2;
            try {
                final Object adInfo = getAdvertisingIdObject(EventTracker.this.context);
                if (adInfo != null) {
                    EventTracker.this.adInfoAvailable = true;
                }
                if (EventTracker.this.getManufacturerTag().equals(StringDecryptor.decrypt("")) || !EventTracker.this.adInfoAvailable) {
                    final ContentResolver cr = EventTracker.this.context.getContentResolver();
                    final int limit = Settings.Secure.getInt(cr, StringDecryptor.decrypt(""), LAT_UNKNOWN);
                    if (limit == LAT_ENABLED) {
                        this.advertisingId = Settings.Secure.getString(cr, StringDecryptor.decrypt(""));
                        this.limitTracking = false;
                    }
                    else if (limit == LAT_UNKNOWN) {
                        this.limitTracking = true;
                    }
                    else {
                        this.limitTracking = true;
                    }
                }
                else if (adInfo != null) {
                    EventTracker.this.adInfoAvailable = true;
                    this.advertisingId = (String)ReflectionUtil.invoke(adInfo, StringDecryptor.decrypt(""), null);
                    this.limitTracking = (Boolean)ReflectionUtil.invoke(adInfo, StringDecryptor.decrypt(""), null);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // String.valueOf on a null Boolean gives "null", which getLimitAdTracking then treats
            // as a cached, non-empty value.
            EventTracker.this.cachedAdvertisingId = this.advertisingId;
            EventTracker.this.cachedLimitTracking = String.valueOf(this.limitTracking);
            EventTracker.this.cachedAdInfo = new AdvertisingInfo(this.advertisingId, this.limitTracking);
            return EventTracker.this.cachedAdInfo;
        }

        /**
         * Runs on the main thread. An empty or null id leaves appReady false, so InstallTask waits
         * until its timeout unless another branch in notifySessionReady fires.
         */
        protected void onAdvertisingInfo(final AdvertisingInfo result) {
            if (result != null && result.getAdvertisingId() != null && !TextUtils.isEmpty(result.getAdvertisingId())) {
                EventTracker.appReady.set(true);
                EventTracker.this.notifySessionReady(StringDecryptor.decrypt(""));
            }
        }
    }

    /**
     * Sends the attribution GET on a background thread, at once when the session is ready or after
     * a 5-second sleep otherwise, and hands any non-null response to handleAttributionResponse.
     * Back on the main thread, a non-empty JSON response removes a fixed parked key, and anything
     * else parks the callback again.
     */
    private class AttributionTask extends AsyncTask<AttributionCallback, Void, String>
    {
        private final AttributionCallback callback;

        @Override
        protected void onPostExecute(final String result) {
            this.onAttributionResult(result);
        }

        protected String doInBackground(final AttributionCallback... callback) {
            return this.sendAttribution(callback);
        }

        public AttributionTask(final AttributionCallback callback) {
            this.callback = callback;
        }

        protected String sendAttribution(final AttributionCallback... callbacks) {
            final SharedPreferences prefs = EventTracker.this.context.getSharedPreferences(StringDecryptor.decrypt(""), 0);
            // Defaults to true and is cleared before the request is sent, so only the first
            // request ever made reports true, even if it fails.
            final boolean isFirstAttempt = prefs.getBoolean(StringDecryptor.decrypt(""), true);
            if (EventTracker.this.isSessionReady()) {
                if (isFirstAttempt) {
                    prefs.edit().putBoolean(StringDecryptor.decrypt(""), false).commit();
                }
                final Map<String, String> params = EventTracker.this.getBaseParams();
                params.put(StringDecryptor.decrypt(""), EventTracker.this.appToken);
                // A null result skips the callback entirely; the null is still returned to
                // onAttributionResult, which re-parks the callback.
                final String result = new HttpRequestSender().sendGet(StringDecryptor.decrypt(""), params);
                if (result != null) {
                    EventTracker.this.handleAttributionResponse(callback, result, isFirstAttempt);
                }
                return result;
            }

            // Not-ready path: it records the callback, sleeps 5000 ms on the pool thread and then
            // sends whether or not readiness arrived.
            EventTracker.this.pendingCallback = callback;
            try {
                Thread.sleep(5000L);
                if (isFirstAttempt) {
                    prefs.edit().putBoolean(StringDecryptor.decrypt(""), false).commit();
                }
                final Map<String, String> params = EventTracker.this.getBaseParams();
                params.put(StringDecryptor.decrypt(""), EventTracker.this.appToken);
                final String result = new HttpRequestSender().sendGet(StringDecryptor.decrypt(""), params);
                if (result != null) {
                    EventTracker.this.handleAttributionResponse(callback, result, isFirstAttempt);
                }
                return result;
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Runs on the main thread. Success requires a JSON object with at least one name;
         * malformed or empty text counts as failure.
         */
        protected void onAttributionResult(final String result) {
            boolean wasSuccessful = false;
            if (result != null) {
                try {
                    final JSONObject jsonResponse = new JSONObject(result);
                    if (jsonResponse.length() > 0) {
                        wasSuccessful = true;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (wasSuccessful) {
                EventTracker.this.removePending(StringDecryptor.decrypt(""));
            }
            else {
                EventTracker.this.addPendingCallback(StringDecryptor.decrypt(""), this.callback);
            }
        }
    }

    /**
     * One background POST for each tracked call. Each constructor fixes the endpoint and type tag
     * and builds eventKey with the same helper its track method used, so onSent can clear the
     * matching pendingEvents and eventTimestamps entries. buildAndSend starts from getBaseParams,
     * adds the call's fields and attaches an auth header derived from the app token.
     */
    private class EventTask extends AsyncTask<Void, Void, Boolean>
    {
        private String endpointUrl;
        private String eventName;
        private String eventKey;
        private String stringValue;
        private String productId;
        private String currency;
        private int quantity;
        private double amount;
        private String receipt;
        private String receiptSignature;
        private int count;
        private String taskType;
        private String jsonEventName;
        private JSONObject jsonPayload;

        @Override
        protected void onPostExecute(final Boolean result) {
            this.onSent(result);
        }

        protected Boolean doInBackground(final Void... params) {
            return this.buildAndSend(params);
        }

        private EventTask(final String eventName) {
            this.endpointUrl = StringDecryptor.decrypt("");
            this.count = 0;
            this.taskType = StringDecryptor.decrypt("");
            // Same helper trackEvent used, so the key matches the timestamp and any parked entry.
            this.eventKey = EventTracker.this.normalizeKey(eventName);
            this.eventName = eventName;
        }

        private EventTask(final String eventName, final int count) {
            this.endpointUrl = StringDecryptor.decrypt("");
            this.count = 0;
            this.taskType = StringDecryptor.decrypt("");
            this.eventKey = EventTracker.this.intKey(eventName, count);
            this.eventName = eventName;
            this.count = count;
        }

        private EventTask(final String eventName, final String value) {
            this.endpointUrl = StringDecryptor.decrypt("");
            this.count = 0;
            this.taskType = StringDecryptor.decrypt("");
            this.eventKey = EventTracker.this.joinKey(eventName, value);
            this.eventName = eventName;
            this.stringValue = value;
        }

        private EventTask(final String productId, final String currency, final int quantity, final double amount) {
            this.endpointUrl = StringDecryptor.decrypt("");
            this.count = 0;
            this.taskType = StringDecryptor.decrypt("");
            this.eventKey = EventTracker.this.revenueKey(productId, currency, quantity, amount);
            this.endpointUrl = StringDecryptor.decrypt("");
            this.productId = productId;
            this.currency = currency;
            this.quantity = quantity;
            this.amount = amount;
        }

        private EventTask(final String productId, final String currency, final int quantity, final double amount, final String receipt, final String receiptSignature) {
            this.endpointUrl = StringDecryptor.decrypt("");
            this.count = 0;
            this.taskType = StringDecryptor.decrypt("");
            this.eventKey = EventTracker.this.revenueFullKey(productId, currency, quantity, amount, receipt, receiptSignature);
            this.endpointUrl = StringDecryptor.decrypt("");
            this.productId = productId;
            this.currency = currency;
            this.quantity = quantity;
            this.amount = amount;
            this.receipt = receipt;
            this.receiptSignature = receiptSignature;
        }

        private EventTask(final String eventName, final JSONObject data) {
            this.endpointUrl = StringDecryptor.decrypt("");
            this.count = 0;
            if ((eventName.hashCode() != 104081947 || !eventName.equals(StringDecryptor.decrypt("")) ? -1 : 0) == 0) {
                this.taskType = StringDecryptor.decrypt("");
            }
            this.taskType = StringDecryptor.decrypt("");
            // This constructor sets jsonEventName rather than eventName, so buildAndSend sends an
            // empty event name and adds jsonEventName only on the JSON endpoint.
            this.jsonEventName = eventName;
            // jsonKey reads the payload, so a payload lacking the expected field falls back to the
            // session-scoped key.
            this.eventKey = EventTracker.this.jsonKey(eventName, data);
            this.endpointUrl = StringDecryptor.decrypt("");
            this.jsonPayload = data;
        }

        protected Boolean buildAndSend(final Void... params) {
            try {
                String safeEventName = this.eventName;
                // Revenue and JSON tasks have no eventName, so an empty string is sent instead of
                // "null".
                if (this.eventName == null) {
                    safeEventName = "";
                }
                final Map<String, String> request = EventTracker.this.getBaseParams();
                request.put(StringDecryptor.decrypt(""), safeEventName);
                // A count goes out only when no string value is set and it is nonzero, so
                // trackEventCount(name, 0) sends no count.
                if (this.stringValue == null && this.count != 0) {
                    request.put(StringDecryptor.decrypt(""), Integer.toString(this.count));
                }
                if (this.stringValue != null) {
                    request.put(StringDecryptor.decrypt(""), this.stringValue);
                }
                // Purchase fields are added only for one endpoint. The receipt and its signature
                // are added only when present, so plain revenue events omit them.
                if (this.endpointUrl.equals(StringDecryptor.decrypt(""))) {
                    request.put(StringDecryptor.decrypt(""), this.currency);
                    request.put(StringDecryptor.decrypt(""), this.productId);
                    request.put(StringDecryptor.decrypt(""), String.valueOf(this.quantity));
                    request.put(StringDecryptor.decrypt(""), String.valueOf(this.amount));
                    if (this.receiptSignature != null) {
                        request.put(StringDecryptor.decrypt(""), this.receiptSignature);
                    }
                    if (this.receipt != null) {
                        request.put(StringDecryptor.decrypt(""), this.receipt);
                    }
                }
                if (this.endpointUrl.equals(StringDecryptor.decrypt("")) && this.jsonPayload != null) {
                    request.put(StringDecryptor.decrypt(""), this.jsonEventName);
                    try {
                        // For example, a price of 1.99 becomes about 1990000 micros before
                        // formatting. A missing or non-numeric field throws JSONException, both
                        // price keys are skipped and the payload copy below still runs.
                        final double price = this.jsonPayload.getDouble(StringDecryptor.decrypt(""));
                        final double priceInMicros = price * 1.0E6;
                        final DecimalFormat precision = new DecimalFormat(StringDecryptor.decrypt(""));
                        String priceStr = precision.format(price);
                        if (priceStr != null) {
                            request.put(StringDecryptor.decrypt(""), priceStr);
                        }
                        priceStr = precision.format(priceInMicros);
                        if (priceStr != null) {
                            request.put(StringDecryptor.decrypt(""), priceStr);
                        }
                    }
                    catch (Exception ex) {}
                    final Iterator<String> it = this.jsonPayload.keys();
                    while (it.hasNext()) {
                        final String key = it.next();
                        // Each payload key is wrapped in a fixed prefix and suffix. getString
                        // turns numbers, booleans and nested JSON into text.
                        request.put(StringDecryptor.decrypt("") + key + StringDecryptor.decrypt(""), this.jsonPayload.getString(key));
                    }
                }
                final String authName = StringDecryptor.decrypt("");
                // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, so the token is encoded without
                // line breaks and with '-' and '_' in place of '+' and '/'.
                final String authValue = StringDecryptor.decrypt("") + Base64.encodeToString(EventTracker.this.appToken.getBytes(), 10);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put(authName, authValue);
                // Any exception, including one from sendPost, returns false, which onSent turns
                // into a re-park.
                return new HttpRequestSender().sendPost(this.endpointUrl, request, headers);
            }
            catch (Exception e) {
                return false;
            }
        }

        /**
         * Runs on the main thread. On success it clears both the parked entry and the timestamp,
         * so an identical call is accepted again at once.
         */
        protected void onSent(final Boolean success) {
            if (success) {
                EventTracker.this.removePending(this.eventKey);
                EventTracker.this.clearRequested(this.eventKey);
            }
            else {
                EventTracker.this.retryPending(this);
            }
        }
    }

    /**
     * Reaches a referrer client only through reflection and acts as its listener through a dynamic
     * Proxy: the client calls invoke with a response code, and handleResponse copies the referrer,
     * install time and click time into the tracker and preferences. Failed attempts sleep 1 s and
     * reconnect, up to 3 times, then disconnect.
     */
    public class InstallReferrerHandler implements InvocationHandler
    {
        private static final String logTag = StringDecryptor.decrypt("");
        private Context context;
        private Object referrerService;
        private final Object lock;
        private boolean done;
        private int retryCount;

        public InstallReferrerHandler(Context c) {
            this.referrerService = null;
            this.retryCount = 0;
            this.context = c;
            this.lock = new Object();
            this.done = false;
        }

        /**
         * disconnect first drops any earlier service. If a previous attempt already finished, it
         * only reports readiness again; otherwise each step returns quietly on failure, without a
         * retry.
         */
        public void connect() {
            this.disconnect();
            synchronized (this.lock) {
                if (this.done) {
                    this.finishConnect(true);
                    return;
                }
            }
            if (this.context == null) {
                return;
            }
            this.referrerService = this.getReferrerService(this.context);
            if (this.referrerService == null) {
                return;
            }
            final Class objectClass = this.loadServiceClass();
            if (objectClass == null) {
                return;
            }
            final Object proxy = this.createProxy(objectClass);
            if (proxy == null) {
                return;
            }
            this.registerCallback(objectClass, proxy);
        }

        /**
         * A static factory is called with the context, and then a no-argument method is called on
         * its result. Any failure is printed and yields null, which stops connect.
         */
        private Object getReferrerService(Context context) {
            try {
                final Object client = ReflectionUtil.invokeStatic(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), new Class[] { Context.class }, new Object[] { context });
                return ReflectionUtil.invoke(client, StringDecryptor.decrypt(""), null);
            }
            catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        /**
         * The listener interface is loaded by name; a missing class stops connect.
         */
        private Class loadServiceClass() {
            try {
                return Class.forName(StringDecryptor.decrypt(""));
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * This handler answers every method of the proxied interface.
         */
        private Object createProxy(Class serviceClass) {
            try {
                return Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[] { serviceClass }, this);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            catch (NullPointerException e2) {
                e2.printStackTrace();
            }
            return null;
        }

        /**
         * The interface is given as the declared parameter type, so the reflective lookup finds
         * the registration method even though the argument is a proxy.
         */
        private void registerCallback(Class serviceClass, Object proxy) {
            try {
                ReflectionUtil.invokeWithTypes(this.referrerService, StringDecryptor.decrypt(""), new Class[] { serviceClass }, proxy);
            }
            catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public Object invoke(Object o, Method method, Object[] args) throws Throwable {
            if (method == null) {
                return null;
            }
            final String methodName = method.getName();
            if (methodName == null) {
                return null;
            }
            if (args == null) {
                args = new Object[0];
            }
            if (methodName.equals(StringDecryptor.decrypt(""))) {
                if (args.length != 1) {
                    return null;
                }
                if (!(args[0] instanceof Integer)) {
                    return null;
                }
                final Integer responseCode = (Integer)args[0];
                if (responseCode == null) {
                    return null;
                }
                this.handleResponse(responseCode);
            }
            else if (methodName.equals(StringDecryptor.decrypt(""))) {
                Log.d(InstallReferrerHandler.logTag, StringDecryptor.decrypt(""));
            }
            return null;
        }

        /**
         * Code 0 reads the details; codes 1, 3 and -1 retry; code 2 and any unlisted code
         * disconnect without retrying.
         */
        private void handleResponse(int responseCode) {
            switch (responseCode) {
                case 0: {
                    try {
                        final Object response = this.fetchReferrerDetails();
                        final String installRef = this.readReferrerUrl(response);
                        final Long installT = this.readInstallTime(response);
                        final Long clickT = this.readClickTime(response);
                        Log.d(InstallReferrerHandler.logTag, StringDecryptor.decrypt("") + installRef);
                        Log.d(InstallReferrerHandler.logTag, StringDecryptor.decrypt("") + installT);
                        Log.d(InstallReferrerHandler.logTag, StringDecryptor.decrypt("") + clickT);
                        final SharedPreferences prefs = this.context.getSharedPreferences(StringDecryptor.decrypt(""), 0);
                        // A referrer counts only when non-empty. finishConnect(true) then sets
                        // installDone and installAttributed and notifies waiters, and the referrer
                        // is persisted with commit.
                        if (installRef != null && !TextUtils.isEmpty(installRef)) {
                            EventTracker.this.installReferrer = installRef;
                            this.finishConnect(true);
                            prefs.edit().putBoolean(StringDecryptor.decrypt(""), true).commit();
                            prefs.edit().putString(StringDecryptor.decrypt(""), EventTracker.this.installReferrer).commit();
                        }
                        // The times are stored as decimal strings, and in the tracker fields for
                        // buildParams.
                        if (installT != null && installT != null) {
                            EventTracker.this.installTime = installT;
                            prefs.edit().putString(StringDecryptor.decrypt(""), Long.toString(EventTracker.this.installTime)).commit();
                        }
                        if (clickT != null && clickT != null) {
                            EventTracker.this.clickTime = clickT;
                            prefs.edit().putString(StringDecryptor.decrypt(""), Long.toString(EventTracker.this.clickTime)).commit();
                        }
                        // done is written under the lock, so retryConnect and a later connect stop
                        // retrying.
                        synchronized (this.lock) {
                            this.done = true;
                        }
                        this.disconnect();
                    }
                    catch (Exception e) {
                        this.retryConnect();
                    }
                    break;
                }
                case 1: {
                    Log.d(InstallReferrerHandler.logTag, StringDecryptor.decrypt(""));
                    this.retryConnect();
                    break;
                }
                case 2: {
                    Log.d(InstallReferrerHandler.logTag, StringDecryptor.decrypt(""));
                    this.disconnect();
                    break;
                }
                case 3: {
                    Log.d(InstallReferrerHandler.logTag, StringDecryptor.decrypt(""));
                    this.retryConnect();
                    break;
                }
                case -1: {
                    Log.d(InstallReferrerHandler.logTag, StringDecryptor.decrypt(""));
                    this.retryConnect();
                    break;
                }
                default: {
                    this.disconnect();
                    break;
                }
            }
        }

        /**
         * Marks the referrer read as finished, so trackOpen stops starting new reads, then tells
         * notifySessionReady that the install may proceed.
         */
        private void finishConnect(boolean attributed) {
            EventTracker.installDone.set(true);
            if (attributed) {
                EventTracker.installAttributed.set(true);
            }
            EventTracker.this.notifySessionReady(StringDecryptor.decrypt(""));
        }

        /**
         * Each reader returns null on a missing argument or a reflective failure, so one broken
         * step leaves empty values instead of throwing.
         */
        private Object fetchReferrerDetails() {
            if (this.referrerService == null) {
                return null;
            }
            try {
                return ReflectionUtil.invoke(this.referrerService, StringDecryptor.decrypt(""), null);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private String readReferrerUrl(Object response) {
            if (response == null) {
                return null;
            }
            try {
                return (String)ReflectionUtil.invoke(response, StringDecryptor.decrypt(""), null);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private Long readInstallTime(Object response) {
            if (response == null) {
                return null;
            }
            try {
                return (Long)ReflectionUtil.invoke(response, StringDecryptor.decrypt(""), null);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private Long readClickTime(Object response) {
            if (response == null) {
                return null;
            }
            try {
                return (Long)ReflectionUtil.invoke(response, StringDecryptor.decrypt(""), null);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Example: the first failure makes retryCount 1, sleeps 1000 ms and reconnects; the fourth
         * failure makes it 4, which is above 3, so it disconnects instead. The sleep blocks
         * whichever thread delivered the callback.
         */
        private void retryConnect() {
            synchronized (this.lock) {
                if (this.done) {
                    return;
                }
            }
            this.retryCount++;
            if (this.retryCount > 3) {
                this.disconnect();
                return;
            }
            try {
                Thread.sleep(1000L);
                this.connect();
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Closes the connection reflectively and drops the reference, so repeated calls do nothing
         * until connect obtains a new service.
         */
        private void disconnect() {
            if (this.referrerService == null) {
                return;
            }
            try {
                ReflectionUtil.invoke(this.referrerService, StringDecryptor.decrypt(""), null);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            this.referrerService = null;
        }
    }

    /**
     * Sends the install request. If the session is not ready and the referrer read has not
     * finished, it first waits on waitLock for up to 15 s, then sends anyway. onInstallSent stores
     * the two sent flags on success, copies the result into initialized, clears currentTask and,
     * on success, replays parked events.
     */
    private class InstallTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        protected void onPostExecute(final Boolean result) {
            this.onInstallSent(result);
        }

        protected Boolean doInBackground(final Void... params) {
            return this.sendInstall(params);
        }

        protected Boolean sendInstall(final Void... params) {
            try {
                final String authName = StringDecryptor.decrypt("");
                final String authValue = StringDecryptor.decrypt("") + Base64.encodeToString(EventTracker.this.appToken.getBytes(), 10);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put(authName, authValue);
                if (!EventTracker.this.isSessionReady() && !EventTracker.installDone.get()) {
                    synchronized (EventTracker.this.waitLock) {
                        try {
                            // checked under the lock, so a ready notice sent before the wait is not lost
                            if (!EventTracker.adInfoReady.get()) {
                                // Capped at 15000 ms. A timeout, a notify or a spurious wakeup all
                                // continue to the send with whatever data is ready.
                                EventTracker.this.waitLock.wait(15000L);
                            }
                            final Map<String, String> request = EventTracker.this.buildParams(StringDecryptor.decrypt(""));
                            return new HttpRequestSender().sendPost(StringDecryptor.decrypt(""), request, headers);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                }
                // Ready path: it sends at once without touching waitLock.
                final Map<String, String> request = EventTracker.this.buildParams(StringDecryptor.decrypt(""));
                return new HttpRequestSender().sendPost(StringDecryptor.decrypt(""), request, headers);
            }
            catch (Exception e2) {
                e2.printStackTrace();
                return false;
            }
        }

        /**
         * Runs on the main thread. It writes each flag only on success and only when it is not
         * already set.
         */
        protected void onInstallSent(final Boolean success) {
            final SharedPreferences prefs = EventTracker.this.context.getSharedPreferences(StringDecryptor.decrypt(""), 0);
            final boolean installSent = prefs.getBoolean(StringDecryptor.decrypt(""), false);
            if (success && !installSent) {
                prefs.edit().putBoolean(StringDecryptor.decrypt(""), true).commit();
            }
            final boolean installFlagSent = prefs.getBoolean(StringDecryptor.decrypt(""), false);
            if (success && !installFlagSent) {
                prefs.edit().putBoolean(StringDecryptor.decrypt(""), true).commit();
            }
            synchronized (EventTracker.initialized) {
                // On failure, initialized becomes false, so later track calls park their data and
                // start a new session, which sends the install again once the open key's window
                // has passed.
                EventTracker.initialized.set(success);
            }
            // Cleared so that trackOpen and the track methods no longer treat an install as in
            // flight.
            EventTracker.this.currentTask = null;
            if (success) {
                EventTracker.this.flushPendingEvents();
            }
        }
    }
}
