package app.buffer.arrays;

import app.bytes.util.OverflowException;
import app.bytes.util.Provider;

/**
 * Parses 32-bit integers through LongParser and checks the range. With the hex flag (0x200) the
 * digits are the unsigned bit pattern, so "FFFFFFFF" gives -1.
 */
public final class NumberDecoder {

    private NumberDecoder() {
    }

    public static int decode(String s, int style, Provider provider) {
        long value = LongParser.parseRadix(s, style, provider);
        if ((style & 0x200) != 0) {
            if (value < 0 || value > 0xFFFFFFFFL) {
                throw new OverflowException("Value was either too large or too small for an Int32.");
            }
            return (int) value;
        }
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) value;
    }

    public static int parseInt(String s) {
        return decode(s, 7, null);
    }

    public static int parseIntStyled(String s, int style) {
        return decode(s, style, null);
    }

    public static int parseIntWithProvider(String s, Provider provider) {
        return decode(s, 7, provider);
    }

    public static int parseIntStyledWithProvider(String s, int style, Provider provider) {
        return decode(s, style, provider);
    }
}
