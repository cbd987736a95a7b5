package app.bytes.util;

public final class ResourceKeys {

    /**
     * Gives the name that EnumHelper maps to key within the enum type.
     */
    public static String forKey(Class<?> type, long key) {
        return EnumHelper.nameOf(type, key);
    }
}
