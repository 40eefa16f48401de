/*
 * Sends messages to android.util.Log at error or verbose level, under a fixed tag unless the
 * caller gives one.
 */
package com.bralavan.crm.utils;

import android.util.Log;

/**
 * 日志工具类。
 */
public class LogUtils {

    private static final String TAG = "bralavan_crm";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // A null message is logged as the text "null" rather than passed on as null.
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
