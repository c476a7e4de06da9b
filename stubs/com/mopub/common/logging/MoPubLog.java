// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.common.logging;

/**
 * Holds the log level type given to SdkConfiguration.Builder.withLogLevel.
 */
public final class MoPubLog {

    private MoPubLog() {
    }

    public enum LogLevel {
        INFO
    }
}
