/*
 * Buffers text written as strings, char arrays or single chars in a char buffer, encodes it with a
 * code-page encoding into a byte buffer, and writes those bytes to an AsyncStream. When the char
 * buffer fills, flushCharBuffer first pushes out any encoded bytes through flushBytes, which adds
 * the encoding's preamble before the first nonempty byte write, then encodes the pending chars.
 * flush encodes everything pending and flushes the stream, while releaseWriter flushes, closes the
 * stream and drops the buffers. Once closed, every write fails in ensureNotClosed, and with
 * auto-flush on each write ends in flush.
 */
package app.file.stream;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.BufferCopier;
import app.bytes.util.ObjectDisposedException;
import app.text.encoding.codecs.CodePageEncoding;

public class BufferedCipherStream extends TextWriter {
    /**
     * Shared writer over the empty stream; its requested buffer size of 1 is raised to 256 by
     * initialize.
     */
    public static BufferedCipherStream DEFAULT = new BufferedCipherStream(AsyncStream.emptyStream,
            CodePageEncoding.getUtf8NoBom(), 1);

    private boolean autoFlush;

    private CodePageEncoding encoding;
    private char[] charBuffer;
    private boolean closed;
    private boolean closing;
    private int byteCount;
    private byte[] byteBuffer;
    /**
     * Set once the preamble has been emitted, or at construction when a seekable stream already
     * holds data, so the preamble never lands in the middle of content.
     */
    private boolean preambleWritten;
    private int charCount;
    private AsyncStream stream;

    public BufferedCipherStream(AsyncStream stream) {
        this(stream, CodePageEncoding.getUtf8NoBom(), 1024);
    }

    public BufferedCipherStream(AsyncStream stream, CodePageEncoding encoding) {
        this(stream, encoding, 1024);
    }

