// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the latest impression data of each ad unit. The stand-in's test ads carry none, so the
 * map stays empty unless an impression with data is sent through ImpressionsEmitter.
 */
public class AdLoader {

    private static final Map<String, ImpressionData> adPrices = new HashMap<>();

    private AdLoader() {
    }

    /**
     * A copy of the map from ad unit id to its latest impression data.
     */
    public static Map<String, ImpressionData> getMapAdPrice() {
        synchronized (adPrices) {
            return new HashMap<>(adPrices);
        }
    }

    static void putAdPrice(String adUnitId, ImpressionData impressionData) {
        synchronized (adPrices) {
            adPrices.put(adUnitId, impressionData);
        }
    }
}
