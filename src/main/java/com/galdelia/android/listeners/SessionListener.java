/*
 * Single-method callback invoked when a session starts.
 */
package com.galdelia.android.listeners;

public interface SessionListener {
    void onSessionStart();
}
