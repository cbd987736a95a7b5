package app.bytes.util;

import app.dictionary.EqualityComparer;
import java.util.Comparator;

/**
 * Shared string comparers that serve both as equality comparers and as orderings.
 */
public abstract class StringComparers
        implements EqualityComparer<String>,
        Comparator<String> {

    /**
     * All four instances are built once at class load, and the culture ones read the default
     * ConfigSource then.
     */
    private static StringComparers cultureOrdinalAsc = new StringComparer(Providers.ConfigSource.getDefault(), true);
    private static StringComparers cultureOrdinalDesc = new StringComparer(Providers.ConfigSource.getDefault(), false);
    private static StringComparers ordinalAsc = new StringEqualityComparer(true);
    private static StringComparers ordinalDesc = new StringEqualityComparer(false);

    protected StringComparers() {
    }

    public static StringComparers getOrdinalAsc() {
        return ordinalAsc;
    }
}
