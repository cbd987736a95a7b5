/*
 * Slice over a short array, built by SliceFactory for short[] data.
 */
package app.buffer.slice;

final class ShortSlice
    extends ObjectSlice
{
    public ShortSlice(short[] array, int key, int offset) {
        super(array, key, offset);
    }
}
