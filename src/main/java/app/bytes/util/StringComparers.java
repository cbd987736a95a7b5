/*
 * Abstract base for string comparers that act both as equality comparers and as Comparators.
 * Subclasses supply equals and hash, and areEqual and getHashCode cast their arguments to String
 * and forward to them, so a non-String argument throws ClassCastException. Four shared instances
 * are created when the class loads, two StringComparer instances using ConfigSource.getDefault()
 * and two StringEqualityComparer instances, each pair differing only in the boolean it is given.
 */
package app.bytes.util;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

import app.dictionary.EqualityComparer;
import java.util.Comparator;

public abstract class StringComparers
        implements EqualityComparer<String>,
        Comparator<String> {

    private static StringComparers cultureOrdinalAsc = new StringComparer(ConfigSource.getDefault(), true);
    private static StringComparers cultureOrdinalDesc = new StringComparer(ConfigSource.getDefault(), false);
    private static StringComparers ordinalAsc = new StringEqualityComparer(true);
    private static StringComparers ordinalDesc = new StringEqualityComparer(false);

    protected StringComparers() {
    }

    public static StringComparers getOrdinalAsc() {
        return ordinalAsc;
    }

    public abstract boolean equals(String s1, String s2);

    public abstract int hash(String s);

    @Override
    public boolean areEqual(Object first, Object second) {
        return equals((String) first, (String) second);
    }

    @Override
    public int getHashCode(Object obj) {
        return hash((String) obj);
    }
}
