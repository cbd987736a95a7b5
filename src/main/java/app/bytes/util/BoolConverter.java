package app.bytes.util;

public final class BoolConverter {
    /**
     * Trims the input, then matches "True" or "False" case-insensitively; anything else throws
     * InvalidFormatException.
     */
    public static boolean parseBoolean(String value) {
        if (value == null)
            throw new ArgumentNullException("value");

        value = StringOps.trim(value);

        if (StringOps.compareCulture(value, "True", true, ConfigSource.current()) == 0)
            return true;
        else if (StringOps.compareCulture(value, "False", true, ConfigSource.current()) == 0)
            return false;

        throw new InvalidFormatException("Value is not equivalent to either TrueString or FalseString.");
    }
}
