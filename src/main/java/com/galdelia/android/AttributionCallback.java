/*
 * Receives attribution results as a string map, plus two flags.
 */
package com.galdelia.android;

import java.util.Map;

public interface AttributionCallback {
    void onAttribution(boolean limitAdTracking, boolean isFirstAttempt, Map<String, String> attribution);
}
