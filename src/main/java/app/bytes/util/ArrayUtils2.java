/*
 * Static helpers for arrays: clearing ranges, bounded forward and backward searches, in-place
 * reversal, copying between arrays with a component-type check, and reading rank and per-dimension
 * lengths by reflection. The search, reverse and bounds helpers check their arguments and throw
 * ArgumentNullException or ArgumentOutOfRangeException before touching any element, while the
 * clear helpers leave range checks to Arrays.fill. For dimension queries, getLength builds on
 * getUpperBound, which builds on getRank. OrderedValue component types get special handling:
 * newArray fills them with new instances, and copyArray stores produce() results.
 */
package app.bytes.util;

import app.util.hash.OrderedValue;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;

@Deprecated
public final class ArrayUtils2 {

    /**
     * Zeroes count bytes from index; Arrays.fill throws for a negative count or a range past the
     * end.
     */
    public static void clearBytes(byte[] array, int index, int count) {
        Arrays.fill(array, index, index + count, (byte) 0);
    }

    /**
     * Copies count elements when both component types match or either side's component type is
     * Object; any other pairing throws InvalidCastException naming both types.
     */
    public static void copyArray(
            Object src,
            int srcOffset,
            Object dest,
            int destOffset,
            int count) {
        if (dest == null) {
            throw new ArgumentNullException("dest");
        }

        // Returns early when src is null or holds only nulls and every dest element is null, since
        // copying nulls onto nulls changes nothing.
        if (ArrayUtils2.isAllNull(src) && ArrayUtils2.isAllNull(dest)) {
            return;
        }

        if (src.getClass().getComponentType() == dest.getClass().getComponentType()
                || src.getClass().getComponentType() == Object.class
                || dest.getClass().getComponentType() == Object.class) {
            // OrderedValue elements are copied into a temporary array first, so dest receives
            // copies, not the same instances.
            if (OrderedValue.class.isAssignableFrom(src.getClass().getComponentType())) {
                Object[] tmp = new Object[count];
                for (int i = 0; i < count; ++i) {
                    Array.set(tmp, i, ((OrderedValue) Array.get(src, srcOffset + i)).produce());
                }
                // tmp is an Object[], so System.arraycopy still checks each produced value against
                // dest's component type and throws ArrayStoreException on a mismatch.
                System.arraycopy(tmp, 0, dest, destOffset, count);
            } else {
                // Copies references or primitive values as they are; overlapping ranges in the
                // same array behave as if copied through a temporary array.
                System.arraycopy(src, srcOffset, dest, destOffset, count);
            }
        } else {
            throw new InvalidCastException(src.getClass().getComponentType() + " != " + dest.getClass().getComponentType());
        }
    }

