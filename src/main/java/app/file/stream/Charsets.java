package app.file.stream;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.Disposable2;
import app.bytes.util.ObjectDisposedException;
import app.text.encoding.codecs.CodePageEncoding;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads the text of a stream. The encoding comes from a byte order mark (UTF-8, UTF-16 LE or BE);
 * without one the bytes are read in the encoding given, or else as UTF-8.
 */
public class Charsets implements Disposable2 {
    private AsyncStream stream;
    private CodePageEncoding encoding;

    public Charsets(AsyncStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
    }

    /**
     * Text without a byte order mark is read in the given encoding.
     */
    public Charsets(AsyncStream stream, CodePageEncoding encoding) {
        this(stream);
        this.encoding = encoding;
    }

    /**
     * Opens the file for reading.
     */
    public Charsets(String path) {
        this(FileHelper.openRead(path));
    }

    /**
     * The rest of the stream from its current position, as text.
     */
    public String readToEnd() {
        if (this.stream == null) {
            throw new ObjectDisposedException("StreamReader");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = this.stream.readRaw(chunk, 0, chunk.length)) > 0) {
            out.write(chunk, 0, n);
        }
        byte[] data = out.toByteArray();
        Charset charset = StandardCharsets.UTF_8;
        int skip = 0;
        if (data.length >= 3 && (data[0] & 255) == 0xEF && (data[1] & 255) == 0xBB && (data[2] & 255) == 0xBF) {
            skip = 3;
        } else if (data.length >= 2 && (data[0] & 255) == 0xFF && (data[1] & 255) == 0xFE) {
            charset = StandardCharsets.UTF_16LE;
            skip = 2;
        } else if (data.length >= 2 && (data[0] & 255) == 0xFE && (data[1] & 255) == 0xFF) {
            charset = StandardCharsets.UTF_16BE;
            skip = 2;
        } else if (this.encoding != null) {
            return this.encoding.getString(data, 0, data.length);
        }
        return new String(data, skip, data.length - skip, charset);
    }

    /**
     * Closes the stream; closing again does nothing.
     */
    public void close() {
        if (this.stream != null) {
            this.stream.closeStream();
            this.stream = null;
        }
    }

    @Override
    public void dispose() {
        this.close();
    }
}
