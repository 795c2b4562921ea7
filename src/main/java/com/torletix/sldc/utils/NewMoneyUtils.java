/*
 * Formats an amount string into a short label. Below 10,000 it is printed as a decimal; from
 * 10,000 up to 100,000,000 it is divided into 万 and cut to one decimal; at or above 100,000,000 it
 * is divided into 亿. Unparseable input counts as zero.
 */
package com.torletix.sldc.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 钱
 */
public class NewMoneyUtils {

    /**
     * MILLION is 10,000, one 万; BILLION is 100,000,000, one 亿.
     */
    private static final Double MILLION = 10000.00;
    private static final Double MILLIONS = 1000000.00;
    private static final Double BILLION = 100000000.00;
    private static final String BILLION_UNIT = "亿";
    private static final String MILLION_UNIT = "万";

    public static String amountConversion(String priceMoney) {
        Double money;
        try {
            // Any parse failure, including a null string, falls back to 0.00, which is shown as
            // "0.0".
            money = Double.parseDouble(priceMoney);
        } catch (Exception e) {
            money = 0.00;
        }

        String moneytr = "";

        // >= 1万 and < 1亿
        if (money >= MILLION && money < BILLION) {
            // Example: 123456 gives 12.3456, which is truncated to 12.3 and shown as "12.3万".
            double result = money / MILLION;
            double temp = money % MILLION;

            if (temp < MILLION / 2) {
                result = formatNumber(result, 1, false);
            } else {
                result = formatNumber(result, 1, false);
            }
            String str1;
            if (result == MILLION) {
                str1 = zeroFill(result / MILLION);
                moneytr = str1 + BILLION_UNIT;
            } else {
                str1 = zeroFill(result);
                moneytr = str1 + MILLION_UNIT;
            }

            // >= 1亿
        } else if (money >= BILLION) {

            double result = money / BILLION;
            double temp = money % BILLION;
            // Rounds half-up only when the remainder is at least half of 1亿, otherwise truncates:
            // 250000000 leaves a remainder of 50000000, so 2.5 stays 2.5 and shows as "2.5亿".
            if (temp < BILLION / 2) {
                result = formatNumber(result, 1, false);
            } else {
                result = formatNumber(result, 1, true);
            }

            String str2 = zeroFill(result);
            moneytr = str2 + BILLION_UNIT;
        } else {
            // default
            moneytr = zeroFill(money);
        }
        System.out.println(moneytr);
        return moneytr;
    }

    /**
     * Builds a BigDecimal from the double's exact binary value; round selects HALF_UP, otherwise
     * digits beyond scale are dropped toward zero.
     */
    public static Double formatNumber(double value, int scale, boolean round) {
        BigDecimal bd = new BigDecimal(value);
        if (round) {
            return bd.setScale(scale, RoundingMode.HALF_UP).doubleValue();
        } else {
            return bd.setScale(scale, RoundingMode.DOWN).doubleValue();
        }
    }

    /**
     * Ensures at least one digit after the point, so 500 prints as "500.0".
     */
    public static String zeroFill(double value) {
        String reValueStr = String.valueOf(value);
        if (reValueStr.indexOf(".") < 0) {
            reValueStr += ".0";
        } else if (reValueStr.substring(reValueStr.indexOf(".") + 1).length() < 1) {
            reValueStr += "0";
        }
        return reValueStr;
    }

}
