package app.schema.identity;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Schema objects by qualified name.
 */
public class Version {
    private final LinkedHashMap<Object, Object> table = new LinkedHashMap<Object, Object>();

    public void put(Object name, Object value) {
        this.table.put(name, value);
    }

    public Object get(Object name) {
        return this.table.get(name);
    }

    public boolean contains(Object name) {
        return this.table.containsKey(name);
    }

    public int size() {
        return this.table.size();
    }

    public void clear() {
        this.table.clear();
    }

    public Collection<Object> getItems() {
        return this.table.values();
    }
}
