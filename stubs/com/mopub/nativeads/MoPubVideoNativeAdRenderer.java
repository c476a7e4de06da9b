// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.nativeads;

/**
 * Renderer for video native ads, registered with MoPubNative.registerAdRenderer. It only holds
 * its binder: the stand-in's test ad is drawn by AdapterHelper as a plain block.
 */
public class MoPubVideoNativeAdRenderer {

    private final MediaViewBinder mediaViewBinder;

    public MoPubVideoNativeAdRenderer(MediaViewBinder mediaViewBinder) {
        this.mediaViewBinder = mediaViewBinder;
    }
}
