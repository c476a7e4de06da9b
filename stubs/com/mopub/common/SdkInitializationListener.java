// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.common;

/**
 * Told when MoPub.initializeSdk has finished.
 */
public interface SdkInitializationListener {

    void onInitializationFinished();
}
