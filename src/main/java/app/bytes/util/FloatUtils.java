/*
 * Static float helpers. The infinity and NaN checks use plain Java comparisons, while parsing and
 * formatting go to FloatParser and NumberFormatter. Formatting either wraps a caller's provider
 * through Branch.getInstance or uses the current ConfigSource number format with "G".
 */
package app.bytes.util;

import lib.shared.compat.netport.platform.system.calendars.Branch;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

import app.buffer.arrays.FloatParser;
import app.buffer.arrays.NumberFormatter;

public final class FloatUtils
{
    public static boolean isNegativeInfinity(final float value)
    {
        return value == Float.NEGATIVE_INFINITY;
    }


    public static boolean isInfinite(final float value)
    {
        // NaN compares false to both infinities, so a NaN input returns false.
        return value == Float.POSITIVE_INFINITY || value == Float.NEGATIVE_INFINITY;
    }


    public static boolean isNaN(final float value)
    {
        // Widening a float to double keeps NaN, so Double.isNaN gives the same answer as
        // Float.isNaN.
        return Double.isNaN(value);
    }


    public static float parseFloatWithStyle(final String value, final int notNumber, final Provider provider)
    {
        return FloatParser.parseRadix(value, notNumber, provider);
    }

    public static boolean isPositiveInfinity(final float value)
    {
        return value == Float.POSITIVE_INFINITY;
    }


    public static String formatFloatWith(final float value, final String format, final Provider provider)
    {
        // The provider is wrapped through Branch.getInstance before being passed on, whereas
        // formatFloat passes the ConfigSource format directly.
        return NumberFormatter.formatFloat(format, value, Branch.getInstance(provider));
    }


    /**
     * Uses the "G" format with the provider from ConfigSource.current().numberFormat().
     */
    public static String formatFloat(final float value)
    {
        return NumberFormatter.formatFloat("G", value, ConfigSource.current().numberFormat());
    }


    public static float parseFloat(final String value, final Provider provider)
    {
        return FloatParser.parse(value, provider);
    }
}
