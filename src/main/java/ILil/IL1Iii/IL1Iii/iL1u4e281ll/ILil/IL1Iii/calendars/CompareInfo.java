/*
 * Compares and searches strings for one locale id taken from a ConfigSource, using either a
 * java.text.Collator or plain char codes. A Collator per lcid is kept in a static map that all
 * instances share and that is read and written only under lock. Each comparison clones that
 * Collator and sets its strength and decomposition from the option bits. The public methods check
 * nulls, offsets and the allowed option mask, and every comparison ends in compareInternal. The
 * index, prefix and suffix searches are built on compare and compareRange, and equality and
 * hashing use the lcid alone.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.StringUtil;

import java.text.CollationKey;
import java.text.Collator;
import java.util.HashMap;

public class CompareInfo {
    /**
     * Per-instance Collator, filled on first use by getCollator; the same object sits in the
     * shared static map, so it is cloned before any setting is changed.
     */
    private Collator collator;
    private ConfigSource config;
    private int lcid;

    private static final Object lock = new Object();
    private static HashMap<Integer, Collator> collators = new HashMap<Integer, Collator>();

    @SuppressWarnings("unused")
    private CompareInfo() {
    }

    CompareInfo(ConfigSource config) {
        this.config = config;
        // The lcid is read once here and serves as the cache key and for equality; the locale
        // itself is derived from config only when getCollator misses the cache.
        lcid = config.getLcid();
    }

    /**
     * Checks the instance field, then the shared map, and builds a Collator from the config's
     * locale only on a miss; the result is put into the map so later instances with the same lcid
     * reuse it.
     */
    private Collator getCollator() {
        if (collator == null) {
            synchronized (lock) {
                collator = collators.get(lcid);
            }

            if (collator == null) {
                collator = Collator.getInstance(ConfigSource.toLocale(config));
            }

            synchronized (lock) {
                collators.put(lcid, collator);
            }
        }

        return collator;
    }

    private int compareInternal(String string1, int offset1, int length1, String string2, int offset2, int length2, long options) {
        int result = 0;
        String s1 = string1.substring(offset1, offset1 + length1);
        String s2 = string2.substring(offset2, offset2 + length2);

        // The options 0x40000000 and 0x10000000 on their own select an ordinal comparison, the latter ignoring case
        if (options != 0x40000000L && options != 0x10000000L) {
            int strength;

            // Strength is TERTIARY unless bit 0x1 or 0x10000000 is set; then bit 0x2 picks
            // PRIMARY, otherwise SECONDARY. For example 0x3 gives PRIMARY, 0x1 gives SECONDARY and
            // 0x2 alone stays TERTIARY.
            if ((options & 0x1L) != 0x1L && (options & 0x10000000L) != 0x10000000L) {
                strength = Collator.TERTIARY;
            } else if ((options & 0x2L) == 0x2L) {
                strength = Collator.PRIMARY;
            } else {
                strength = Collator.SECONDARY;
            }

            int decomposition = Collator.CANONICAL_DECOMPOSITION;

            // Any of bits 0x4, 0x8 or 0x10 selects FULL_DECOMPOSITION; otherwise bit 0x2 keeps
            // CANONICAL_DECOMPOSITION and its absence gives NO_DECOMPOSITION, so options 0
            // compares at TERTIARY with no decomposition.
            if ((options & 0x8L) == 0x8L || (options & 0x4L) == 0x4L || (options & 0x10L) == 0x10L) {
                decomposition = Collator.FULL_DECOMPOSITION;
            } else if ((options & 0x2L) != 0x2L) {
                decomposition = Collator.NO_DECOMPOSITION;
            }

            // Cloned because the cached Collator is shared across instances; changing its strength
            // in place would alter every other comparison for this lcid.
            Collator c = (Collator) getCollator().clone();
            c.setStrength(strength);
            c.setDecomposition(decomposition);

            result = c.compare(s1, s2);

            return result;
        }

        // Only the exact value 0x10000000 reaches here with case folding, so both strings are
        // uppercased with the invariant culture before the char loop.
        if (options == 0x10000000L) {
            s1 = StringUtil.toUpperWith(s1, ConfigSource.getInvariant());
            s2 = StringUtil.toUpperWith(s2, ConfigSource.getInvariant());
        }

        // Returns the difference of the first unequal char codes, so the size can exceed 1: "b"
        // against "a" gives 1, and "a" against "c" gives -2.
        for (int i = 0; i < s1.length() && i < s2.length(); i++) {
            if (s1.charAt(i) != s2.charAt(i)) {
                result = s1.charAt(i) - s2.charAt(i);
                break;
            }
        }

        //If no difference was found thus far but the lengths of the strings are different
        if (result == 0 && s1.length() != s2.length()) {
            // A string that is a prefix of the other sorts first, reduced to -1 or 1: "ab" against
            // "abc" gives -1.
            result = s1.length() - s2.length() <= 0 ? -1 : 1;
        }

        return result;
    }

    public int compare(String string1, String string2, long options) {
        // The mask 0x7000001F admits bits 0x1 to 0x10 plus 0x10000000, 0x20000000 and 0x40000000;
        // any other bit throws, even for null strings.
        if ((options & 0x7000001F) != options) {
            throw new ArgumentRangeException("options");
        }

        // null sorts before any string, and two nulls are equal.
        if (string1 == null) {
            return string2 == null ? 0 : -1;
        }

        if (string2 == null) {
            return 1;
        }

        // Two empty strings return 0 without touching the Collator.
        if (string1.length() == 0 && string2.length() == 0) {
            return 0;
        } else {
            return compareInternal(string1, 0, string1.length(), string2, 0, string2.length(), options);
        }
    }

    public int compareRange(String string1, int offset1, int length1, String string2, int offset2, int length2, long options) {
        if ((options & 0x7000001F) != options) {
            throw new ArgumentRangeException("options");
        }

        if (string1 == null) {
            return string2 == null ? 0 : -1;
        }

        if (string2 == null) {
            return 1;
        }

        // When both ranges are empty (empty string, offset at the end, or length 0), 0 is returned
        // before the bounds checks below, so offset -1 with length 0 on both sides returns 0
        // instead of throwing.
        if (((string1.length() == 0) || (offset1 == string1.length()) || (length1 == 0)) && ((string2.length() == 0) || (offset2 == string2.length()) || (length2 == 0))) {
            return 0;
        }

        if ((offset1 < 0) || (length1 < 0) || (offset2 < 0) || (length2 < 0)) {
            throw new ArgumentRangeException("Parameter name: Offsets and lengths must not be less than zero");
        }

        // An offset may equal the string length only with a range length of 0, which the length
        // checks below enforce.
        if (offset1 > string1.length()) {
            throw new ArgumentRangeException("Parameter name: Offset1 is greater than or equal to the length of string1");
        }

        if (offset2 > string2.length()) {
            throw new ArgumentRangeException("Parameter name: Offset2 is greater than or equal to the length of string2");
        }

        if (length1 > string1.length() - offset1) {
            throw new ArgumentRangeException("Parameter name: Length1 is greater than the number of characters from offset1 to the end of string1");
        }

        if (length2 > string2.length() - offset2) {
            throw new ArgumentRangeException("Parameter name: Length2 is greater than the number of characters from offset2 to the end of string2");
        }

        return compareInternal(string1, offset1, length1, string2, offset2, length2, options);
    }

    public int lastIndexOfRange(String source, String target, int startIndex, int count) {
        return lastIndexOfOptions(source, target, startIndex, count, 0);
    }

    public int compareDefault(String string1, String string2) {
        return compare(string1, string2, 0);
    }

    /**
     * Strength drops only when bit 0x1 is set (PRIMARY with 0x2, else SECONDARY). Unlike in
     * compareInternal, bit 0x10000000 does not change it, and no options mask is checked here.
     */
    public CollationKey getSortKey(String string, long options) {
        int strength = Collator.TERTIARY;

        if ((options & 0x1L) == 0x1L) {
            strength = (options & 0x2L) == 0x2L ? Collator.PRIMARY : Collator.SECONDARY;
        }

        // Decomposition follows the same bits as in compareInternal: 0x4, 0x8 or 0x10 give FULL,
        // 0x2 gives CANONICAL, and otherwise NONE.
        int decomposition = Collator.NO_DECOMPOSITION;

        if ((options & 0x8L) == 0x8L || (options & 0x4L) == 0x4L || (options & 0x10L) == 0x10L) {
            decomposition = Collator.FULL_DECOMPOSITION;
        } else if ((options & 0x2L) == 0x2L) {
            decomposition = Collator.CANONICAL_DECOMPOSITION;
        }

        Collator c = (Collator) getCollator().clone();
        c.setStrength(strength);
        c.setDecomposition(decomposition);

        return c.getCollationKey(string);
    }

    public int getLcid() {
        return lcid;
    }

    public int indexOfOptions(String source, String value, int startIndex, int count, long options) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }

        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }

        if (count < 0 || (source.length() - startIndex) < count) {
            throw new ArgumentOutOfRangeException("count");
        }

        // This mask is narrower than compare's 0x7000001F: bit 0x20000000 is rejected for
        // searches.
        if ((options & 0x5000001F) != options) {
            throw new ArgumentRangeException("options");
        }

        // An empty value matches at startIndex even when count is 0, because this test comes
        // before the count test.
        if (value.length() == 0) {
            return startIndex;
        }

        if (count == 0) {
            return -1;
        }

        // When the lengths differ, each start i from startIndex up to startIndex+count-1 is
        // compared against value, cut to at most value.length() chars, and a hit counts only if it
        // ends inside the window. Example: source "abcabc", value "bc", startIndex 0, count 6
        // fails at 0 and returns 1.
        if (source.length() != value.length()) {
            for (int i = startIndex; i < startIndex + count; i++) {
                int vLen = value.length();
                int sEnd = Math.min(vLen, source.length() - i);
                if (compare(StringUtil.substring(source, i, sEnd), value, options) == 0
                        && i >= startIndex && vLen + i <= startIndex + count) {
                    return i;
                }
            }

            return -1;
        }

        // With equal lengths, the window of count chars from startIndex is compared with all of
        // value as one range, and a match returns startIndex.
        if (compareRange(source, startIndex, count, value, 0, value.length(), options) == 0) {
            return startIndex;
        }

        return -1;
    }

    public int lastIndexOfOptions(String source, String target, int startIndex, int count, long options) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }

        if (target == null) {
            throw new ArgumentNullException("value");
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }

        // startIndex - count may reach -1, so the window runs from startIndex down to startIndex -
        // count + 1 and can include index 0.
        if (count < 0 || startIndex - count < -1) {
            throw new ArgumentOutOfRangeException("count");
        }

        if ((options & 0x5000001F) != options) {
            throw new ArgumentRangeException("options");
        }

        // count 0 returns -1 before the empty-target test, so an empty target with count 0 gives
        // -1, unlike in indexOfOptions.
        if (count == 0) {
            return -1;
        }

        int targetLen = target.length();

        if (targetLen == 0) {
            return startIndex;
        }

        // Scans start positions downward from startIndex; a hit must end at or before startIndex,
        // and the target must fit in count. Example: source "abcabc", target "bc", startIndex 5,
        // count 6 fails at 5 ("c") and returns 4.
        if (source.length() != target.length()) {
            for (int i = startIndex; i > startIndex - count; i--) {
                int tLen = target.length();
                int sEnd = Math.min(tLen, source.length() - i);
                if (compare(StringUtil.substring(source, i, sEnd), target, options) == 0
                        && i <= startIndex && i >= startIndex - count && i + tLen - 1 <= startIndex && targetLen <= count) {
                    return i;
                }
            }

            return -1;
        }

        // With equal lengths, the whole source is compared with target and a match returns 0;
        // startIndex and count take part only in the checks above.
        if (compare(source, target, options) == 0) {
            return 0;
        }

        return -1;
    }

    public boolean isPrefix(String source, String prefix, long options) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }

        if (prefix == null) {
            throw new ArgumentNullException("prefix");
        }

        if ((options & 0x5000001F) != options) {
            throw new ArgumentRangeException("options");
        }

        // An empty prefix reaches compareRange with two empty ranges, so it returns true.
        if (source.length() < prefix.length()) {
            return false;
        }

        if (compareRange(source, 0, prefix.length(), prefix, 0, prefix.length(), options) == 0) {
            return true;
        }

        return false;
    }

    /**
     * Two instances are equal when their lcids match, whatever their config; hashCode returns the
     * same lcid, so the two stay consistent.
     */
    public boolean equals(Object value) {
        CompareInfo obj = null;
        if (value instanceof CompareInfo) {
            obj = (CompareInfo) value;
        }

        if (obj == null) {
            return false;
        } else {
            return obj.lcid == lcid;
        }
    }

    public int hashCode() {
        return getLcid();
    }

    public int indexOfRange(String source, String value, int startIndex, int count) {
        return indexOfOptions(source, value, startIndex, count, 0);
    }

    public int indexOf(String source, String value) {
        // source.length() is evaluated here, before indexOfOptions gets to its null check.
        return indexOfOptions(source, value, 0, source.length(), 0);
    }

    public String toString() {
        return "CompareInfo - " + lcid;
    }

    public boolean isSuffix(String source, String suffix, long options) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }

        if (suffix == null) {
            throw new ArgumentNullException("suffix");
        }

        if ((options & 0x5000001F) != options) {
            throw new ArgumentRangeException("options");
        }

        if (source.length() < suffix.length()) {
            return false;
        }

        // Compares the last suffix.length() chars of source with suffix; an empty suffix gives two
        // empty ranges and returns true.
        if (compareRange(source, source.length() - suffix.length(), suffix.length(), suffix, 0, suffix.length(), options) == 0) {
            return true;
        }

        return false;
    }

}
