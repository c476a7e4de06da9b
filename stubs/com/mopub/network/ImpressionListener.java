// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.network;

/**
 * Told of each ad impression. impressionData is null when the ad carries no impression data, as
 * the stand-in's test ads do.
 */
public interface ImpressionListener {

    void onImpression(String adUnitId, ImpressionData impressionData);
}
