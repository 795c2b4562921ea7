/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lower-case hex
 * characters.
 */
package utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The request signature: lower-case MD5 hex of the joined parameters and salt. */
public class CommonUtils {
    public static String getSign(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff makes each byte non-negative so %02x always writes two digits,
            // e.g. byte -1 becomes ff.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // The Java platform requires both MD5 and UTF-8, so these checked exceptions are only
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
