/*
 * Picks the Slice subclass for a data object: EmptySlice for invalid input, a dedicated class for
 * byte, short, int and long arrays, and GenericSlice for anything else.
 */
package app.buffer.slice;

final class SliceFactory
{
    public static Slice create(Object source, int key, int offset)
    {
        if (source == null || key < 0 || offset < 0) {
            // Missing data or a negative key or offset gives an empty slice
            return new EmptySlice(key, offset);
        }

        // Each test matches one exact array type, so an Object[] or char[] falls through to
        // GenericSlice.
        if (source instanceof byte[]) {
            return new ByteSlice((byte[]) source, key, offset);
        } else if (source instanceof short[]) {
            return new ShortSlice((short[]) source, key, offset);
        } else if (source instanceof int[]) {
            return new IntSlice((int[]) source, key, offset);
        } else if (source instanceof long[]) {
            return new LongSlice((long[]) source, key, offset);
        }

        return new GenericSlice<>(source, key, offset);
    }
}
