package app.bytes.util;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.CompareInfo;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

/**
 * Locale-specific string comparer method.
 *
 */
final class StringComparer extends StringComparers
{
    // region fields

    /**
     * Compare class.
     */
    private CompareInfo comparer;

    /**
     * Case-ignore mode flag.
     */
    private boolean ignoreCase;

    // endregion

    // region .ctor

    /**
     * Initializes a new instance of the StringComparer class.
     *
     * @param config     Configured object.
     * @param ignoreCase <c>true</c> to perform case-insensitive comparison.
     */
    public StringComparer(ConfigSource config, boolean ignoreCase)
    {
        // The compare info is taken once, so later changes to config do not affect this comparer.
        comparer = config.getCompareInfo();
        this.ignoreCase = ignoreCase;
    }

    // endregion

    // region methods

    /**
     * Compares 2 strings in current culture and case.
     *
     * @param s1 First compared string.
     * @param s2 Second compared string.
     * @return <c>true</c> if the strings match; otherwise <c>false</c>.
     */
    @Override
    public final boolean equals(String s1, String s2)
    {
        // True exactly when compare returns 0, so it follows the same case mode.
        return compare(s1, s2) == 0;
    }

    /**
     * Compares 2 strings in current culture and case.
     * Returns an indication of the relative values of two strings
     *
     * @param s1 First compared string.
     * @param s2 Second compared string.
     * @return A signed number indicating the relative values of s1 and s2.
     * < 0 -- if s1 is less than s2.<br/>
     * = 0 -- if s1 is equal to s2.<br/>
     * > 0 -- if s1 is greater than s2.
     */
    @Override
    public final int compare(String s1, String s2)
    {
        // Flag 1 requests case-insensitive comparison and 0 case-sensitive. The same values are
        // used in hash so both stay in the same mode.
        long flags = (ignoreCase ? 1L : 0L);
        // Nulls are passed straight to the compare info; this method does not check for them.
        return comparer.compare(s1, s2, flags);
    }

    /**
     * Returns a hash code for the given string.
     *
     * @param s String to calculate a hash code for.
     * @return Calculated hash code.
     */
    @Override
    public final int hash(String s)
    {
        // Unlike compare, hash rejects a null string with ArgumentNullException.
        if (s == null)
            throw new ArgumentNullException("s");
        long flags = (ignoreCase ? 1L : 0L);
        // The hash is taken from getSortKey's result with the same case flag, not from s
        // itself.
        return comparer.getSortKey(s, flags).hashCode();
    }

    // endregion
}
