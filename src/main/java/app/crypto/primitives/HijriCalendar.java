package app.crypto.primitives;

import app.bytes.util.EnumHelper;

public final class HijriCalendar extends EnumHelper
{
    static
    {
        // Runs when the class is first loaded, registering conversion to and from Integer.
        register(new TypeConverter(HijriCalendar.class, Integer.class));
    }
}
