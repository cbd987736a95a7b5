package app.file.stream;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.NotSupportedException;

/**
 * Reads another stream through a buffer of the given size, so that small reads do not each go
 * to it. Closing closes the inner stream.
 */
public class BufferedCodec extends AsyncStream {
    private AsyncStream inner;
    private final byte[] buffer;
    private int count;
    private int pos;
    private long position;

    public BufferedCodec(AsyncStream inner, int bufferSize) {
        if (inner == null) {
            throw new ArgumentNullException("stream");
        }
        if (bufferSize <= 0) {
            throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
        }
        this.inner = inner;
        this.buffer = new byte[bufferSize];
    }

    @Override
    public int readRaw(byte[] destination, int offset, int size) {
        int n = 0;
        while (n < size) {
            if (this.pos == this.count) {
                // A large request skips the buffer once it is empty.
                if (size - n >= this.buffer.length) {
                    int direct = this.inner.readRaw(destination, offset + n, size - n);
                    if (direct <= 0) {
                        break;
                    }
                    n += direct;
                    continue;
                }
                this.count = Math.max(0, this.inner.readRaw(this.buffer, 0, this.buffer.length));
                this.pos = 0;
                if (this.count == 0) {
                    break;
                }
            }
            int chunk = Math.min(size - n, this.count - this.pos);
            System.arraycopy(this.buffer, this.pos, destination, offset + n, chunk);
            this.pos += chunk;
            n += chunk;
        }
        this.position += n;
        return n;
    }

    @Override
    public int readByte() {
        if (this.pos == this.count) {
            this.count = Math.max(0, this.inner.readRaw(this.buffer, 0, this.buffer.length));
            this.pos = 0;
            if (this.count == 0) {
                return -1;
            }
        }
        this.position++;
        return this.buffer[this.pos++] & 255;
    }

    @Override
    public void closeStream() {
        if (this.inner != null) {
            this.inner.closeStream();
            this.inner = null;
        }
        super.closeStream();
    }

    @Override
    public void flushBuffer() {
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public long getLength() {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException("The stream does not support seeking.");
    }

    @Override
    public void write(byte[] source, int offset, int size) {
        throw new NotSupportedException("The stream does not support writing.");
    }
}
