package core.bool;

public final class NodeList2
        extends StringOpsBase {
    /**
     * Forwards every argument unchanged to Terminal.matchStrings and returns its result.
     */
    public static boolean compareStrings(String s1, String s2, boolean ignoreCase, int flags, Object defaultValue) {
        return Terminal.matchStrings(s1, s2, ignoreCase, flags, defaultValue);
    }
}
