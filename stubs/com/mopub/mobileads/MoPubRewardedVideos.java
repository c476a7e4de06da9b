// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.mobileads;

/**
 * Rewarded video calls, by ad unit id. MoPubRewardedVideoManager keeps the state and says which
 * callbacks each call posts.
 */
public class MoPubRewardedVideos {

    private MoPubRewardedVideos() {
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideoManager.setListener(listener);
    }

    public static void loadRewardedVideo(String adUnitId) {
        MoPubRewardedVideoManager.load(adUnitId);
    }

    /**
     * True while a loaded test video of the ad unit waits to be shown.
     */
    public static boolean hasRewardedVideo(String adUnitId) {
        return MoPubRewardedVideoManager.hasVideo(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        MoPubRewardedVideoManager.show(adUnitId);
    }
}
