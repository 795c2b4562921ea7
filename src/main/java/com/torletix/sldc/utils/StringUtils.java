package com.torletix.sldc.utils;

import android.text.TextUtils;

public class StringUtils {
    /** A mainland mobile number: 11 digits starting with 1, or the stored one shown masked ("138****5678"). */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[\\d*]{10}");
    }
}
