/*
 * Routes analytics calls to several sinks: Galdelia through EventTracker, native methods for the
 * track, fb, fi and TG events, and Yandex Metrica for events and user profiles, with shared
 * preferences used as scratch storage for summed values and dated events. Calls made before a sink
 * is ready are held as JSONObjects; queueEntry and the tjE family fill the queues, flushQueues
 * drains each one whose flag is set, and startPendingSender's thread replays the pending queue
 * once. The preference helpers add numbers per key, turn dated entries into TGAdEU calls, or hand
 * a whole file to addTGRUP and then clear it. Static entry points reach the shared instance
 * through getInstance.
 */
package com.facebook.analytics.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.c;
import com.facebook.m.t.s.h;
import com.galdelia.android.EventTracker;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide event hub. Events for Galdelia and the fb and fi sinks wait in their own queues, each
 * guarded by its own lock, until the matching enabled flag is set and flushQueues runs. A
 * background thread replays the pending queue.
 */
public class EventReporter {
    public static EventReporter instance = null;
    public String TGMaId = "";
    public String TGRaId = "";
    /**
     * Set by the first startPendingSender call and never reset here, so later calls start no
     * further thread.
     */
    public boolean threadStarted = false;
    /**
     * Passed as the flag to the native TGAdE and TGAdEU; the pending sender sets it to false
     * before it replays.
     */
    public boolean tgEnabled = true;
    public ArrayList<JSONObject> trackQueue = new ArrayList<>();
    public ArrayList<JSONObject> fbQueue = new ArrayList<>();
    public ArrayList<JSONObject> fiQueue = new ArrayList<>();
    /**
     * Holds the objects pThDeSTG queues until the sender thread replays them.
     */
    public ArrayList<JSONObject> pendingQueue = new ArrayList<>();
    public Lock trackQueueLock = new ReentrantLock();
    public Lock fbQueueLock = new ReentrantLock();
    public Lock fiQueueLock = new ReentrantLock();
    public Lock pendingQueueLock = new ReentrantLock();
    /**
     * Read by getOUW and written by setOUW; starts as true.
     */
    public Boolean ouwFlag = Boolean.valueOf(true);
    /**
     * While true, tjE, tjEWV and tjPE call EventTracker directly instead of queueing, and
     * flushQueues drains trackQueue.
     */
    public boolean tjEnabled = false;
    /**
     * While true, flushQueues drains fbQueue through nTISSFE; set through setIsFIS.
     */
    public boolean fbEnabled = false;

    public static void TGAdE(String value) {
        EventReporter.TGAdE(value, "");
    }

    public static void TGAdEU(String evt, String vl, long date) {
        EventReporter.TGAdEU(evt, vl, date, EventReporter.getInstance().tgEnabled);
    }

    /**
     * A static setter that also returns the value; the sender thread uses it to turn tgEnabled
     * off.
     */
    public static boolean setTgEnabled(EventReporter reporter, boolean value) {
        reporter.tgEnabled = value;
        return value;
    }

    /**
     * Parses the JSON and adds each numeric value to the float stored under the same key in
     * preferences file strPreName; malformed JSON is ignored without any message.
     */
    public static void aTaRP(String strPreName, String strJSON) {
        try {
            JSONObject jsonData = new JSONObject(strJSON);

            EventReporter.getInstance().accumulatePrefValues(strPreName, jsonData);

        } catch (Exception e) {
            // Nothing
        }
    }

    public static ArrayList<JSONObject> getPendingQueue(EventReporter eventReporter) {
        return eventReporter.pendingQueue;
    }

    public static void fiE(String value) {
        fiE(value, "");
    }

    public static boolean getITGCNT() {
        return EventReporter.getInstance().tgEnabled;
    }

    public static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public static boolean getIsFIS() {
        return EventReporter.getInstance().fbEnabled;
    }

