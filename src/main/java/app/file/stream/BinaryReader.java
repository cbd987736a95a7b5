/*
 * Reads little-endian integers, single bytes and raw byte blocks from an AsyncStream, and takes
 * ownership of that stream. Fixed-size reads go through ensureAvailable, which fills the start of
 * a small shared scratch buffer and throws at end of stream. read and readBytes pass the caller's
 * arrays straight to the stream. close and dispose both run release, which closes the stream and
 * nulls the fields, so every later read fails with ObjectDisposedException.
 */
package app.file.stream;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.BufferCopier;
import app.bytes.util.Disposable2;
import app.bytes.util.ObjectDisposedException;
import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CodePageEncoding;

public class BinaryReader implements Disposable2 {
  private boolean closed;

  private AsyncStream stream;

  private byte[] buffer;

  private ByteToCharDecoder decoder;

  private char[] charBuffer;

  private CodePageEncoding encoding;

  public BinaryReader(AsyncStream source) {
    this(source, CodePageEncoding.getUtf8WithBom());
    return;
  }

  public BinaryReader(AsyncStream source, CodePageEncoding enc) {
    super();
    if (source == null || enc == null) {
      throw new ArgumentNullException("Input or Encoding is a null reference.");
    }
    if (!source.canRead()) {
      throw new ArgumentRangeException("The stream doesn't support reading.");
    }
    this.stream = source;
    this.encoding = enc;
    this.decoder = enc.createDecoder();
    // The scratch buffer holds at least 16 bytes, or more if one character of the encoding can
    // need more, and it bounds the largest fixed-size read.
    this.buffer = new byte[Math.max(16, enc.getMaxByteCount(1))];
  }

  private void release(boolean disposing) {
    // Dispose stream
    if (stream != null) {
      stream.closeStream();
    }
    closed = true;
    buffer = null;
    encoding = null;
    stream = null;
    charBuffer = null;

    return;
  }

  /**
   * Loops because readRaw may return fewer bytes than asked; a return of 0 means the stream ended
   * before count bytes arrived, which throws EndOfStreamException and leaves the partial bytes in
   * buffer.
   */
  private void ensureAvailable(int count) {
    if (count > buffer.length) {
      throw new ArgumentOutOfRangeException("numBytes");
    }
    if (closed) {
      throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
    }
    if (stream == null) {
      throw new IoException("Stream is invalid");
    }
    int offset = 0, n;
    while (offset < count) {
      n = stream.readRaw(buffer, offset, count - offset);
      if (n == 0) {
        throw new EndOfStreamException();
      }
      offset = offset + n;
    }

    return;
  }

  public AsyncStream getStream() {
    return stream;
  }

  public void close() {
    release(true);
    this.closed = true;

    return;
  }

  /**
   * Validates the arguments and makes one readRaw call, so the result can be less than count; a
   * closed reader is detected through its nulled stream.
   */
  public int read(byte[] data, int offset, int count) {
    if (stream == null) {
      if (closed) {
        throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
      }
      throw new IoException("Stream is invalid");
    }

    if (data == null) {
      throw new ArgumentNullException("buffer is null");
    }
    if (offset < 0) {
      throw new ArgumentOutOfRangeException("index is less than 0");
    }
    if (count < 0) {
      throw new ArgumentOutOfRangeException("count is less than 0");
    }
    if (data.length - offset < count) {
      throw new ArgumentRangeException("buffer is too small");
    }
    return stream.readRaw(data, offset, count);
  }

  public int readUInt16() {
    ensureAvailable(2);
    // little-endian: low byte first
    int low = buffer[0] & 0xff;
    // Example: bytes 0x34 then 0x12 give 0x1234, which is 4660; masking with 0xff keeps sign
    // extension out of the result.
    return (buffer[1] & 0xff) << 8 | low;
  }

  @Override
  public void dispose() {
    release(true);
  }

  public byte[] readBytes(int count) {
    byte[] result;
    int c, offset;

    if (stream == null) {
      if (closed) {
        throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
      }
      throw new IoException("Stream is invalid");
    }
    if (count < 0) {
      throw new ArgumentOutOfRangeException("count is less than 0");
    }

    // Unlike the fixed-size reads, running out of data is not an error here: if count is 10 and
    // only 4 bytes remain, the loop stops on the zero read and a 4-byte copy is returned.
    result = new byte[count];
    for (offset = 0; offset < count; offset += c) {
      c = stream.readRaw(result, offset, count - offset);
      if (c == 0) {
        break;
      }
    }

    if (offset != count) {
      byte[] copy = new byte[offset];
      BufferCopier.copy(Group.wrap(result), 0, Group.wrap(copy), 0, offset);
      return copy;
    }

    return result;
  }

  public byte readByte() {
    ensureAvailable(1);
    // Returned as a signed Java byte, so 0xff comes back as -1.
    return buffer[0];
  }
}
