/*
 * Display helpers that delegate price formatting to NumberUtils and cut server times to minute
 * precision.
 */
package com.melrano.pgs.utils;

import android.text.TextUtils;

import java.util.Date;

/**
 * 价格与时间的显示格式
 */
public class StringUtil {

    /**
     * 价格保留两位小数，如 12.5 得到 "12.50"
     */
    public static String format(double price) {
        return NumberUtils.format(price);
    }

    /**
     * 字符串价格保留两位小数，空或非数字显示 "0.00"
     */
    public static String formatPrice(String price) {
        return NumberUtils.format(price);
    }

    /**
     * 时间精确到分钟：“2017-05-02 12:34:56.0” 得到 “2017-05-02 12:34”；
     * 纯数字按时间戳处理（10位为秒，否则为毫秒）
     */
    public static String cutTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        time = time.trim();
        // All-digit text is a timestamp: 10 digits or fewer counts as seconds and is scaled by
        // 1000, longer counts as milliseconds; for example, "1500000000" becomes 1500000000000 ms.
        if (time.matches("\\d+")) {
            long t = Long.parseLong(time);
            if (time.length() <= 10) {
                t *= 1000;
            }
            return TimeUtil.YMDHM.format(new Date(t));
        }
        // Other text is cut to its first 16 characters, matching the yyyy-MM-dd HH:mm layout;
        // shorter strings return unchanged.
        if (time.length() > 16) {
            return time.substring(0, 16);
        }
        return time;
    }
}
