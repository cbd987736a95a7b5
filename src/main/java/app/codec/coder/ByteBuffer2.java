/*
 * Fixed-size byte array of context bytes, each read by RangeDecoder.decodeBit as a state index
 * plus one bit.
 */
package app.codec.coder;

public final class ByteBuffer2 {

    private int size = 0;
    public byte[] data;

    public ByteBuffer2(int size) {
        this.size = size;
        this.data = new byte[this.size];
        this.clear();
    }

    private void clear() {
        for (int i = 0; i < size; i++) {
            this.data[i] = (byte) 0;
        }
    }

    /**
     * Stores v as the state index with the low bit cleared.
     */
    public final void setShifted(int pos, int v, int n) {
        data[pos] = (byte) (v << 1);
    }

}
