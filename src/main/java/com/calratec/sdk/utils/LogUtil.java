package com.calratec.sdk.utils;

import android.util.Log;

import com.solbevio.onet.toutiao.StringDecryptor;

public class LogUtil {

    public static int level = 1;

    public static void setLogLevel(int l) {
        level = l;
    }

    public static void logDebug(final String msg) {
        if (level <= 2) {
            Log.d(StringDecryptor.decrypt(""), msg);
        }
    }

    public static void logWarn(final String msg) {
        if (level <= 3) {
            Log.w(StringDecryptor.decrypt(""), msg);
        }
    }

    public static void logError(final String msg) {
        if (level <= 4) {
            Log.e(StringDecryptor.decrypt(""), msg);
        }
    }

    public static void logInfo(final String msg) {
        if (level <= 1) {
            Log.i(StringDecryptor.decrypt(""), msg);
        }
    }
}
