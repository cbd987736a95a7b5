package app.system.props.io;

import app.file.stream.AsyncStream;

import java.io.OutputStream;

/**
 * A java.io.OutputStream writing to an AsyncStream.
 */
public class StreamWriterAdapter extends OutputStream {
    private final AsyncStream stream;

    public StreamWriterAdapter(AsyncStream stream) {
        this.stream = stream;
    }

    @Override
    public void write(int value) {
        this.stream.writeByte((byte) value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        this.stream.write(buffer, offset, count);
    }

    @Override
    public void flush() {
        this.stream.flushBuffer();
    }

    @Override
    public void close() {
        this.stream.closeStream();
    }
}
