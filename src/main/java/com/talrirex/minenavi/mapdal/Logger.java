package com.talrirex.minenavi.mapdal;

import android.util.Log;

/**
 * SDK log facade over android.util.Log.
 * <p>
 * The level is a bit mask (1 debug, 2 info, 4 warning, 8 error), the package is a bit mask of the SDK modules
 * whose package-tagged messages ({@code d(int, ...)}, {@code i(int, ...)}) are written, and mode 1 writes to logcat.
 */
public class Logger {

    private static final String DEFAULT_TAG = "MineNavi";

    private static final int LEVEL_DEBUG = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_WARN = 4;
    private static final int LEVEL_ERROR = 8;

    private static final int MODE_LOGCAT = 1;

    /**
     * All four level bits are set by default, and init() restores this.
     */
    private static int mLevel = LEVEL_DEBUG | LEVEL_INFO | LEVEL_WARN | LEVEL_ERROR;
    private static int mMode = MODE_LOGCAT;
    /**
     * With 0, no package-tagged d or i message is written until setPackage sets a matching bit.
     */
    private static int mPackage = 0;

    public static void init() {
        mLevel = LEVEL_DEBUG | LEVEL_INFO | LEVEL_WARN | LEVEL_ERROR;
        mMode = MODE_LOGCAT;
        mPackage = 0;
    }

    /**
     * Only the package mask is reset. The level and mode keep whatever was last set.
     */
    public static void cleanup() {
        mPackage = 0;
    }

    /**
     * The level is a mask, e.g. 12 (4 | 8) writes only warnings and errors.
     */
    public static void setLevel(int level) {
        mLevel = level;
    }

    public static void setMode(int mode) {
        mMode = mode;
    }

    public static void setPackage(int pkg) {
        mPackage = pkg;
    }

    public static void d(String tag, String msg) {
        write(LEVEL_DEBUG, tag, msg);
    }

    public static void d(int pkg, String msg) {
        // The package bit only admits the message. It is then still filtered by the level mask in
        // write.
        if ((mPackage & pkg) != 0) {
            write(LEVEL_DEBUG, DEFAULT_TAG, msg);
        }
    }

    public static void d(int pkg, String tag, String msg) {
        if ((mPackage & pkg) != 0) {
            write(LEVEL_DEBUG, tag, msg);
        }
    }

    public static void i(String msg) {
        write(LEVEL_INFO, DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        write(LEVEL_INFO, tag, msg);
    }

    public static void i(int pkg, String tag, String msg) {
        if ((mPackage & pkg) != 0) {
            write(LEVEL_INFO, tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        write(LEVEL_WARN, tag, msg);
    }

    public static void e(String msg) {
        write(LEVEL_ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        write(LEVEL_ERROR, tag, msg);
    }

    private static void write(int level, String tag, String msg) {
        // Any mode other than 1 drops every message, and the level's bit must also be set in
        // mLevel.
        if (mMode != MODE_LOGCAT || (mLevel & level) == 0) {
            return;
        }
        switch (level) {
            case LEVEL_DEBUG:
                Log.d(tag, msg);
                break;
            case LEVEL_INFO:
                Log.i(tag, msg);
                break;
            case LEVEL_WARN:
                Log.w(tag, msg);
                break;
            // Reached only for LEVEL_ERROR, since every caller passes one of the four level
            // constants.
            default:
                Log.e(tag, msg);
                break;
        }
    }
}
