package app.schema.identity;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.Decimal;

/**
 * Conversions and checks of XML names and values.
 */
final class BaseCalendar {
    private BaseCalendar() {
    }

    /**
     * Returns the name when it is a valid XML name; throws otherwise.
     */
    static String validateName(String name) {
        if (name == null || name.length() == 0) {
            throw new ArgumentNullException("name");
        }
        if (!XmlChars.isName(name)) {
            throw new DomException("'" + name + "' is not a valid XML Name");
        }
        return name;
    }

    /**
     * An xs:decimal value: an optional sign, digits with an optional point, white space around;
     * read with the invariant culture.
     */
    static Decimal fromString(String s) {
        // 39: leading and trailing white space, leading sign, decimal point
        return Decimal.parseStyled(s, 39, ConfigSource.getInvariant());
    }

    /**
     * The xs:decimal text of a value, written with the invariant culture.
     */
    static String toStringValue(Decimal value) {
        return value.format("G", ConfigSource.getInvariant());
    }
}