    public static boolean getIsFiIS() {
        return DeviceInfo.getInstance().getFiIS();
    }

    public static boolean getIsTIS() {
        return getIsTjIS();
    }

    public static boolean getIsTjIS() {
        return EventReporter.getInstance().tjEnabled;
    }

    public static boolean getOUW() {
        return EventReporter.getInstance().ouwFlag;
    }

    /**
     * Queues one entry for the sender thread and makes sure that thread is running; a null or
     * empty string still queues an empty object, while invalid JSON is printed and neither queues
     * nor starts anything.
     */
    public static void pThDeSTG(String strJSON) {

        try {
            JSONObject pendingData;

            if (strJSON != null && !strJSON.isEmpty()) {
                pendingData = new JSONObject(strJSON);
            } else {
                pendingData = new JSONObject();
            }

            EventReporter.getInstance().pendingQueueLock.lock();
            EventReporter.getInstance().pendingQueue.add(pendingData);
            EventReporter.getInstance().pendingQueueLock.unlock();

            // Called on every enqueue; after the first call it returns at once.
            EventReporter.getInstance().startPendingSender();


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sRBEs(String prefName, String evt, String varSDate) {
        EventReporter.getInstance().migratePrefs(prefName, evt, varSDate);
    }

    public static void sdATaRp(String prefName) {
        EventReporter.getInstance().drainPrefs(prefName);
    }

    public static void setIsFIS(boolean value) {
        EventReporter.getInstance().fbEnabled = value;
    }

    public static void setIsTjIS(boolean is) {
        EventReporter.getInstance().tjEnabled = is;
    }

    public static void setTgMAId(String value) {
        EventReporter.getInstance().TGMaId = value;
    }

    public static void setTgRAId(String value) {
        EventReporter.getInstance().TGRaId = value;
    }

    /**
     * Once Galdelia is ready, the event goes straight to it. Before that, it is queued and
     * flushQueues later sends it through nTISSTjE. A null name, or MJSDK.getIsUseT() being false,
     * drops the call.
     */
    public static void tjE(String evt) {
        if (MJSDK.getIsUseT() && evt != null) {
            if (EventReporter.getInstance().getIsTjIS()) {
                EventTracker.getInstance(MJSDK.currentActivity, EventReporter.getInstance().getTjAK()).trackEvent(evt);
                return;
            }
            JSONObject data = new JSONObject();
            try {
                data.put("type", "track");
                data.put("event", evt);
                // Queued entries wait until flushQueues runs with tjEnabled set; unlike
                // queueEntry, this method never flushes.
                EventReporter.getInstance().lkETj();
                EventReporter.getInstance().trackQueue.add(data);
                EventReporter.getInstance().ulkETj();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same routing as tjE, with the count passed to trackEventCount or stored under "value" in the
     * queued entry.
     */
    public static void tjEWV(String evt, int value) {
        if (MJSDK.getIsUseT() && evt != null) {
            if (EventReporter.getInstance().getIsTjIS()) {
                EventTracker.getInstance(MJSDK.currentActivity, EventReporter.getInstance().getTjAK()).trackEventCount(evt, value);
                return;
            }
            JSONObject data = new JSONObject();
            try {
                data.put("type", "track");
                data.put("event", evt);
                data.put("value", value);
                EventReporter.getInstance().lkETj();
                EventReporter.getInstance().trackQueue.add(data);
                EventReporter.getInstance().ulkETj();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void tjPE(String productid, String currency, int quantity, double price, String purchasedata, String sign) {
        // A null string argument drops the purchase; the queued form stores sign under the key
        // "signature".
        if (MJSDK.getIsUseT() && productid != null && currency != null && purchasedata != null && sign != null) {
            if (EventReporter.getInstance().getIsTjIS()) {
                EventTracker.getInstance(MJSDK.currentActivity, EventReporter.getInstance().getTjAK()).trackRevenueWithReceipt(productid, currency, quantity, price, purchasedata, sign);
                return;
            }
            JSONObject data = new JSONObject();
            try {
                data.put("type", "purchase");
                data.put("productid", productid);
                data.put("currency", currency);
                data.put("quantity", quantity);
                data.put("price", price);
                data.put("purchasedata", purchasedata);
                data.put("signature", sign);
                EventReporter.getInstance().lkETj();
                EventReporter.getInstance().trackQueue.add(data);
                EventReporter.getInstance().ulkETj();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void YAMAUP(String value) {
        reportYandexProfileNumeric(value);
    }

    public void YAME(String title, String properties) {
        reportYandexEvent(title, properties);

    }

    public void YAMSUP(String value) {
        reportYandexProfileMixedJson(value);
    }

    /**
     * Copies every entry of preferences file prefName into one JSON object, hands its text to
     * addTGRUP, then clears the file. For entries a=1.5 and b="x" the text is {"a":1.5,"b":"x"}. A
     * NaN or infinite float makes put throw, and the file is then left as it was.
     */
    public final void drainPrefs(String prefName) {
        SharedPreferences sharedPreferences = MJSDK.currentActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Map<String, ?> map = sharedPreferences.getAll();
        JSONObject result = new JSONObject();

        try {
            for (String key : map.keySet()) {
                result.put(key, map.get(key));
            }

            // The snapshot is taken before the clear, so addTGRUP sees every entry that is removed
            // next.
            addTGRUP(result.toString());

            Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getTgMAId() {
        return TGMaId;
    }

    public String getTgRAId() {
        return TGRaId;
    }

    public void lkEF() {
        this.fbQueueLock.lock();
    }

    public void lkEFi() {
        this.fiQueueLock.lock();
    }

    public void lkETj() {
        this.trackQueueLock.lock();
    }

    public void setOUW(boolean value) {
        ouwFlag = value;
    }

    public void thISDSE() {
        flushQueues();
    }

    public void ulkEF() {
        this.fbQueueLock.unlock();
    }

    public void ulkEFi() {
        this.fiQueueLock.unlock();
    }

    public void ulkETj() {
        this.trackQueueLock.unlock();
    }

    public static void TGAdE(String value, String valueVal) {
        EventReporter.TGAdE(value, valueVal, EventReporter.getInstance().tgEnabled);
    }

    public static Lock getPendingLock(EventReporter instance) {
        return instance.pendingQueueLock;
    }

    /**
     * Queues an fb or fi entry {name: key, "value": value} ("value" left out when null), then
     * flushes, so an entry whose sink is already ready goes out at once.
     */
    public final void queueEntry(ArrayList<JSONObject> queue, Lock lock, String name, String key, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put(name, key).put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        lock.lock();
        queue.add(data);
        lock.unlock();
        // Flushes all three queues, not only the one just written, so any sink that is already
        // enabled receives its backlog too.
        flushQueues();
    }

    /**
     * Sends each queued entry, in insertion order, to the native sink for its queue and then
     * empties that queue, but only for sinks whose flag is set; the others keep their entries for
     * a later call. The lock is held during the native calls, so a producer adding to the same
     * queue waits until the drain ends. fi readiness comes from DeviceInfo rather than a field
     * here.
     */
    public final void flushQueues() {
        if (tjEnabled) {
            lkETj();
            if (!trackQueue.isEmpty()) {
                for (JSONObject msg : trackQueue) {
                    nTISSTjE(msg.toString());
                }
                trackQueue.clear();
            }
            ulkETj();
        }
        if (fbEnabled) {
            lkEF();
            if (!fbQueue.isEmpty()) {
                for (JSONObject msg : fbQueue) {
                    nTISSFE(msg.toString());
                }
                fbQueue.clear();
            }
            ulkEF();
        }
        if (getIsFiIS()) {
            lkEFi();
            if (!fiQueue.isEmpty()) {
                for (JSONObject msg : fiQueue) {
                    nTISSFiE(msg.toString());
                }
                fiQueue.clear();
            }
            ulkEFi();
        }
    }

    public final void startPendingSender() {
        if (EventReporter.getInstance().threadStarted == true) {
            return;
        }
        EventReporter.getInstance().threadStarted = true;
        new Thread() {
            @Override
            public void run() {
                super.run();

                boolean stopThread = false;
                int count = 0;

                // Polls once a second; replays the pending events when a GAID is known and
                // the timestamp is set, or after ten tries.
                while (!stopThread) {
                    count++;
                    try {
                        c.getInstance();
                        // The wait ends once getIsGAID is true and either getRNtUTS is nonzero or
                        // more than ten passes have run. count is 1 on the first pass, so with
                        // getIsGAID true and getRNtUTS still 0 the replay happens on pass 11,
                        // about ten seconds in; while getIsGAID stays false the loop keeps
                        // polling.
                        if (c.getIsGAID() && (0L != h.getRNtUTS() || count > 10)) {
                            // Turned off before the replay, so every later TGAdE or TGAdEU call
                            // through the wrappers passes false as its flag.
                            EventReporter.setTgEnabled(EventReporter.getInstance(), false);

                            EventReporter.getPendingLock(EventReporter.getInstance()).lock();
                            if (!EventReporter.getPendingQueue(EventReporter.getInstance()).isEmpty()) {
                                for (JSONObject json : EventReporter.getPendingQueue(EventReporter.getInstance())) {
                                    // Only "normal" and "utc" entries are replayed. Other types,
                                    // and entries without one (pThDeSTG's empty object), are
                                    // dropped by the clear below. A missing event or data key
                                    // throws JSONException, which ends the loop.
                                    String type = json.optString("type");

                                    if (type.contentEquals("normal")) {
                                        EventReporter.TGAdER(json.getString("event"), json.getString("data"));
                                    } else if (type.contentEquals("utc")) {
                                        EventReporter.TGAdEUR(json.getString("event"), json.getString("data"), json.getLong("date"));
                                    }
                                }
                                EventReporter.getPendingQueue(EventReporter.getInstance()).clear();
                            }
                            EventReporter.getPendingLock(EventReporter.getInstance()).unlock();

                            // Each thread replays once and then exits after one more sleep;
                            // entries queued afterwards are not replayed, because threadStarted
                            // stays true.
                            stopThread = true;
                        }
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        EventReporter.getPendingLock(EventReporter.getInstance()).unlock();
                        stopThread = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // JSONException can only come from the replay inside the locked section,
                        // so this releases that lock; the clear was skipped, so the entries stay
                        // in pendingQueue.
                        EventReporter.getPendingLock(EventReporter.getInstance()).unlock();
                        break;
                    }
                }

            }
        }.start();
    }

    /**
     * Strings become custom string attributes, booleans custom boolean attributes, and Integer,
     * Float or Double values counter increments through withDelta, so a number adds to the stored
     * counter rather than replacing it. For {"level":"gold","coins":5}, level is set to "gold" and
     * coins grows by 5. Any other value type is logged and skipped. Malformed JSON is printed and
     * nothing is reported.
     */
    public final void reportYandexProfileMixedJson(String strJSON) {
        if (!MJSDK.getIsUseYAM()) {
            return;
        }
        try {
            // Create builder
            UserProfile.Builder builder = UserProfile.newBuilder();

            JSONObject obj = new JSONObject(strJSON);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object jsonValue = obj.get(key);
                if (jsonValue instanceof String) {
                    builder.apply(Attribute.customString(key).withValue((String) jsonValue));
                } else if (jsonValue instanceof Boolean) {
                    builder.apply(Attribute.customBoolean(key).withValue((Boolean) jsonValue));
                } else if (jsonValue instanceof Integer) {
                    builder.apply(Attribute.customCounter(key).withDelta((Integer) jsonValue));
                } else if (jsonValue instanceof Float) {
                    builder.apply(Attribute.customCounter(key).withDelta((Float) jsonValue));
                } else if (jsonValue instanceof Double) {
                    builder.apply(Attribute.customCounter(key).withDelta((Double) jsonValue));
                } else {
                    LogUtil.logWarn("unsupport yam user vaule");
                }
            }

            // Apply config
            UserProfile profile = builder.build();

            // The profile id is DeviceInfo's device id, set again before each report; if gDID
            // returns "", that value is used.
            YandexMetrica.setUserProfileID(DeviceInfo.gDID());

            YandexMetrica.reportUserProfile(profile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For every key except varSDate, parses the stored string as an object of objects, sends each
     * inner object through TGAdEU stamped with the key's date, and marks the key for removal. Keys
     * holding an empty string are kept. An exception ends the method silently before apply, so no
     * removal is saved, although the events sent before it have already gone out.
     */
    public final void migratePrefs(String prefName, String evt, String varSDate) {
        try {
            SharedPreferences sharedPreferences = MJSDK.currentActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            Editor editor = sharedPreferences.edit();

            boolean needSave = false;
            Map<String, ?> map = sharedPreferences.getAll();
            for (String key : map.keySet()) {

                if (varSDate.contentEquals(key)) {
                    continue;
                }

                // Casts each value other than varSDate's to String; a value of another type throws
                // into the silent catch.
                String str = (String) map.get(key);
                if (!str.isEmpty()) {
                    JSONObject targetJson = new JSONObject(str);

                    // The key starts with a yyyy-MM-dd date; shift its local midnight to midnight UTC.
                    Date date = new Date(Integer.valueOf(key.substring(0, 4)) - 1900, Integer.valueOf(key.substring(5, 7)) - 1, Integer.valueOf(key.substring(8, 10)));
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(date.getTime());
                    // Adding the zone and DST offsets moves local midnight to midnight UTC: at
                    // UTC+3, local midnight is 21:00 UTC on the previous day, and adding three
                    // hours gives 00:00 UTC on the key's day.
                    cal.add(Calendar.MILLISECOND, (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
                    Date dateGMT = new Date(cal.getTimeInMillis());

                    Iterator<String> innerKeys = targetJson.keys();
                    while (innerKeys.hasNext()) {
                        String innerKey = innerKeys.next();

                        TGAdEU(evt, targetJson.getJSONObject(innerKey).toString(), dateGMT.getTime());
                    }

                    needSave = true;
                    editor.remove(key);
                }

            }
            if (needSave) {
                editor.apply();
            }
        } catch (Exception e) {
            // Nothing
        }

    }

    /**
     * Adds each numeric value in data to the float already stored under the same key and writes
     * the sum back, so a stored 2.5 plus an incoming 1 becomes 3.5. Values that are not Double,
     * Integer or Float count as 0 but still write the key. A stored value that is not a Float
     * throws on the cast, and apply is then skipped for the whole batch.
     */
    public final void accumulatePrefValues(String prefName, JSONObject data) {
        try {
            SharedPreferences sharedPreferences = MJSDK.currentActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            Editor editor = sharedPreferences.edit();

            Map<String, ?> map = sharedPreferences.getAll();

            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();

                double value = 0;

                Object jsonValue = data.get(key);
                if (jsonValue instanceof Double) {
                    value = (Double) data.get(key);
                } else if (jsonValue instanceof Integer) {
                    value = (Integer) data.get(key);
                } else if (jsonValue instanceof Float) {
                    value = (Float) data.get(key);
                }

                float pre = 0;
                Object obj = map.get(key);
                if (obj != null) {
                    pre = (Float) obj;
                }
                editor.putFloat(key, (float) value + pre);
            }

            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless MJSDK.getIsUseYAM() is true.
     */
    public final void reportYandexEvent(String title, String properties) {
        if (!MJSDK.getIsUseYAM()) {
            return;
        }
        YandexMetrica.reportEvent(title, properties);
    }

    /**
     * Unlike reportYandexProfileMixedJson, numbers set absolute values through
     * customNumber().withValue, and strings and booleans are logged and skipped; {"score":7} sets
     * score to 7.
     */
    public final void reportYandexProfileNumeric(String strJSON) {
        if (!MJSDK.getIsUseYAM()) {
            return;
        }
        try {
            // Create builder
            UserProfile.Builder builder = UserProfile.newBuilder();

            JSONObject obj = new JSONObject(strJSON);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object jsonValue = obj.get(key);
                if (jsonValue instanceof Integer) {
                    builder.apply(Attribute.customNumber(key).withValue((Integer) jsonValue));
                } else if (jsonValue instanceof Float) {
                    builder.apply(Attribute.customNumber(key).withValue((Float) jsonValue));
                } else if (jsonValue instanceof Double) {
                    builder.apply(Attribute.customNumber(key).withValue((Double) jsonValue));
                } else {
                    LogUtil.logWarn("unsupport yam user vaule");
                }
            }

            // Apply config
            UserProfile profile = builder.build();

            YandexMetrica.setUserProfileID(DeviceInfo.gDID());

            YandexMetrica.reportUserProfile(profile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native void TGAdE(String evt, String vl, boolean flag);

    public static void TGAdER(String event, String valString) {
    }

    public static native void TGAdEU(String evt, String vl, long date, boolean flag);

    public static void TGAdEUR(String event, String props, long utc) {
    }

    public static native void TGE(String value, String value1);

    public static void TGER(String evt, String valString) {
    }

    public static native void aDClLl();

    public static native void aDStLl();

    public static native void addESC(String value);

    public static void addTGRUP(String value) {
    }

    public static void addTGUP(String value) {
    }

    /**
     * fb entries carry only the event name, so each one is {"event": value}; fbQueue is drained
     * only while fbEnabled is true.
     */
    public static void fE(String value) {
        getInstance().queueEntry(getInstance().fbQueue, getInstance().fbQueueLock, "event", value, null);
    }

    public static void fEWB(String value, String value1) {
    }

    public static void fLP(double value, String key) {
    }

    /**
     * fi events and fi properties share fiQueue and differ only in their key name;
     * fiSUP("tier","2") queues {"property":"tier","value":"2"}.
     */
    public static void fiE(String key, String value) {
        getInstance().queueEntry(getInstance().fiQueue, getInstance().fiQueueLock, "event", key, value);
    }

    public static void fiSUP(String key, String value) {
        getInstance().queueEntry(getInstance().fiQueue, getInstance().fiQueueLock, "property", key, value);
    }

    public static native void gLFi();

    public static native boolean iFESVD();

    public static native boolean iFiESVD();

    public static native boolean iTGESVD();

    public static native boolean iTGESVD1();

    public static native boolean iTGESVD2();

    public static native void mjSUP(String value);

    public static native void mjSUPO(String value);

    public static native void nFhLl(int value);

    public static native void nStLl(int value);

    public static native void nTISSFE(String json);

    public static native void nTISSFiE(String json);

    public static native void nTISSTjE(String json);

    public static native void sAETFb();

    public static native void sLlETFb();

    public static native void sTaFbUP(String value);

    public static native void sTaGCUP(String value);

    public static native void sTaGgUP(String value);

    public static native void saAp();

    public static void setFUP(String value) {
    }

    public static void setTGEPP(String value) {
    }

    public static void setTGRAUP(String value) {
    }

    public static void setTGRUP(String value) {
    }

    public static void setTGRUPO(String value) {
    }

    public static void setTGUP(String value) {
    }

    public static void setTGUPO(String value) {
    }

    public String getTjAK() {
        return "YOUR_GALDELIA_API_KEY";
    }
}
