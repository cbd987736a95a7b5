/*
 * Wraps a data object with a registry key and an offset, and lets SliceFactory choose the concrete
 * subclass. The key comes from WeakIdRegistry when data is non-null and is 0 otherwise; equality
 * and hashing use the data's identity and the offset, not the key.
 */
package app.buffer.slice;

public abstract class Slice
{
    /**
     * Built from null data, so it is an EmptySlice with key 0 and offset 0.
     */
    public static final Slice EMPTY = Slice.of(null);
    private final int key, offset;
    private Object data;

    protected Slice(Object data, int key, int offset)
    {
        this.data = data;
        this.key = key;
        this.offset = offset;
    }

    public static Slice of(Object data)
    {
        return Slice.ofOffset(data, 0);
    }

    public static Slice ofOffset(Object data, int offset)
    {
        int key = data == null ? 0 : WeakIdRegistry.register(data);
        return SliceFactory.create(data, key, offset);
    }

    public static long packLong(int key, int offset) {
        // The key fills the high 32 bits and the offset the low 32; key 1 with offset 5 gives
        // 0x0000000100000005.
        return (((long) key) << 32) | (long) offset;
    }

    public int getKey() {
        return key;
    }

    public long packed() {
        return Slice.packLong(
                this.getKey(),
                this.getOffset()
        );
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || this.getClass() != obj.getClass())
            return false;

        Slice slice = (Slice) obj;
        return this.offset == slice.offset && this.data == slice.data;
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(this.data) + this.offset;
    }
}
