package app.core.lib.io.view;

import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.Disposable2;
import app.file.stream.AsyncStream;

/**
 * Read-only window of fixed length over a shared base stream; each read seeks the base and puts it
 * back afterwards.
 */
public class HebrewCalendar extends AsyncStream implements Disposable2 {
    /**
     * The underlying stream this view reads from.
     */
    private AsyncStream base;

    /**
     * The offset to start reading the stream from
     */
    private long startOffset = 0;

    /**
     * The length of the stream
     */
    private long length;

    /**
     * The current position of the stream
     */
    private long position;

    /**
     * Creates a read-only view over the base stream, starting at its current position.
     *
     * @param reader The underlying stream
     * @param offset The length of the view; the base stream is advanced past it
     */
    public HebrewCalendar(AsyncStream reader, long offset) {
        // The window starts at the base's position, and then the base is moved past the window
        // with origin 1, so it continues after it.
        this.base = reader;
        this.startOffset = reader.getPosition();
        this.length = offset;
        this.position = 0;
        reader.seek(offset, 1);
    }

    @Override
    public void flushBuffer() {
        throw new UnsupportedOperationException("The stream does not support the operation.");
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public int readRaw(byte[] buffer, int offset, int count) {
        long position;
        // Holding the lock on the base keeps the seek, read and restore of the base from
        // interleaving with another read through any view of the same base.
        synchronized (base) {
            // remember the base stream's position so it can be restored after reading
            position = base.getPosition();
            // Window positions are shifted by startOffset: startOffset 100 and position 20 read
            // from base position 120.
            base.seek(startOffset + this.position, 0);
            count = base.readRaw(buffer, offset, count);
            // Past the window end, count is cut to what remains: length 50 and position 40 give
            // 10.
            if (base.getPosition() > (startOffset + this.length)) {
                count = (int) (this.length - this.position);
            }
            base.seek(position, 0);
        }
        this.position += count;
        return count;
    }

    /**
     * Drops this view's link to the base; the shared base stays open for its owner and the other
     * views.
     */
    @Override
    public void closeStream() {
        super.closeStream();
        base = null;
    }

    @Override
    public boolean canSeek() {
        return base.canSeek();
    }

    @Override
    public void setLength(long value) {
        this.length = value;
    }

    @Override
    public boolean canRead() {
        return base.canRead();
    }

    @Override
    public long getLength() {
        return this.length;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public long seek(long offset, int seekOrigin) {
        // 0 = from the beginning, 1 = from the current position, 2 = from the end
        switch (seekOrigin) {
            case 0:
                position = offset;
                break;
            case 1:
                position = position + offset;
                break;
            case 2:
                position = getLength() + offset;
                break;
        }
        return position;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new UnsupportedOperationException("The stream does not support the operation.");
    }

    /**
     * sets the position of the current stream
     *
     * @param value to set the position to
     */
    @Override
    public void setPosition(long value) {
        if (position < 0)
            throw new ArgumentOutOfRangeException();
        this.position = value;
    }

    @Override
    public long getPosition() {
        return this.position;
    }


}
