// Stand-in for the MoPub ad SDK, written from this project's callers only (not from MoPub's source).
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

/**
 * SDK entry point: start-up, the personal-information manager and the activity lifecycle.
 * Nothing here reaches a server.
 */
public class MoPub {

    private static volatile PersonalInfoManager personalInfoManager = null;

    private MoPub() {
    }

    /**
     * Starts the SDK. The personal-information manager exists from this call on, and the listener
     * is told on the main looper that start-up has finished, as it is on every later call.
     */
    public static void initializeSdk(Context context, SdkConfiguration configuration,
            final SdkInitializationListener listener) {
        if (personalInfoManager == null) {
            personalInfoManager = new PersonalInfoManager();
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationFinished();
                }
            });
        }
    }

    /**
     * The consent manager, or null before initializeSdk.
     */
    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    /**
     * False before initializeSdk. After it true: the stand-in asks for no consent, so nothing
     * withholds it.
     */
    public static boolean canCollectPersonalInformation() {
        return personalInfoManager != null;
    }

    // Lifecycle forwarding. The stand-in shows no activity of its own, so there is nothing to do.

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
