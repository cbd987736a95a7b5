package app.crypto.primitives;

import app.bytes.util.ArgumentNullException;
import app.file.stream.AsyncStream;

/**
 * Runs a stream's bytes through a transform. Mode 1 writes: the transformed bytes go to the
 * stream, and flushFinalBlock sends the last block. Mode 0 reads: the bytes read from the stream
 * come out transformed, the last block once the stream ends.
 */
public class CipherStream {
    private final AsyncStream stream;
    private final CryptoTransform transform;
    private final int mode;
    private final int blockSize;
    private byte[] pending;
    private int pendingLength;
    private byte[] output = new byte[0];
    private int outputPosition;
    private boolean finalBlockDone;
    private boolean closed;

    public CipherStream(AsyncStream stream, CryptoTransform transform, int mode) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (transform == null) {
            throw new ArgumentNullException("transform");
        }
        this.stream = stream;
        this.transform = transform;
        this.mode = mode;
        this.blockSize = Math.max(1, transform.getInputBlockSize());
        this.pending = new byte[blockSize];
    }

    public void write(byte[] buffer, int offset, int count) {
        if (mode != 1) {
            throw new UnsupportedOperationException("Stream is not writable");
        }
        if (finalBlockDone) {
            throw new UnsupportedOperationException("The final block was already written");
        }
        byte[] out = new byte[count + blockSize];
        while (count > 0) {
            int take = Math.min(count, blockSize - pendingLength);
            System.arraycopy(buffer, offset, pending, pendingLength, take);
            pendingLength += take;
            offset += take;
            count -= take;
            // A full block goes through at once; a partial one waits for more data or the end.
            if (pendingLength == blockSize) {
                int n = transform.transformBlock(pending, 0, blockSize, out, 0);
                stream.write(out, 0, n);
                pendingLength = 0;
            }
        }
    }

    public void flushFinalBlock() {
        if (finalBlockDone) {
            throw new UnsupportedOperationException("FlushFinalBlock() method was already called.");
        }
        finalBlockDone = true;
        byte[] last = transform.transformFinalBlock(pending, 0, pendingLength);
        pendingLength = 0;
        if (mode == 1) {
            stream.write(last, 0, last.length);
        }
    }

    public int read(byte[] buffer, int offset, int count) {
        if (mode != 0) {
            throw new UnsupportedOperationException("Stream is not readable");
        }
        int total = 0;
        while (count > 0) {
            if (outputPosition < output.length) {
                int n = Math.min(count, output.length - outputPosition);
                System.arraycopy(output, outputPosition, buffer, offset, n);
                outputPosition += n;
                offset += n;
                count -= n;
                total += n;
            } else if (finalBlockDone) {
                break;
            } else {
                fill();
            }
        }
        return total;
    }

    // Reads the next block from the stream and transforms it; at the end of the stream the final
    // block is transformed instead.
    private void fill() {
        int n = stream.readRaw(pending, pendingLength, blockSize - pendingLength);
        outputPosition = 0;
        if (n <= 0) {
            output = transform.transformFinalBlock(pending, 0, pendingLength);
            pendingLength = 0;
            finalBlockDone = true;
            return;
        }
        pendingLength += n;
        if (pendingLength < blockSize) {
            output = new byte[0];
            return;
        }
        byte[] out = new byte[blockSize * 2];
        int written = transform.transformBlock(pending, 0, blockSize, out, 0);
        pendingLength = 0;
        output = new byte[written];
        System.arraycopy(out, 0, output, 0, written);
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (mode == 1 && !finalBlockDone) {
            flushFinalBlock();
        }
        stream.closeStream();
        transform.dispose();
    }
}
