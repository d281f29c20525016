/*
 * Lenient number parsing and two-decimal money formatting. Parsing never throws and maps bad input
 * to 0, and both format overloads end in the double version.
 */
package com.melrano.pgs.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字解析与金额格式化。服务器的数字多以字符串返回，解析失败按0处理。
 */
public class NumberUtils {

    /**
     * "10"、" 10 "、"10.0" 都得到10；null、空串或非数字得到0
     */
    public static int parseInt(String str) {
        if (str == null) {
            return 0;
        }
        str = str.trim();
        if (str.length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            try {
                // Fallback for decimal text. The cast truncates toward zero, so "9.9" gives 9 and
                // "-2.7" gives -2; out-of-range text clamps, so "3e10" gives Integer.MAX_VALUE.
                return (int) Double.parseDouble(str);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    /**
     * null、空串或非数字得到0
     */
    public static double parseDouble(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // The text "NaN" or "Infinity" parses successfully here, and format(double) then maps
            // it to 0.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 金额保留两位小数（四舍五入），如 "12.5" 得到 "12.50"
     */
    public static String format(String str) {
        return format(parseDouble(str));
    }

    /**
     * 金额保留两位小数（四舍五入），如 37.5 得到 "37.50"
     */
    public static String format(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            d = 0;
        }
        // Going through Double.toString avoids the exact binary expansion, so 2.675 rounds to
        // "2.68" rather than "2.67". toPlainString keeps 1e7 as "10000000.00" instead of exponent
        // form.
        return new BigDecimal(Double.toString(d)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
