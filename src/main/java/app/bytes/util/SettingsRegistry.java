/*
 * Holds settings as key-value pairs in a HashDictionary inside one lazily created shared instance.
 * put stores a value under a key, and get returns the stored value or null.
 */
package app.bytes.util;

import app.dictionary.HashDictionary;

public final class SettingsRegistry {

    private static SettingsRegistry instance;
    private final HashDictionary<String, Object> store = new HashDictionary<>();

    private SettingsRegistry() {
    }

    public static SettingsRegistry getInstance() {
        if (instance == null) {
            instance = new SettingsRegistry();
        }
        return instance;
    }

    public final void put(String key, Object value) {
        store.set(key, value);
    }

    public final Object get(String key) {
        Object[] arr;
        // The one-element array is the output slot for tryGetValue and starts as null, so a
        // missing key and a stored null both give null.
        Object[] result = arr = new Object[]{null};
        store.tryGetValue(key, arr);
        return result[0];
    }
}
