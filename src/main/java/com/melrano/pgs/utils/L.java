/*
 * Logging wrapper that tags each message with the given class's simple name and prints only while
 * the static isDebug switch is true.
 */
package com.melrano.pgs.utils;

import android.util.Log;

/**
 * 日志工具类，以调用类的类名作为TAG
 */
public class L {
    /**
     * Public and mutable; setting it to false silences every method here.
     */
    public static boolean isDebug = true;

    private L() {
    }

    public static void d(Class<?> cls, String msg) {
        if (isDebug)
            Log.d(cls.getSimpleName(), String.valueOf(msg));
    }

    public static void i(Class<?> cls, String msg) {
        if (isDebug)
            Log.i(cls.getSimpleName(), String.valueOf(msg));
    }

    public static void e(Class<?> cls, String msg) {
        if (isDebug)
            Log.e(cls.getSimpleName(), String.valueOf(msg));
    }

    /**
     * 长日志分段打印（logcat单条长度有限）
     */
    public static void getLongLog(Class<?> cls, String tag, String msg) {
        if (!isDebug)
            return;
        // tag is prefixed to the text rather than used as the logcat tag; a null msg prints as
        // "null".
        String text = tag + String.valueOf(msg);
        // The chunk size stays under logcat's per-entry limit; a 9000-character text logs as 3900,
        // 3900 and 1200.
        int offset = 3900;
        for (int i = 0; i < text.length(); i += offset) {
            Log.d(cls.getSimpleName(), text.substring(i, Math.min(text.length(), i + offset)));
        }
    }
}
