package app.buffer.arrays;

import app.bytes.util.LongParser2;
import app.bytes.util.OverflowException;
import app.bytes.util.Provider;

public final class UnsignedShortParser {
    public static int parseRadix(String str, int flags, Provider provider) {
        long l = LongParser2.parseLongWith(str, flags, provider);
        // Values from 0 to 65535 are returned unchanged as an int; any other value throws.
        if (l > 65535L || l < 0L) {
            throw new OverflowException("Value too large.");
        }
        return (int) l;
    }
}
