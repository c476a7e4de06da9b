// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.mobileads;

/**
 * Why an ad call failed. The stand-in always has a test ad to load, so its only failure is asking
 * for something it does not have: showing a rewarded video that is not loaded, or loading a
 * consent dialog.
 */
public enum MoPubErrorCode {
    NOT_AVAILABLE
}
