// Stand-in for AntiAddictionKit, a real-name and play-time check service (not rebuilt here): it
// keeps the activity it is started with and does no check.
package com.antiaddiction;

import android.app.Activity;

public class AntiAddictionKitTool {

    private static Activity activity;

    public static void init(Activity gameActivity) {
        activity = gameActivity;
    }

    public static void onResume() {}

    public static void onStop() {}
}
