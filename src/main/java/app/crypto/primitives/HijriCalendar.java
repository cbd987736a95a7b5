/*
 * Registers, when the class loads, an enum converter that maps five cipher mode names to long
 * codes for conversion between this type and Integer.
 */
package app.crypto.primitives;

import app.bytes.util.Node2;

public final class HijriCalendar extends Node2
{
    static
    {
        register(new TypeConverter(HijriCalendar.class, Integer.class));
    }

    /**
     * The cipher modes: CBC 1, ECB 2, OFB 3, CFB 4, CTS 5.
     */
    private static final class TypeConverter extends Node2.EnumConverter
    {
        TypeConverter(Class enumType, Class valueType)
        {
            super(enumType, valueType);
            addValue("CBC", 1L);
            addValue("ECB", 2L);
            addValue("OFB", 3L);
            addValue("CFB", 4L);
            addValue("CTS", 5L);
        }
    }
}
