package core.bool;

import kotlin.text.StringsKt;

public final class NodeList2 {
    /**
     * With flags & 2 set ignoreCase is taken as false; the comparison is StringsKt.equals.
     */
    public static boolean compareStrings(String s1, String s2, boolean ignoreCase, int flags, Object defaultValue) {
        return StringsKt.equals(s1, s2, (flags & 2) == 0 && ignoreCase);
    }
}
