// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.nativeads;

/**
 * Renderer for static native ads, registered with MoPubNative.registerAdRenderer. It only holds
 * its binder: the stand-in's test ad is drawn by AdapterHelper as a plain block.
 */
public class MoPubStaticNativeAdRenderer {

    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
