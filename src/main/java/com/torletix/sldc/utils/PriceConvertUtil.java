/*
 * Formats numbers as display strings. Amounts of 10000 or more become a count of 万 units, so
 * "25000" → "2.5万" and "30000" → "3万".
 */
package com.torletix.sldc.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class PriceConvertUtil {
    public  static String getWanPrice(String price){
        if(!TextUtils.isEmpty(price)){
            long price_=Long.parseLong(price);
            String priceString;
            if(price_<10000){
                priceString=price_+"";
            }else priceString=doubleTrans(price_/10000.0)+"万";
            return priceString;
        }else return "";

    }

    public static String doubleTrans(double d) {
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }


    public static String formatDouble(double d) {

        // FLOOR cuts off digits beyond two decimals and # drops trailing zeros: 3.149 → "3.14",
        // 2.0 → "2".
        DecimalFormat df = new DecimalFormat("#0.##");
        df.setRoundingMode(RoundingMode.FLOOR);



        return df.format(d);

    }

}
