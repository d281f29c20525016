/*
 * Validates an 18-character resident ID number in four stages: format, province prefix, birth
 * date, then the weighted check digit. Each stage returns false as soon as it fails.
 */
package com.melrano.pgs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号校验（18位：地区码、出生日期、顺序码、校验码）
 */
public class IDCard {
    /**
     * 省级行政区代码（前两位）
     */
    private static final String[] PROVINCE_CODES = {"11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51",
            "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91"};
    /**
     * 前17位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 加权和除以11的余数对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 号码有效时返回 true；末位校验码的 x 不区分大小写
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing first lets surrounding spaces and a lowercase trailing x pass.
        String id = idCard.trim().toUpperCase();
        // Exactly 17 digits followed by a digit or X; 15-digit numbers are rejected here.
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        boolean provinceOk = false;
        for (String code : PROVINCE_CODES) {
            if (id.startsWith(code)) {
                provinceOk = true;
                break;
            }
        }
        if (!provinceOk) {
            return false;
        }
        // 出生日期：真实存在、不早于1900年且不晚于今天
        String birthday = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible values such as month 13 or day 32 instead of
        // rolling them into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            if (Integer.parseInt(birthday.substring(0, 4)) < 1900 || date.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each digit's value times its weight; for example, a leading '1' contributes 1*7 = 7.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder 0..10 indexes CHECK_CODES, so a remainder of 2 requires X as the last
        // character.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }
}
