package app.system.props;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotSupportedException;
import app.bytes.util.ObjectDisposedException;
import app.file.stream.AsyncStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads raw deflate data (no zlib or gzip header) from another stream and gives the inflated
 * bytes. Mode 1 is decompression, the only mode it has. Closing it closes the inner stream unless
 * it was told to leave that open.
 */
public class InflateStream extends AsyncStream {

    private final AsyncStream base;
    private final boolean leaveOpen;
    private final InputStream input;
    private final Inflater inflater = new Inflater(true);
    private final byte[] chunk = new byte[8192];
    private boolean closed;

    public InflateStream(AsyncStream base, int mode, boolean leaveOpen) {
        if (base == null) {
            throw new ArgumentNullException("compressedStream");
        }
        if (mode != 1) {
            throw new ArgumentOutOfRangeException("mode");
        }
        if (!base.canRead()) {
            throw new ArgumentNullException("compressedStream", "Stream does not support reading.");
        }
        this.base = base;
        this.leaveOpen = leaveOpen;
        this.input = base.asInputStream();
    }

    private void checkOpen() {
        if (this.closed) {
            throw new ObjectDisposedException("DeflateStream");
        }
    }

    @Override
    public int readRaw(byte[] buffer, int offset, int count) {
        checkOpen();
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0 || count < 0 || offset > buffer.length - count) {
            throw new ArgumentOutOfRangeException("offset");
        }
        try {
            while (true) {
                int n = this.inflater.inflate(buffer, offset, count);
                if (n > 0 || count == 0 || this.inflater.finished() || this.inflater.needsDictionary()) {
                    return n;
                }
                if (this.inflater.needsInput()) {
                    int read = this.input.read(this.chunk, 0, this.chunk.length);
                    if (read <= 0) {
                        // The compressed data ended before the last block.
                        return 0;
                    }
                    this.inflater.setInput(this.chunk, 0, read);
                }
            }
        } catch (DataFormatException e) {
            throw new InvalidStateException("The compressed data is not valid: " + e.getMessage());
        } catch (IOException e) {
            throw new InvalidStateException(e.getMessage());
        }
    }

    @Override
    public boolean canRead() {
        return !this.closed;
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
    public void flushBuffer() {
        checkOpen();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException("This stream cannot be written to.");
    }

    @Override
    public long getLength() {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public void setLength(long length) {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public void setPosition(long position) {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public void closeStream() {
        if (!this.closed) {
            this.closed = true;
            this.inflater.end();
            if (!this.leaveOpen) {
                this.base.closeStream();
            }
        }
        super.closeStream();
    }
}
