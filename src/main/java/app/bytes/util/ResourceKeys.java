package app.bytes.util;

public final class ResourceKeys {

    /**
     * Gives the name that Node2 maps to key within the enum type.
     */
    public static String forKey(Class<?> type, long key) {
        return Node2.nameOf(type, key);
    }
}