    // Creates a new StreamWriter for the given stream. The
    // character encoding is set by encoding and the buffer size,
    // in number of 16-bit characters, is set by bufferSize.
    //
    public BufferedCipherStream(AsyncStream stream, CodePageEncoding encoding, int bufferSize) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }

        if (bufferSize <= 0) {
            throw new ArgumentOutOfRangeException("bufferSize");
        }

        if (!stream.canWrite()) {
            throw new ArgumentRangeException("Can not write to stream");

        }
        this.stream = stream;
        initialize(encoding, bufferSize);
    }

    /**
     * The preamble goes out only with the first nonempty batch of bytes, so a writer that never
     * produces bytes writes none; resetting byteCount lets the byte buffer be refilled from offset
     * zero.
     */
    private void flushBytes() {
        if (!preambleWritten) {
            if (byteCount > 0) {
                byte[] preamble = encoding.getPreamble();
                if (preamble.length > 0) {
                    stream.write(preamble, 0, preamble.length);
                }
                preambleWritten = true;
            }
        }

        stream.write(byteBuffer, 0, byteCount);
        byteCount = 0;
    }


    private void encodeChars(char[] chars, int index, int count) {
        int copyCount;
        while (count > 0) {
            // Free room left in the char buffer; when it is zero, the buffered chars are encoded
            // to make room before copying more.
            copyCount = charBuffer.length - charCount;
            if (copyCount == 0) {
                flushCharBuffer();
                copyCount = charBuffer.length - charCount;
            }
            if (copyCount > count) {
                copyCount = count;
            }

            // Offsets and lengths are given in bytes, two per char.
            BufferCopier.copy(Group.wrap(chars), index << 1, Group.wrap(charBuffer), charCount << 1, copyCount << 1);

            count -= copyCount;
            index += copyCount;
            charCount += copyCount;

        }

    }


    private void initialize(CodePageEncoding encoding, int bufferSize) {
        this.encoding = encoding;
        byteCount = 0;
        charCount = 0;

        // The char buffer holds at least 256 characters.
        int minBufferSize = 256;
        if (bufferSize < minBufferSize) {
            bufferSize = minBufferSize;
        }

        charBuffer = new char[bufferSize];
        // Sized by getMaxByteCount so that a full char buffer always fits once encoded, since
        // flushCharBuffer empties the byte buffer before it encodes.
        byteBuffer = new byte[encoding.getMaxByteCount(bufferSize)];

        // A seekable stream that already has content is treated as if the preamble were already
        // there.
        if (stream.canSeek()) {
            if (stream.getLength() > 0) {
                preambleWritten = true;
            }
        }
    }


    private void ensureNotClosed() {
        if (closed) {
            throw new ObjectDisposedException("StreamWriter");
        }
    }

    private void flushCharBuffer() {
        if (byteCount > 0) {
            flushBytes();
        }

        int charBufferCharCount = charCount;
        // A trailing high surrogate is kept back until its low half arrives, unless the writer is closing.
        if (charBufferCharCount > 0 && !closing && Character.isHighSurrogate(charBuffer[charBufferCharCount - 1])) {
            charBufferCharCount--;
        }
        if (charBufferCharCount > 0) {
            // encodeInto writes at byteCount, which the flushBytes call above has reset to zero,
            // and returns the number of bytes produced.
            int len = encoding.encodeInto(charBuffer, 0, charBufferCharCount, byteBuffer, byteCount);
            byteCount += len;
            // With a full 256-char buffer ending in a high surrogate, 255 chars are encoded,
            // charCount drops to 1 and that surrogate moves to index 0 so its low half is appended
            // after it.
            charCount -= charBufferCharCount;
            if (charCount > 0) {
                charBuffer[0] = charBuffer[charBufferCharCount];
            }
        }

    }

    // Sets whether the writer flushes its buffer to the underlying
    // stream after every write.
    public void setAutoFlush(boolean value) {
        autoFlush = value;
        // Turning auto-flush on pushes out anything buffered before the change.
        if (value) {
            flush();
        }
    }

    @Override
    public void finish() {
        releaseWriter(true);
    }

    // Gets the underlying stream that interfaces with a backing store.
    public AsyncStream getStream() {
        return stream;
    }

    @Override
    public void flush(){
        ensureNotClosed();

        flushCharBuffer();

        // The stream's own buffer is flushed only when this call actually wrote bytes.
        if (byteCount > 0) {
            flushBytes();
            stream.flushBuffer();
        }
    }


    @Override
    protected final void releaseWriter(boolean disposing) {
        RuntimeException e = null;
        // closing is set before flush so that a trailing high surrogate is encoded rather than
        // held back. The first exception from flush or closeStream is kept and rethrown only after
        // the stream is closed and the buffers dropped.
        if (! closed && disposing && stream != null) {
            closing = true;
            try {
                this.flush();
            } catch (RuntimeException e1) {
                e = e1;
            }
            closed = true;
            try {
                stream.closeStream();
            } catch (RuntimeException e2) {
                if (e == null) {
                    e = e2;
                }
            }
        }

        stream = null;
        byteBuffer = null;
        encoding = null;
        charBuffer = null;

        if (e != null) {
            throw e;
        }

    }

    @Override
    public void writeString(String str) {
        ensureNotClosed();

        // A null string writes nothing but still triggers auto-flush.
        if (str != null) {
            int count = str.length();
            int index = 0;
            int copyCount;
            while (count > 0) {
                copyCount = charBuffer.length - charCount;
                if (copyCount == 0) {
                    flushCharBuffer();
                    copyCount = charBuffer.length - charCount;
                }

                if (copyCount > count) {
                    copyCount = count;
                }

                for (int i = 0; i < copyCount; i++) {
                    char ch = str.charAt(index + i);
                    charBuffer[charCount + i] = ch;
                }
                count -= copyCount;
                index += copyCount;
                charCount += copyCount;
            }

        }

        if (autoFlush) {
            this.flush();
        }
    }

    @Override
    public void writeChars(char[] buffer, int index, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "< 0");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "< 0");

        }
        // Written as a subtraction so that a large index plus count cannot overflow int; both
        // terms are already known to be nonnegative.
        if (index > buffer.length - count) {
            throw new ArgumentRangeException("index + count > buffer.Length");

        }

        ensureNotClosed();

        encodeChars(buffer, index, count);

        if (autoFlush) {
            this.flush();
        }

    }

    @Override
    public CodePageEncoding getResult() {
        return encoding;
    }

    @Override
    public void writeChar(char ch) {
        ensureNotClosed();

        // A single char needs only one free slot, so the buffer is encoded only when it is
        // completely full.
        if (charCount >= charBuffer.length) {
            flushCharBuffer();
        }
        charBuffer[charCount++] = ch;

        if (autoFlush) {
            this.flush();
        }
    }
}
