// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

/**
 * Settings handed to MoPub.initializeSdk: the ad unit id used to start the SDK and a log level.
 * The stand-in keeps them but needs neither.
 */
public class SdkConfiguration {

    private final String adUnitId;
    private final MoPubLog.LogLevel logLevel;

    private SdkConfiguration(String adUnitId, MoPubLog.LogLevel logLevel) {
        this.adUnitId = adUnitId;
        this.logLevel = logLevel;
    }

    public static class Builder {

        private final String adUnitId;
        private MoPubLog.LogLevel logLevel = MoPubLog.LogLevel.INFO;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId, logLevel);
        }
    }
}
