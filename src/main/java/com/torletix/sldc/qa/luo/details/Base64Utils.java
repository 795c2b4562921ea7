/*
 * Decodes the text with Base64.DEFAULT, then reads the resulting bytes as UTF-8, so a body such as
 * HTML comes back readable.
 */
package com.torletix.sldc.qa.luo.details;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 接口下发的 Base64 正文（HTML）转回文本；不是 Base64 时抛出 IllegalArgumentException。
 */
public class Base64Utils {
    public static String base64Decode(String body) {
        return new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
