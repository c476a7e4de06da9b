package com.yandex.metrica.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Hooks fragment lifecycle tracking onto an activity.
 */
public interface ActivityLifecycleListener {

    void attachFragmentCallbacks(@NonNull Activity activity);
}
