/*
 * Writes messages to the Android log through four level-gated methods that share one mutable
 * static threshold, using one tag from StringDecryptor.decrypt.
 */
package com.calratec.sdk.utils;

import android.util.Log;

import com.calratec.sdk.base.Config;
import com.solbevio.onet.toutiao.StringDecryptor;

public class LogUtil {

    /**
     * A method logs only while level is at most its own Config constant, so setLogLevel changes
     * which methods write for every later call.
     */
    public static int level = Config.LOG_LEVEL_INFO;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static void logDebug(final String msg) {
        if (level <= Config.LOG_LEVEL_DEBUG) {
            Log.d(StringDecryptor.decrypt(""), msg);
        }
    }

    public static void logWarn(final String msg) {
        if (level <= Config.LOG_LEVEL_WARNING) {
            Log.w(StringDecryptor.decrypt(""), msg);
        }
    }

    public static void logError(final String msg) {
        if (level <= Config.LOG_LEVEL_ERROR) {
            Log.e(StringDecryptor.decrypt(""), msg);
        }
    }

    public static void logInfo(final String msg) {
        if (level <= Config.LOG_LEVEL_INFO) {
            Log.i(StringDecryptor.decrypt(""), msg);
        }
    }
}
