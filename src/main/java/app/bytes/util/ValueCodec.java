package app.bytes.util;

import app.buffer.arrays.NumberFormatter;
import app.buffer.arrays.Branch;

public final class ValueCodec {

    /**
     * Passes straight through to Branch.parseShort, so its parse rules and exceptions apply unchanged.
     */
    public static short readShort(String s, int numStyles, Provider formatProvider) {
        return Branch.parseShort(s, numStyles, formatProvider);
    }

    /**
     * NumberFormatter takes the format first and the value second.
     */
    public static String formatString(short value, String format, Provider formatProvider) {
        return NumberFormatter.format(format, value, formatProvider);
    }
}
