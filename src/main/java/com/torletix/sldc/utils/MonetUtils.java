/*
 * Rounds a double to two decimal places by formatting it with a fixed US-locale pattern and
 * parsing the text back.
 */
package com.torletix.sldc.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MonetUtils {


    /**
     * US symbols keep the separator a dot, which Double.parseDouble needs; 3.14159 becomes "3.14"
     * and then 3.14.
     */
    private static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public static double get2DoubleNum(Double d) {
        String string = df2.format(d);
        return Double.parseDouble(string);
    }
}
