/*
 * Wraps android.util.Log so every call is skipped while the static isDebug flag is false, using a
 * fixed tag or a caller-given one, and splits long messages over several log lines.
 */
package com.melrano.pgs.utils;

import android.util.Log;


/**
 * log工具类
 */
public class LogUtil {
    public static boolean isDebug = true;

    private static final String TAG = "bro";

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private LogUtil() {
        throw new UnsupportedOperationException("cannt be init");
    }

    //标准日志
    public static void i(String str) {
        if (isDebug)
            Log.i(TAG, str);
    }

    public static void d(String str) {
        if (isDebug)
            Log.d(TAG, str);
    }

    public static void e(String str) {
        if (isDebug)
            Log.e(TAG, str);
    }

    public static void v(String str) {
        if (isDebug)
            Log.v(TAG, str);
    }

    //自定义标签
    public static void i(String Tag, String str) {
        if (isDebug)
            Log.i(Tag, str);
    }

    public static void d(String Tag, String str) {
        if (isDebug)
            Log.d(Tag, str);
    }

    public static void e(String Tag, String str) {
        if (isDebug)
            Log.e(Tag, str);
    }

    public static void v(String Tag, String str) {
        if (isDebug)
            Log.v(Tag, str);
    }

    /**
     * Logs msg at error level in pieces of offset characters, recursing on the rest. With 10000
     * characters and offset 3900: logs 3900, recurses on 6100, logs 3900, then the last 2200.
     * offset must be above zero; with 0 it recurses on the same string without end.
     */
    public static void showLargeLog(String msg,int offset, String tag){
        if (msg.length() > offset) {
            e(tag, msg.substring(0, offset));
            if (msg.length() - offset > offset) {
                showLargeLog(msg.substring(offset, msg.length()), offset, tag);
            } else {
                e(tag,  msg.substring(offset, msg.length()));
            }
        } else {
            e(tag, msg);
        }
    }

    /**
     * Fixed piece size 3900: the first piece and a final tail go out at debug level, while short
     * messages and anything handed to the three-argument overload go out at error level.
     */
    public static void showLargeLog(String msg, String tag) {
        int offset = 3900;
        if (msg.length() > offset) {
            d(tag, msg.substring(0, offset));
            if (msg.length() - offset > offset) {
                showLargeLog(msg.substring(offset, msg.length()), offset, tag);
            } else {
                d(tag, msg.substring(offset, msg.length()));
            }
        } else {
            e(tag, msg);
        }
    }
}
