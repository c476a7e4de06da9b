// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.nativeads;

/**
 * A loaded native ad. The stand-in's test ad has no title, text or images: AdapterHelper draws it
 * as a plain block.
 */
public class NativeAd {

    private final String adUnitId;

    NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
