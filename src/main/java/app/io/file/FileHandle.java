package app.io.file;

import app.file.stream.IoException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * An open file with a position, read and written in place. The mode is that of
 * java.io.RandomAccessFile: "r" or "rw". Failures come as IoException.
 */
public class FileHandle {
    private final RandomAccessFile file;
    private boolean closed;
    private boolean created;

    public FileHandle(File file, String mode) {
        try {
            this.file = new RandomAccessFile(file, mode);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    /**
     * The buffer size is the caller's; reads and writes go straight to the file.
     */
    public FileHandle(File file, String mode, int bufferSize) {
        this(file, mode);
    }

    /**
     * Marks that opening the handle created the file.
     */
    public void setCreated(boolean created) {
        this.created = created;
    }

    public boolean isClosed() {
        return this.closed;
    }

    /**
     * Returns -1 at the end of the file.
     */
    public int read(byte[] buffer, int offset, int count) {
        try {
            return this.file.read(buffer, offset, count);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    /**
     * The byte as 0 to 255, or -1 at the end of the file.
     */
    public int readByte() {
        try {
            return this.file.read();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    public void write(byte value) {
        try {
            this.file.write(value);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    public void write(byte[] buffer, int offset, int count) {
        try {
            this.file.write(buffer, offset, count);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    public void seek(long position) {
        try {
            this.file.seek(position);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    public long getPosition() {
        try {
            return this.file.getFilePointer();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    public long getLength() {
        try {
            return this.file.length();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    public void setLength(long length) {
        try {
            this.file.setLength(length);
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        }
    }

    /**
     * Writes go straight to the file, so nothing is held back here.
     */
    public void flush() {
    }

    public void close() {
        try {
            this.file.close();
        } catch (IOException e) {
            throw new IoException(e.getMessage(), e);
        } finally {
            this.closed = true;
        }
    }
}
