/*
 * Slice for any non-null data, rejecting null data and negative key or offset.
 */
package app.buffer.slice;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;

class GenericSlice<T>
    extends Slice
{
    public GenericSlice(Object array, int key, int offset)
    {
        super(array, key, offset);
        // The checks run after the superclass has stored the values, so a bad argument still
        // throws before the instance is returned.
        if (array == null) {
            throw new ArgumentNullException("data");
        }
        if (key < 0) {
            throw new ArgumentRangeException("key should be positive");
        }
        if (offset < 0) {
            throw new ArgumentRangeException("offset should be positive");
        }
    }
}
