/*
 * Singleton bridge that holds two ReentrantLocks and a cache of product ids. Its static and
 * instance entry points delegate to final instance methods and to native methods. Most of the work
 * first checks h.iGPSt() and returns early when it is false, and several wrappers catch any
 * Exception and print it instead of propagating it. Comma-separated string inputs are split into
 * arrays and passed on with their element counts. Separate static methods acquire and release the
 * locks, so callers must pair each lock with an unlock on the same thread.
 */
package com.facebook.m.t.s;

import android.content.Intent;

import com.calratec.sdk.base.MJSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class i {
    public static i instance;
    public Lock prefsLock = new ReentrantLock();
    public Lock stateLock = new ReentrantLock();
    public Map<String, String> productCache = new HashMap();

    /**
     * Lazy creation is synchronized on the class, so concurrent first calls share one instance;
     * every static helper then works on that instance's locks and cache.
     */
    public static synchronized i getInstance() {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    public static void iDPAC(String prefsName) {
        // Mode 0 is Context.MODE_PRIVATE. The preferences are read before the lock is taken, so
        // the lock guards only the forwarding of each entry to aDTDPAC.
        Map<String, ?> entries = MJSDK.currentActivity.getSharedPreferences(prefsName, 0).getAll();
        i.getInstance().prefsLock.lock();
        try {
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                // Every stored value must be a String, or the cast throws ClassCastException
                // (the lock is still released).
                i.aDTDPAC(entry.getKey(), (String) entry.getValue());
            }
        } finally {
            i.getInstance().prefsLock.unlock();
        }
    }

    public static boolean iSPE(String prefsName) {
        // Returns true when the named preferences file holds no entries.
        return MJSDK.currentActivity.getSharedPreferences(prefsName, 0).getAll().isEmpty();
    }

    public static void ii(String productId) {
        i.getInstance().handleProductEvent(productId);
    }

    public static void lkIMUlk() {
        // ReentrantLock.unlock throws IllegalMonitorStateException if the calling thread does not
        // hold the lock, so this must follow lkIMlk on the same thread.
        i.getInstance().stateLock.unlock();
    }

    public static void lkIMlk() {
        i.getInstance().stateLock.lock();
    }

    public static void pCb(final String purchaseToken, Boolean flag, String productType, String productId, Boolean otherFlag) {
    }

    public static void lkPLk() {
        // Pairs with lkPUlk. iDPAC takes the same prefsLock, and because the lock is reentrant, a
        // thread that holds it from here can still call iDPAC.
        i.getInstance().prefsLock.lock();
    }

    public static void lkPUlk() {
        i.getInstance().prefsLock.unlock();
    }

    public static boolean ncmCPI(String productId) {
        // Only key membership matters, since cacheProducts maps each id to itself.
        return i.getInstance().productCache.containsKey(productId);
    }

    public static void sTTj(final String productId, String extra, int first, int second) {
        i.getInstance().beginTransaction(productId, extra, first, second);
    }

    /**
     * Goes through purchase, which prints and swallows any exception from recordPurchase.
     */
    public void MJpae(String productId, int n) {
        this.purchase(productId, n);
    }

    public final void purchase(final String productId, int count) {
        try {
            this.recordPurchase(productId, count);
        } catch (Exception exception) {
            System.out.println("Exception: purchase?? ");
            exception.printStackTrace();
        }
    }

    public final void queryProducts(String notifyIds) {
        // Null or empty input is ignored. String.split drops trailing empty strings, so "a,b,,"
        // yields two ids with count 2.
        if (notifyIds == null || notifyIds.isEmpty()) {
            return;
        }
        String[] productArray = notifyIds.split(",");
        this.fetchProductsInfo(productArray, productArray.length);
    }

    public final void cacheProducts(final String[] products, int n) {
        // The cache is replaced, not merged. n must not exceed products.length, or the loop throws
        // ArrayIndexOutOfBoundsException, and duplicate ids collapse into one entry.
        this.productCache.clear();
        for (int i = 0; i < n; ++i) {
            this.productCache.put(products[i], products[i]);
        }
    }

    public void dcNCP(String[] products, int n) {
        this.storeProducts(products, n);
    }

    public void dcNCPFJS(String notifyIds) {
        this.storeProductList(notifyIds);
    }

    public void gAPI(String[] products, int n) {
        this.fetchProductsInfo(products, n);
    }

    public void gAPIFJS(String notifyIds) {
        this.queryProducts(notifyIds);
    }

    public void gAPIN(String[] products, int count, String[] products2, int count2) {
        this.fetchProductPairsArray(products, count, products2, count2);
    }

    public void gAPINFJS(String notifyIds, String notifyIds2) {
        this.fetchProductPairs(notifyIds, notifyIds2);
    }

    public void oIAAR(int requestCode, int resultCode, Intent intent) {
        this.handlePurchaseResult(requestCode, resultCode, intent);
    }

    public final void storeProductList(String notifyIds) {
        // Unlike queryProducts, this has no null or empty check: null throws NullPointerException,
        // and "" becomes one empty id that is cached when h.iGPSt() is true.
        String[] productArray = notifyIds.split(",");
        this.storeProducts(productArray, productArray.length);
    }

    public final void storeProducts(String[] products, int n) {
        // When h.iGPSt() is false, the existing cache is left untouched.
        if (!h.iGPSt()) {
            return;
        }
        this.cacheProducts(products, n);
    }

    public final void fetchProductsInfo(final String[] products, int n) {
        try {
            // The check sits inside the try, so an exception thrown by h.iGPSt() itself is also
            // caught and printed.
            if (!h.iGPSt()) {
                return;
            }
            this.processProducts(products, n);
        } catch (Exception exception) {
            System.out.println("Exception: getAllProductsInfo?? ");
            exception.printStackTrace();
        }
    }

    public final void fetchProductPairs(String notifyIds, String notifyIds2) {
        String[] pairIds = notifyIds.split(",");
        String[] pairUnits = notifyIds2.split(",");
        // Splitting an empty string yields one empty element, so its count is taken as zero.
        int pairLen = notifyIds == null || notifyIds.isEmpty() ? 0 : pairIds.length;
        int unitLen = notifyIds2 == null || notifyIds2.isEmpty() ? 0 : pairUnits.length;
        // Example: "p1,p2" with "" passes arrays of length 2 and 1, with counts 2 and 0.
        this.fetchProductPairsArray(pairIds, pairLen, pairUnits, unitLen);
    }

    public final void handlePurchaseResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (!h.iGPSt()) {
                return;
            }
            this.applyPurchaseResult(requestCode, resultCode, intent);
        } catch (Exception exception) {
            System.out.println("Exception: onIAPActivityResult?? ");
            exception.printStackTrace();
        }
    }

    public final void fetchProductPairsArray(String[] products, int count, String[] products2, int count2) {
        try {
            if (!h.iGPSt()) {
                return;
            }
            this.queryProductPairs(products, count, products2, count2);
        } catch (Exception exception) {
            System.out.println("Exception: getAllProductsInfoNew?? ");
            exception.printStackTrace();
        }
    }

    // Implemented in the native library.
    public static native void aDTDPAC(String key, String value);

    public static native void ePFh(String text);

    public static native String gIASSU(int first, int second);

    public static native String gPBOId(String id);

    public static native boolean iIASSPE();

    public static native void irtP(String key, String value);

    public static native void nIPT();

    public static native void oPSR(String text);

    public static native void pThR();

    public static native void pcE(String name, double amount, String extra);

    public static native boolean rOVFS();

    public static native void sFSE(String name, double amount);

    public static native void sPEt(String key, String value);

    public static native void sPVI();

    public static native void sSOISP(String key, int value);

    public static native void scQIFL(String first, String second, String third, String fourth, double amount, String fifth);

    public final void handleProductEvent(String notifyIds) {
    }

    public final void processProducts(String[] products, int n) {
    }

    public final void applyPurchaseResult(int requestCode, int resultCode, Intent intent) {
    }

    public final void queryProductPairs(String[] products, int count, String[] products2, int count2) {
    }

    public final void beginTransaction(final String productId, String extra, int first, int second) {
    }

    public final void recordPurchase(String notifyIds, int n) {
    }
}
