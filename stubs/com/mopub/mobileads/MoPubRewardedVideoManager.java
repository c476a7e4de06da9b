// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;
import com.mopub.network.ImpressionsEmitter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * State of the rewarded videos of every ad unit, behind MoPubRewardedVideos. Loads always find a
 * test video; a shown video starts, completes with a reward and closes at once. Every callback is
 * posted to the main looper. Only one video plays at a time.
 */
public class MoPubRewardedVideoManager {

    private static final Set<String> loading = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static boolean playing = false;
    private static volatile MoPubRewardedVideoListener listener = null;

    private MoPubRewardedVideoManager() {
    }

    /**
     * True when a new load for the ad unit is worth making: none is under way for it, no video of
     * it is waiting, and no video is playing.
     */
    public static synchronized boolean isCanFetch(String adUnitId) {
        return !playing && !loading.contains(adUnitId) && !ready.contains(adUnitId);
    }

    /**
     * Forgets that a video is playing, so isCanFetch can turn true again.
     */
    public static synchronized void resetPlayStatus() {
        playing = false;
    }

    static synchronized void setListener(MoPubRewardedVideoListener newListener) {
        listener = newListener;
    }

    static synchronized boolean hasVideo(String adUnitId) {
        return ready.contains(adUnitId);
    }

    /**
     * Posts onRewardedVideoLoadSuccess, after which hasVideo is true. A load while one is under
     * way for the same ad unit is ignored.
     */
    static synchronized void load(final String adUnitId) {
        if (loading.contains(adUnitId)) {
            return;
        }
        loading.add(adUnitId);
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (MoPubRewardedVideoManager.class) {
                    loading.remove(adUnitId);
                    ready.add(adUnitId);
                }
                MoPubRewardedVideoListener current = listener;
                if (current != null) {
                    current.onRewardedVideoLoadSuccess(adUnitId);
                }
            }
        });
    }

    /**
     * Plays the waiting video: onRewardedVideoStarted is posted (with an impression without data),
     * then onRewardedVideoCompleted with a successful reward and onRewardedVideoClosed. With no
     * video waiting, onRewardedVideoPlaybackError is posted instead.
     */
    static synchronized void show(final String adUnitId) {
        if (!ready.contains(adUnitId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    MoPubRewardedVideoListener current = listener;
                    if (current != null) {
                        current.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.NOT_AVAILABLE);
                    }
                }
            });
            return;
        }
        ready.remove(adUnitId);
        playing = true;
        post(new Runnable() {
            @Override
            public void run() {
                ImpressionsEmitter.send(adUnitId, null);
                MoPubRewardedVideoListener current = listener;
                if (current != null) {
                    current.onRewardedVideoStarted(adUnitId);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The test video names no reward currency: an empty label and amount 0.
                        MoPubReward reward = new MoPubReward(true, "", 0);
                        MoPubRewardedVideoListener current = listener;
                        if (current != null) {
                            current.onRewardedVideoCompleted(Collections.singleton(adUnitId), reward);
                        }
                        synchronized (MoPubRewardedVideoManager.class) {
                            playing = false;
                        }
                        current = listener;
                        if (current != null) {
                            current.onRewardedVideoClosed(adUnitId);
                        }
                    }
                });
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
