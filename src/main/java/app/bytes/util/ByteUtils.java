/*
 * Static helper that forwards byte parsing, with a style value and a provider, to
 * ByteParser.parseRadix.
 */
package app.bytes.util;

import app.buffer.arrays.ByteParser;

public final class ByteUtils
{
    public static byte parseByte(final String text, final int defaultValue, final Provider provider)
    {
        return
            ByteParser.parseRadix(text, defaultValue, provider);
    }
}
