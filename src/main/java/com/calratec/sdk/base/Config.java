/*
 * Holds shared integer constants for caller type, log level and account sync type, plus an SDK
 * version string.
 */
package com.calratec.sdk.base;

import com.solbevio.onet.toutiao.StringDecryptor;

public class Config {
    public static final String SDKVersion = StringDecryptor.decrypt("");

    /**
     * Caller types count up from 1 by offset: not defined is 1, Cocos2d-x 2, Unity 3 and JS 4, so
     * none of them is 0.
     */
    public static final int CALLTYPE_NOT_DEFINED = 1;
    public static final int CALLTYPE_CALLBYCOCOS2DX = CALLTYPE_NOT_DEFINED + 1;
    public static final int CALLTYPE_CALLBYUNITY = CALLTYPE_NOT_DEFINED + 2;
    public static final int CALLTYPE_CALLBYJS = CALLTYPE_NOT_DEFINED + 3;

    /**
     * Log levels run from 1 to 5, with LOG_LEVEL_NONE as the highest value.
     */
    public static final int LOG_LEVEL_INFO = 1;
    public static final int LOG_LEVEL_DEBUG = LOG_LEVEL_INFO + 1;
    public static final int LOG_LEVEL_WARNING = LOG_LEVEL_INFO + 2;
    public static final int LOG_LEVEL_ERROR = LOG_LEVEL_INFO + 3;
    public static final int LOG_LEVEL_NONE = LOG_LEVEL_INFO + 4;

    public static final int SYNC_TYPE_FACEBOOK = 1;
    public static final int SYNC_TYPE_GAMECENTER = 2;
    public static final int SYNC_TYPE_GOOGLE = 3;
}
