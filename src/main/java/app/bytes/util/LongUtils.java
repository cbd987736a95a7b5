/*
 * Static long helpers. Parsing goes to LongParser and formatting to NumberFormatter, and a hash
 * folds 64 bits into 32. The try-parse pair turns a BaseException thrown while parsing into a
 * false return, and passes the parsed value back in slot 0 of the caller's array.
 */
package app.bytes.util;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

import app.buffer.arrays.LongParser;
import app.buffer.arrays.NumberFormatter;

public final class LongUtils
{
    public static long parseLong(final String value, final int defaultValue, final Provider provider)
    {
        return LongParser.parseRadix(value, defaultValue, provider);
    }

    public static int hashLong(final long value)
    {
        // The arithmetic shift brings the high word down, and XOR with the low word combines them;
        // for example, 0x100000002 gives 1 ^ 2 = 3.
        long intValue = value >> 32;
        return ((int) intValue) ^ ((int) value);
    }

    public static long parseLongFlags(final String value, final int defaultValue)
    {
        return LongParser.parse(value, defaultValue);
    }


    public static String formatLongWith(final long value, final Provider provider)
    {
        return NumberFormatter.formatLong(null, value, provider);
    }


    public static String formatLong(final long value)
    {
        return NumberFormatter.formatLong(null, value, ConfigSource.current().numberFormat());
    }


    /**
     * Same as tryParseLong, with style 7 and the provider from
     * ConfigSource.current().numberFormat().
     */
    public static boolean tryParseLongDefault(final String value, final long[] presult)
    {
        return LongUtils.tryParseLong(value, 7,
                                              ConfigSource.current().numberFormat(),
                                              presult);
    }

    public static boolean tryParseLong(final String value, final int defaultValue, final Provider provider, final long[] presult)
    {
        // presult needs at least one slot and is written only on success. Exceptions other than
        // BaseException still propagate to the caller.
        try {
            presult[0] = LongUtils.parseLong(value, defaultValue, provider);
            return true;
        }
        catch (final BaseException e) {
          return false;
        }
    }


    public static String formatLongPattern(final long value, final String pattern, final Provider provider)
    {
        return NumberFormatter.formatLong(pattern, value, provider);
    }

}
