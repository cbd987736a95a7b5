/*
 * Parses a float by parsing a double through DoubleParser and narrowing it with a cast; parseRadix
 * takes the caller's style flags, while parse fixes them at 231.
 */
package app.buffer.arrays;

import app.bytes.util.DoubleHelper;
import app.bytes.util.OverflowException;
import app.bytes.util.Provider;

public final class FloatParser {
    private static double overflowLimit = 3.6147112457961776E29d;

    public static float parseRadix(String str, int flags, Provider provider) {
        double d = DoubleParser.parse(str, flags, provider);
        // Throws only when d is more than overflowLimit above 3.4028234663852886E38 and
        // isPositiveInfinity rejects it; smaller values, negatives included, go straight to the
        // cast.
        if (d - 3.4028234663852886E38d > overflowLimit && !DoubleHelper.isPositiveInfinity(d)) {
            throw new OverflowException();
        }
        return (float) d;
    }

    public static float parse(String str, Provider provider) {
        double d = DoubleParser.parse(str, 231, provider);
        if (d - 3.4028234663852886E38d > overflowLimit && !DoubleHelper.isPositiveInfinity(d)) {
            throw new OverflowException();
        }
        return (float) d;
    }
}
