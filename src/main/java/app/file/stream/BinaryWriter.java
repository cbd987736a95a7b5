/*
 * Writes raw byte blocks to an AsyncStream that it owns, and closes that stream on close or
 * dispose. write checks the closed flag before passing data through. getStream flushes first, so a
 * caller reading the stream sees every byte written so far. A shared defaultInstance is built at
 * class load on AsyncStream.emptyStream with the UTF-8 encoding.
 */
package app.file.stream;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Disposable2;
import app.bytes.util.ObjectDisposedException;
import app.text.encoding.codecs.CodePageEncoding;

public class BinaryWriter implements Disposable2 {
  private boolean closed;

  private AsyncStream stream;

  private byte[] buffer;

  private CodePageEncoding encoding;

  public static BinaryWriter defaultInstance;

  static {
    BinaryWriter.defaultInstance = new BinaryWriter();
  }

  protected BinaryWriter() {
    this(AsyncStream.emptyStream, CodePageEncoding.getUtf8WithBom());
    return;
  }

  public BinaryWriter(AsyncStream output) {
    this(output, CodePageEncoding.getUtf8WithBom());
    return;
  }

  public BinaryWriter(AsyncStream output, CodePageEncoding enc) {
    super();
    if (output == null) {
      throw new ArgumentNullException("output");
    }
    if (enc == null) {
      throw new ArgumentNullException("encoding");
    }
    // A stream that cannot write is rejected here rather than failing on the first write call.
    if (!output.canWrite()) {
      throw new ArgumentRangeException("Stream does not support writing or already closed.");
    }

    this.stream = output;
    this.encoding = enc;
    this.buffer = new byte[16];

    return;
  }

  /**
   * Only the buffer and encoding are cleared; the stream reference is kept, so seek and write rely
   * on the closed flag to refuse work.
   */
  private void release(boolean disposing) {
    // Dispose stream
    if (stream != null) {
      stream.closeStream();
    }
    this.buffer = null;
    this.encoding = null;
    this.closed = true;

    return;
  }

  public AsyncStream getStream() {
    flush();
    return stream;
  }

  public void close() {
    release(true);

    return;
  }

  /**
   * Delegates to the stream and returns the position the stream reports.
   */
  public long seek(int offset, int origin) {
    if (closed) {
      throw new ObjectDisposedException("BinaryWriter",
          "Cannot seek a closed BinaryWriter");
    }
    return stream.seek(offset, origin);
  }

  // --------------------------------------------------------------------------
  // Write Block
  // --------------------------------------------------------------------------

  public void flush() {
    stream.flushBuffer();
    return;
  }

  public void write(byte[] data, int offset, int count) {
    if (closed) {
      throw new ObjectDisposedException("BinaryWriter",
          "Cannot write to a closed BinaryWriter");
    }
    if (data == null) {
      throw new ArgumentNullException("buffer");
    }
    stream.write(data, offset, count);

    return;
  }

  @Override
  public void dispose() {
    release(true);
  }

  public void writeBytes(byte[] data) {
    stream.write(data, 0, data.length);
  }
}
