/*
 * Slice over a long array, built by SliceFactory for long[] data.
 */
package app.buffer.slice;

final class LongSlice
    extends ObjectSlice
{
    public LongSlice(long[] array, int key, int offset) {
        super(array, key, offset);
    }
}
