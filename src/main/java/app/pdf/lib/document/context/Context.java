package app.pdf.lib.document.context;

import java.util.HashMap;
import java.util.Map;

/**
 * State shared by the objects of one document (ScopeImpl creates it on first use): a cache of
 * what was built from the document's objects, such as fonts and parsed content streams, keyed by
 * the object.
 */
public final class Context {
    private final Cache cache = new Cache();

    public static Context create() {
        return new Context();
    }

    public Cache getCache() {
        return cache;
    }

    public static final class Cache {
        private final Map<Object, Object> values = new HashMap<>();

        /**
         * Puts the value cached for the key into value[0] and returns true; returns false, leaving
         * value[0] as it is, when nothing is cached for it.
         */
        public synchronized boolean tryGet(Object key, Object[] value) {
            if (!values.containsKey(key)) {
                return false;
            }
            value[0] = values.get(key);
            return true;
        }

        public synchronized void store(Object key, Object value) {
            values.put(key, value);
        }

        public synchronized void clear() {
            values.clear();
        }
    }
}
