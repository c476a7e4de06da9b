package app.sdk.core.util;

import android.provider.Settings;

import com.calratec.sdk.base.MJSDK;

public class EnvUtil {
    // Whether the Android Debug Bridge is switched on in the device's settings
    public static boolean isAdbEnabled() {
        return Settings.Global.getInt(MJSDK.currentActivity.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }
}
