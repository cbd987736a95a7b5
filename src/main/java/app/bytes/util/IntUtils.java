/*
 * Forwards int parsing, with a style value and a provider, to UnsignedShortParser.parseRadix.
 */
package app.bytes.util;

import app.buffer.arrays.UnsignedShortParser;

public final class IntUtils
{
    public static int parseInt(final String text, final int defaultValue, final Provider provider)
    {
        return UnsignedShortParser.parseRadix(text, defaultValue, provider);

    }
}
