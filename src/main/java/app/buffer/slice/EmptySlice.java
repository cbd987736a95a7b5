/*
 * Slice for absent data; every instance shares one private marker object.
 */
package app.buffer.slice;

final class EmptySlice extends Slice {
    private static final Object marker = new Object();

    public EmptySlice(int key, int offset) {
        super(marker, key, offset);
    }
}
