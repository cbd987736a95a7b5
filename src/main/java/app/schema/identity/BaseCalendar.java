package app.schema.identity;

import app.bytes.util.ArgumentNullException;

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
}
