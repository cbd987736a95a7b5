package app.schema.identity;

import java.util.HashMap;
import app.bytes.util.ArgumentNullException;

/**
 * The default name table.
 */
public class HijriCalendar extends NameTable {
    private final HashMap<String, String> names = new HashMap<String, String>();

    @Override
    public String add2(String name) {
        if (name == null) {
            throw new ArgumentNullException("key");
        }
        String known = this.names.get(name);
        if (known == null) {
            this.names.put(name, name);
            known = name;
        }
        return known;
    }

    @Override
    public String get(String name) {
        if (name == null) {
            throw new ArgumentNullException("value");
        }
        return this.names.get(name);
    }
}
