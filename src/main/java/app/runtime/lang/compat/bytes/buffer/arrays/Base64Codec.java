package app.runtime.lang.compat.bytes.buffer.arrays;

import java.util.Base64;

/**
 * Decodes Base64 text. White space (space, tab, CR, LF) between the characters is skipped.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    /** The bytes of s, or null when s is not valid Base64 (a bad character or a bad length). */
    public static byte[] decode(String s) {
        StringBuilder clean = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                clean.append(c);
            }
        }
        if (clean.length() % 4 != 0) {
            return null;
        }
        try {
            return Base64.getDecoder().decode(clean.toString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
