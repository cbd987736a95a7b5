package app.bytes.util;

import app.buffer.arrays.FloatParser;
import app.buffer.arrays.NumberFormatter;

public final class FloatUtils
{
    public static boolean isNegativeInfinity(final float value)
    {
        return value == Float.NEGATIVE_INFINITY;
    }


    /**
     * NaN is unequal to both infinities, so NaN gives false here.
     */
    public static boolean isInfinite(final float value)
    {
        return value == Float.POSITIVE_INFINITY || value == Float.NEGATIVE_INFINITY;
    }


    /**
     * Widening a float to double keeps NaN, so Double.isNaN gives the exact answer.
     */
    public static boolean isNaN(final float value)
    {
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


    /**
     * The given provider is passed through Providers.InvariantProvider.getInstance before
     * formatting.
     */
    public static String formatFloatWith(final float value, final String format, final Provider provider)
    {
        return NumberFormatter.formatFloat(format, value, Providers.InvariantProvider.getInstance(provider));
    }


    /**
     * Uses the "G" format with the provider from Providers.InvariantProvider.getCurrent().
     */
    public static String formatFloat(final float value)
    {
        return NumberFormatter.formatFloat("G", value, Providers.InvariantProvider.getCurrent());
    }


    public static float parseFloat(final String value, final Provider provider)
    {
        return FloatParser.parse(value, provider);
    }
}
