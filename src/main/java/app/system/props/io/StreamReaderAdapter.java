package app.system.props.io;

import app.file.stream.AsyncStream;

import java.io.InputStream;

/**
 * A java.io.InputStream reading from an AsyncStream.
 */
public class StreamReaderAdapter extends InputStream {
    private final AsyncStream stream;

    public StreamReaderAdapter(AsyncStream stream) {
        this.stream = stream;
    }

    @Override
    public int read() {
        return this.stream.readByte();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (count == 0) {
            return 0;
        }
        int n = this.stream.readRaw(buffer, offset, count);
        // AsyncStream reports the end with 0 bytes read, InputStream with -1.
        return n > 0 ? n : -1;
    }

    @Override
    public void close() {
        this.stream.closeStream();
    }
}
