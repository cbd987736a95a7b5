package app.buffer.arrays;

import app.bytes.util.OverflowException;
import app.bytes.util.Provider;

public final class ByteParser {
    public static byte parseRadix(String str, int flags, Provider provider) {
        long l = LongParser.parseRadix(str, flags, provider);
        // Values from 0 to 255 pass. The cast keeps only the low 8 bits, so 200 returns -56.
        if (l > 255L || l < 0L) {
            throw new OverflowException("Value too large.");
        }
        return (byte) ((int) l);
    }

    public static byte parse(String str, Provider provider) {
        return parseRadix(str, 7, provider);
    }
}
