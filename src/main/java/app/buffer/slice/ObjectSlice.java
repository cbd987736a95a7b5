/*
 * Common base for the primitive-array slices, forwarding construction to GenericSlice.
 */
package app.buffer.slice;

public abstract class ObjectSlice
    extends GenericSlice<Object>
{
    protected ObjectSlice(Object store, int key, int offset)
    {
        super(store, key, offset);
    }
}
