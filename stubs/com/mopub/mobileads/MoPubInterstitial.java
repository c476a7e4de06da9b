// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mopub.network.ImpressionsEmitter;

/**
 * A full-screen ad for one ad unit. load() always finds a test ad; show() reports it shown and
 * then closed at once. Every callback is posted to the main looper.
 */
public class MoPubInterstitial {

    public interface InterstitialAdListener {

        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private InterstitialAdListener listener = null;
    // Written on the main looper, read also by the callers' polling threads.
    private volatile boolean loading = false;
    private volatile boolean ready = false;
    private volatile boolean playing = false;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Requests a test ad: onInterstitialLoaded is posted and isReady() turns true. A load while
     * one is under way is ignored.
     */
    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                ready = true;
                if (listener != null) {
                    listener.onInterstitialLoaded(MoPubInterstitial.this);
                }
            }
        });
    }

    /**
     * True while a loaded test ad waits to be shown.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Shows the waiting test ad: onInterstitialShown is posted (with an impression without data),
     * and after it onInterstitialDismissed, as if the user closed the ad right away. Returns false,
     * and does nothing, when no ad is ready.
     */
    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        playing = true;
        post(new Runnable() {
            @Override
            public void run() {
                ImpressionsEmitter.send(adUnitId, null);
                if (listener != null) {
                    listener.onInterstitialShown(MoPubInterstitial.this);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        playing = false;
                        if (listener != null) {
                            listener.onInterstitialDismissed(MoPubInterstitial.this);
                        }
                    }
                });
            }
        });
        return true;
    }

    /**
     * True when a new load is worth making: none is under way, no ad is waiting and none is on
     * screen.
     */
    public boolean isCanFetch() {
        return !loading && !ready && !playing;
    }

    /**
     * Forgets that an ad is on screen, so isCanFetch() can turn true again.
     */
    public void resetPlayStatus() {
        playing = false;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
