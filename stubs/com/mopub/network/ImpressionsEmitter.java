// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each impression to the registered listeners. The ad classes of the stand-in call send on
 * the main looper when an ad is shown.
 */
public class ImpressionsEmitter {

    private static final List<ImpressionListener> listeners = new CopyOnWriteArrayList<>();

    private ImpressionsEmitter() {
    }

    public static void addListener(ImpressionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Reports one impression. Data that is not null is also kept by AdLoader for its ad unit.
     */
    public static void send(String adUnitId, ImpressionData impressionData) {
        if (impressionData != null) {
            AdLoader.putAdPrice(adUnitId, impressionData);
        }
        for (ImpressionListener listener : listeners) {
            listener.onImpression(adUnitId, impressionData);
        }
    }
}
