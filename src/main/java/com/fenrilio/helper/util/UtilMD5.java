/*
 * Hashes text with MD5 count times, feeding each round's 32-character lowercase hex digest back in
 * as the next input.
 */
package com.fenrilio.helper.util;

import java.security.MessageDigest;

public class UtilMD5 {

    /**
     * MD5 applied count times, each round hashing the previous round's lowercase hex text.
     */
    public static String MD5EncodeCount(String text, String charsetName, int count) {
        try {
            // If count is zero or less, the text is returned unchanged. An unknown charsetName
            // ends up as a RuntimeException.
            for (int i = 0; i < count; i++) {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charsetName));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b & 0xff));
                }
                text = hex.toString();
            }
            return text;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
