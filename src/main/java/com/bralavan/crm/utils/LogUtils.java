package com.bralavan.crm.utils;

import android.util.Log;

/**
 * 日志工具类。isDebug 为 false 时不输出。
 */
public class LogUtils {

    public static boolean isDebug = true;

    private static final String TAG = "bralavan_crm";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, String.valueOf(msg));
        }
    }
}
