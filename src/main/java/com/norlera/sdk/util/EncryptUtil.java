/*
 * Hashes text to the 32-character lowercase hex form of its MD5 digest.
 */
package com.norlera.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class EncryptUtil {
    /**
     * Lowercase hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each of the 16 bytes to two digits and formats negative bytes
                // unsigned: 0x0a gives "0a", and -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Failure surfaces as an unchecked exception, never as an empty result.
            throw new IllegalStateException(e);
        }
    }
}
