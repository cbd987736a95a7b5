/*
 * Slice over a byte array, built by SliceFactory for byte[] data.
 */
package app.buffer.slice;

final class ByteSlice
    extends ObjectSlice
{
    public ByteSlice(byte[] array, int key, int offset) {
        super(array, key, offset);
    }
}
