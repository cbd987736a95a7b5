package app.schema.identity;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Declarations of one kind in a DTD, by name, in the order they were added.
 */
abstract class CacheBase {
    private final ReaderContext root;
    private final LinkedHashMap<String, Object> entries = new LinkedHashMap<String, Object>();

    CacheBase(ReaderContext root) {
        this.root = root;
    }

    /**
     * The DTD these declarations belong to.
     */
    final ReaderContext createId() {
        return this.root;
    }

    final Object peekEntry(String name) {
        return this.entries.get(name);
    }

    final void putEntry(String name, Object value) {
        this.entries.put(name, value);
    }

    final boolean containsKey(String name) {
        return this.entries.containsKey(name);
    }

    public final int size() {
        return this.entries.size();
    }

    public final Collection<Object> getValues() {
        return this.entries.values();
    }
}
