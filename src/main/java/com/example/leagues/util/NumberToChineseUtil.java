/*
 * Spells an int in Chinese numerals from groups of four digits, joined by the large units 万 and 亿
 * and by zero markers.
 */
package com.example.leagues.util;

/**
 * 阿拉伯数字转中文数字，例如 3 -> "三"，12 -> "十二"，105 -> "一百零五"
 */
public class NumberToChineseUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTIONS = {"", "万", "亿"};

    public static String intToChinese(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        // Widening to long before abs keeps Integer.MIN_VALUE positive, since its int absolute
        // value overflows.
        long n = Math.abs((long) number);
        // 从高到低：亿、万、个 三节，每节 0~9999
        long[] parts = {n / 100000000L, n / 10000 % 10000, n % 10000};
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < parts.length; i++) {
            int part = (int) parts[i];
            if (part == 0) {
                zero = sb.length() > 0;
                continue;
            }
            // 中间有空位要补“零”，如 10005 -> 一万零五
            if (sb.length() > 0 && (zero || part < 1000)) {
                sb.append(DIGITS[0]);
            }
            zero = false;
            sb.append(sectionToChinese(part)).append(SECTIONS[parts.length - 1 - i]);
        }
        String result = sb.toString();
        // 10~19 读作“十X”而不是“一十X”
        if (result.startsWith("一十")) {
            // Only a result that starts with 一十 is shortened, so 15 gives 十五 while 115 keeps
            // 一百一十五.
            result = result.substring(1);
        }
        return number < 0 ? "负" + result : result;
    }

    // 转换 1~9999
    private static String sectionToChinese(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            int unit = (int) Math.pow(10, i);
            int digit = part / unit % 10;
            if (digit == 0) {
                if (sb.length() > 0) {
                    zero = true;
                }
            } else {
                // Pending zeros collapse to a single 零 and trailing zeros add nothing, so 1005
                // gives 一千零五 and 1200 gives 一千二百.
                if (zero) {
                    sb.append(DIGITS[0]);
                    zero = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return sb.toString();
    }
}
