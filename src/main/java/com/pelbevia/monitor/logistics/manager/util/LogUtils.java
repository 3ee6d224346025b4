/*
 * Thin wrappers around android.util.Log that prefix each message with its tag, so tag "Net" and
 * content "ok" log "Net-->ok". The LOGGER flag gates v, d, i and w. Both e methods log regardless
 * of LOGGER and under the fixed TAG, keeping the caller's tag only inside the message text.
 */
package com.pelbevia.monitor.logistics.manager.util;

import android.util.Log;

public class LogUtils {

    //调试模式
    private static final boolean LOGGER = true;

    private static final String TAG = "LogUtils";
    //判断是否可以写log文件到file
    public static final boolean FILELOGGER = false;

    /**
     * 打印Verbose级别的log
     * @param tag
     * @param content
     */
    public static void v(String tag, String content) {

        if (LOGGER) {
            Log.v(tag, tag+"-->"+content);
        }
    }

    public static void d(String tag, String content) {
        if (LOGGER) {
            Log.d(tag, tag+"-->"+content);
        }
    }


    public static void i(String tag, String content) {
        if (LOGGER) {
            Log.i(tag, tag+"-->"+content);
        }
    }


    public static void w(String tag, String content) {
        if (LOGGER) {
            Log.v(tag, tag+"-->"+content);
        }
    }


    public static void e(String tag, String content) {

        Log. e(TAG, tag+"-->"+content);
    }

    public static void e(String tag, String content, Throwable tr) {
        Log.e(TAG, tag+"-->"+content);
    }

    public static void writeLogToFile(String tag, String content){

    }
}
