/*
 * Caches name lists per namespace, building for each one a CharsetMap that keys names by their
 * position in the list.
 */
package font.parse;

import app.dictionary.HashDictionary;

final class LocalizedNameCache {
    private Object lock;
    private HashDictionary<String, CharsetMap> cache;

    /**
     * Initializes a new instance of LocalizedNameCache.
     */
    public LocalizedNameCache() {
        lock = new Object();
        cache = new HashDictionary<>();
    }

    /**
     * Puts a name table into the cache.
     */
    public final void cacheNames(String nameTableNamespace, String[] names) {

        // Double-checked: the unlocked test skips locking once a namespace exists, and the retest
        // under the lock stops two threads from adding it twice. Later calls for a cached
        // namespace are ignored.
        if (!cache.containsKey(nameTableNamespace)) {
            synchronized (lock) {
                if (!cache.containsKey(nameTableNamespace)) {
                    CharsetMap nameTableDictionary = new CharsetMap();
                    for (int c = 0; c < names.length; c++) {
                        nameTableDictionary.addEntry(c, names[c]);
                    }
                    cache.add(nameTableNamespace, nameTableDictionary);
                }
            }
        }
    }
}
