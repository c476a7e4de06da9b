// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.nativeads;

/**
 * Why a native request failed. The stand-in always has a test ad; it fails a request only when no
 * renderer has been registered to draw it.
 */
public enum NativeErrorCode {
    NO_RENDERER
}
