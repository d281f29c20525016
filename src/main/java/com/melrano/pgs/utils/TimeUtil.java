/*
 * Formats server times, given as epoch numbers or date strings, into a caller-chosen DateFormat.
 * The minute and day formats are kept as shared constants.
 */
package com.melrano.pgs.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {
    /**
     * 年-月-日 时:分
     */
    public static final DateFormat YMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * 年-月-日
     */
    public static final DateFormat YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * 把服务器返回的时间按 format 显示。time 可以是时间戳（10位为秒，否则为毫秒）
     * 或 “yyyy-MM-dd HH:mm:ss” / “yyyy-MM-dd HH:mm” / “yyyy-MM-dd” 形式的字符串；
     * 无法识别时原样返回，空值返回 ""。
     */
    public static String formatTime(String time, DateFormat format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        time = time.trim();
        // 10 digits or fewer counts as seconds, so "1500000000" is multiplied by 1000; longer
        // numbers are already milliseconds.
        if (time.matches("\\d+")) {
            long t = Long.parseLong(time);
            if (time.length() <= 10) {
                t *= 1000;
            }
            return format.format(new Date(t));
        }
        // Patterns run from most to least precise. parse(String) ignores trailing text, so the
        // first pattern that matches the prefix wins and any fractional seconds are dropped.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                // A fresh, lenient formatter per try, so out-of-range fields such as month 13 roll
                // over rather than fail.
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
                return format.format(date);
            } catch (ParseException e) {
                // 尝试下一种格式
            }
        }
        // Reached only when no pattern parses the text.
        return time;
    }
}
