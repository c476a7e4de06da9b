// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Native ad requests for one ad unit. Each request gets a test ad, handed to the listener on the
 * main looper.
 */
public class MoPubNative {

    public interface MoPubNativeNetworkListener {

        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private int rendererCount = 0;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        if (renderer != null) {
            rendererCount++;
        }
    }

    public void registerAdRenderer(MoPubVideoNativeAdRenderer renderer) {
        if (renderer != null) {
            rendererCount++;
        }
    }

    /**
     * Posts onNativeLoad with a new test ad, or onNativeFail(NO_RENDERER) when no renderer has
     * been registered.
     */
    public void makeRequest(RequestParameters requestParameters) {
        final boolean canRender = rendererCount > 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (canRender) {
                    listener.onNativeLoad(new NativeAd(adUnitId));
                } else {
                    listener.onNativeFail(NativeErrorCode.NO_RENDERER);
                }
            }
        });
    }
}
