package app.file.stream;

import java.util.Arrays;

/**
 * A stream over a growable byte array in memory.
 */
public class ByteAccumulator extends AsyncStream {
    private byte[] buffer;
    private int length;
    private int position;

    public ByteAccumulator() {
        this(0);
    }

    public ByteAccumulator(int capacity) {
        this.buffer = new byte[capacity];
    }

    /**
     * Wraps the data without copying it, positioned at its start; a write past its end moves the
     * content to a larger array.
     */
    public ByteAccumulator(byte[] data) {
        this.buffer = data;
        this.length = data.length;
    }

    @Override
    public void flushBuffer() {
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public int readRaw(byte[] target, int offset, int count) {
        int n = Math.max(0, Math.min(count, this.length - this.position));
        if (n == 0) {
            // at or past the end (a seek may go there): nothing is read
            return 0;
        }
        System.arraycopy(this.buffer, this.position, target, offset, n);
        this.position += n;
        return n;
    }

    @Override
    public void write(byte[] source, int offset, int count) {
        ensureCapacity(this.position + count);
        System.arraycopy(source, offset, this.buffer, this.position, count);
        this.position += count;
        if (this.position > this.length) {
            this.length = this.position;
        }
    }

    /**
     * Origin 0 counts from the start, 1 from the position, 2 from the end.
     */
    @Override
    public long seek(long offset, int origin) {
        long base = origin == 0 ? 0 : origin == 1 ? this.position : this.length;
        this.position = (int) (base + offset);
        return this.position;
    }

    @Override
    public void setLength(long value) {
        ensureCapacity((int) value);
        if (value > this.length) {
            Arrays.fill(this.buffer, this.length, (int) value, (byte) 0);
        }
        this.length = (int) value;
        if (this.position > this.length) {
            this.position = this.length;
        }
    }

    @Override
    public long getLength() {
        return this.length;
    }

    @Override
    public void setPosition(long value) {
        this.position = (int) value;
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    /**
     * A copy of the bytes held, whatever the position.
     */
    public byte[] toByteArray() {
        return Arrays.copyOf(this.buffer, this.length);
    }

    public byte[] toArray() {
        return toByteArray();
    }

    private void ensureCapacity(int size) {
        if (size > this.buffer.length) {
            this.buffer = Arrays.copyOf(this.buffer, Math.max(size, this.buffer.length * 2));
        }
    }

    /**
     * The whole content of in, read into a new accumulator positioned at its start; null for a
     * null input. The input is closed.
     */
    public static ByteAccumulator wrapStream(java.io.InputStream in) throws java.io.IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteAccumulator result = new ByteAccumulator();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                result.write(chunk, 0, n);
            }
            result.setPosition(0);
            return result;
        } finally {
            in.close();
        }
    }
}
