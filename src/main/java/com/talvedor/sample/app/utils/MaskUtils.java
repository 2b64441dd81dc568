/*
 * A single static masker; a null input comes back as an empty string.
 */
package com.talvedor.sample.app.utils;

// Hides the middle of a contact, e.g. mask("13812345678", 3, 2) gives "138******78".
public class MaskUtils {

    /** Keeps keepStart leading and keepEnd trailing characters; shorter texts come back unchanged. */
    public static String mask(String s, int keepStart, int keepEnd) {
        // Equal length is also returned unchanged: "12345" with keep values 3 and 2 has nothing to
        // hide.
        if (s == null || s.length() <= keepStart + keepEnd) {
            return s == null ? "" : s;
        }
        StringBuilder masked = new StringBuilder(s.substring(0, keepStart));
        // One star per hidden character, so the masked text keeps the input's length.
        for (int i = keepStart; i < s.length() - keepEnd; i++) {
            masked.append('*');
        }
        return masked.append(s.substring(s.length() - keepEnd)).toString();
    }
}
