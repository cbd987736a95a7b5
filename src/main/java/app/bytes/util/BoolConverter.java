/*
 * Parses text as a boolean: null throws, the value is trimmed, then compared with "True" and then
 * "False" via StringUtil.compareCulture under ConfigSource.current(). Anything else throws
 * InvalidFormatException.
 */
package app.bytes.util;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

public final class BoolConverter {
    public static boolean parseBoolean(String value) {
        if (value == null)
            throw new ArgumentNullException("value");

        value = StringUtil.trim(value);

        if (StringUtil.compareCulture(value, "True", true, ConfigSource.current()) == 0)
            return true;
        else if (StringUtil.compareCulture(value, "False", true, ConfigSource.current()) == 0)
            return false;

        throw new InvalidFormatException("Value is not equivalent to either TrueString or FalseString.");
    }
}