    /**
     * Forward search over [startIndex, startIndex + count) that returns the first match or -1; a
     * null value matches only null elements, otherwise value.equals decides. Example: {a, b, a},
     * value a, startIndex 1, count 2 checks indexes 1 and 2 and returns 2.
     */
    public static int indexOf(Object[] array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // startIndex may equal array.length; with count 0 the range is empty and the result is -1.
        if (startIndex < 0 || startIndex > array.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        int endIndex = startIndex + count;
        if (count < 0 || endIndex > array.length) {
            throw new ArgumentOutOfRangeException("count");
        }
        if (value == null) {
            while (startIndex < endIndex) {
                if (array[startIndex] == null) {
                    return startIndex;
                }
                ++startIndex;
            }
        } else {
            while (startIndex < endIndex) {
                if (value.equals(array[startIndex])) {
                    return startIndex;
                }
                ++startIndex;
            }
        }
        return -1;
    }

    /**
     * Requires [offset, offset + length) to lie inside buf. Comparing offset with buf.length -
     * length avoids the sum offset + length, which could overflow. Example: a buffer of 4 with
     * offset 2 and length 3 fails because 2 > 1.
     */
    public static void checkRange(byte[] buf, int offset, int length) {
        if (buf == null) {
            throw new ArgumentNullException("bytes");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset");
        }
        if (offset > buf.length - length) {
            throw new ArgumentOutOfRangeException("offset + length");
        }
    }

    public static void reverse(byte[] array) {
        reverseRange(array, 0, array.length);
    }

    public static void clearLongs(long[] array, int index, int count) {
        Arrays.fill(array, index, index + count, 0L);
    }

    public static void clearChars(char[] array, int index, int count) {
        Arrays.fill(array, index, index + count, (char) 0);
    }

    /**
     * Derived as getUpperBound + 1, so a dimension reached through a null first sub-array reports
     * length 0.
     */
    public static int getLength(Object array, int dimension) {
        if (array == null) {
            throw new NullReferenceException("array is null");
        }
        return ArrayUtils2.getUpperBound(array, dimension) + 1;
    }

    /**
     * Swaps from both ends of [index, index + length) toward the middle. Example: index 1 and
     * length 4 on {0,1,2,3,4,5} swap positions 1↔4 and 2↔3, giving {0,4,3,2,1,5}.
     */
    public static void reverseRange(byte[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException((index < 0 ? "index" : "length"));
        }
        // Written as a subtraction so a large index plus length cannot overflow past the check.
        if (array.length - index < length) {
            throw new ArgumentOutOfRangeException("length");
        }
        int i = index;
        // With length 0 or 1, j is not above i and nothing is swapped.
        int j = index + length - 1;
        while (i < j) {
            byte temp = array[i];
            array[i] = array[j];
            array[j] = temp;
            ++i;
            --j;
        }
    }

    public static void reverse(Object[] array) {
        ArrayUtils2.reverseRange(array, 0, array.length);
    }

    /**
     * Backward search from startIndex through startIndex - count + 1 using
     * ObjectHelper.equalsNullSafe. Example: startIndex 4 and count 3 check indexes 4, 3 and 2.
     */
    public static int lastIndexOf(Object[] array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // An empty array returns -1 before startIndex is validated, so any startIndex is accepted
        // there.
        if (array.length == 0) {
            return -1;
        }
        if (startIndex < 0 || startIndex >= array.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        // A count of at most startIndex + 1 keeps endIndex at 0 or above.
        if (count < 0 || count > startIndex + 1) {
            throw new ArgumentOutOfRangeException("count");
        }
        int endIndex = startIndex - count + 1;
        while (startIndex >= endIndex) {
            if (ObjectHelper.equalsNullSafe(value, array[startIndex])) {
                return startIndex;
            }
            --startIndex;
        }
        return -1;
    }

    /**
     * Counts nested array levels of the runtime class, so int[][] gives 2 and a non-array object
     * gives 0.
     */
    public static int getRank(Object array) {
        Class cls = array.getClass();
        int rank = 0;
        while (cls.isArray()) {
            ++rank;
            cls = cls.getComponentType();
        }
        return rank;
    }

    /**
     * For OrderedValue component types, each slot gets a new instance from the public no-argument
     * constructor, and other types keep null slots. A reflection failure, such as a missing public
     * constructor, is rethrown wrapped in RuntimeException.
     */
    public static <T> T[] newArray(Class<T> componentType, int length) {
        boolean hasDefaultConstructor = OrderedValue.class.isAssignableFrom(componentType);
        Object[] array = (Object[]) Array.newInstance(componentType, length);
        if (hasDefaultConstructor) {
            try {
                Constructor<T> ctor = componentType.getConstructor();
                for (int i = 0; i < array.length; ++i) {
                    array[i] = ctor.newInstance();
                }
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return (T[]) array;
    }

    /**
     * Reads elements reflectively so primitive arrays work too; their boxed elements are never
     * null, so a non-empty primitive array gives false.
     */
    private static boolean isAllNull(
            Object array) {
        if (array != null) {
            int i = 0;
            while (i < Array.getLength(array)) {
                if (Array.get(array, i) != null) {
                    return false;
                }
                ++i;
            }
        }
        return true;
    }

    public static void reverseRange(Object[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException((index < 0 ? "index" : "length"));
        }
        if (array.length - index < length) {
            throw new ArgumentOutOfRangeException("length");
        }
        int i = index;
        int j = index + length - 1;
        while (i < j) {
            Object temp = array[i];
            array[i] = array[j];
            array[j] = temp;
            ++i;
            --j;
        }
    }

    public static void clearObjects(Object[] array, int index, int count) {
        Arrays.fill(array, index, index + count, null);
    }

    /**
     * Descends through element 0 of each outer level, so for a jagged array only the first
     * sub-array's length counts. Example: new int[3][5] gives 2 for layer 0 and 4 for layer 1.
     */
    public static int getUpperBound(Object array, int layer) {
        if (array == null) {
            throw new NullReferenceException("array is null");
        }

        // layer must be below the rank, for example 0 or 1 for a two-level array.
        if (layer < 0 || getRank(array) - 1 < layer) {
            throw new ArgumentRangeException("invalid dimension");
        }

        Object iter = array;
        for (int i = 0; i < layer; i++) {
            iter = Array.get(iter, 0);
            // A null first sub-array stops the descent with -1.
            if (iter == null) {
                return -1;
            }
        }
        return Array.getLength(iter) - 1;
    }

}
