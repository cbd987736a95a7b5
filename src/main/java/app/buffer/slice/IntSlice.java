/*
 * Slice over an int array, built by SliceFactory for int[] data.
 */
package app.buffer.slice;

final class IntSlice
    extends ObjectSlice
{
    public IntSlice(int[] array, int key, int offset) {
        super(array, key, offset);
    }
}
