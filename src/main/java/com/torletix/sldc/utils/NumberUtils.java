/*
 * Turns a whole-yuan price string into a short label in 元, 万 or 亿, after stripping any 元 it
 * contains.
 */
package com.torletix.sldc.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * 判断并转换价格
     */
    public static String formateStr(String price) {
        String s = "0元";
        // Empty, non-integer, zero or negative input all return "0元".
        if (TextUtils.isEmpty(price)) return s;
        if (price.contains("元")) {
            price = price.replace("元", "");
        }
        try {
            long aLong = Long.parseLong(price);

            BigDecimal bigDecimal = new BigDecimal(price);
            BigDecimal bigDecimalW = new BigDecimal(10000);
            BigDecimal bigDecimalY = new BigDecimal(100000000);

            if (aLong > 0L && aLong < 10000L) {
                s = price + "元";
            } else if (aLong >= 10000L && aLong < 100000000L) {
                // Dividing by 10000 always terminates, so divide without a scale cannot throw.
                // Truncating to two places turns "123456" into "12.34万", while "20000" gives 2.00,
                // which prints as "2万".
                BigDecimal divide = bigDecimal.divide(bigDecimalW).setScale(2,BigDecimal.ROUND_DOWN);
                s = (divide.doubleValue() > divide.intValue() ? divide : divide.intValue()) + "万";
            } else if (aLong >= 100000000L) {
                BigDecimal divide = bigDecimal.divide(bigDecimalY).setScale(2,BigDecimal.ROUND_DOWN);
                s = (divide.doubleValue() > divide.intValue() ? divide : divide.intValue()) + "亿";
            }

        } catch (NumberFormatException e) {
        }
        return s;
    }
}
