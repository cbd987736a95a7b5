/*
 * Wraps a byte stream, peeks at its first bytes to pick a text decoder, and hands those bytes back
 * to readers before passing reads through to the source. The constructor fills a small buffer and
 * checks for byte-order marks and for an XML declaration with an encoding pseudo-attribute. It
 * stores the chosen decoder, UTF-8 by default, for getDecoder. readRaw, readByte, canRead, seek,
 * setPosition and getLength first account for bytes still held in the buffer.
 */
package app.schema.identity;

import app.text.encoding.codecs.CodePageEncoding;
import app.text.encoding.codecs.StrBuilder;
import app.text.encoding.codecs.Utf16Encoding;
import app.text.encoding.codecs.Utf32Encoding;
import app.text.encoding.codecs.Utf8Encoding;
import app.bytes.util.Group;
import app.bytes.util.BufferCopier;
import app.bytes.util.NotSupportedException;
import app.file.stream.AsyncStream;

final class EncodingSniffingReader extends AsyncStream {

  private static DomException invalidEncodingError = new DomException(
      "invalid encoding specification.");
  
  static CodePageEncoding utf8Decoder = new Utf8Encoding(false, true);
  private static CodePageEncoding utf16BeDecoder =  new Utf32Encoding(true, 
      false, true); 
  private static CodePageEncoding utf16LeDecoder =  new Utf16Encoding(true, 
      false, true);
  private static CodePageEncoding utf16LeDecoderNoBom =  new Utf16Encoding(false, 
      false, true);

  /**
   * The buffer starts at six bytes and readByte2 doubles it when more are needed. bytesRead counts
   * the valid bytes and bufferPos marks the next one to hand out, so bytesRead - bufferPos bytes
   * remain to replay.
   */
  private byte[] bytes = new byte[6];
  private int bytesRead;
  private int bufferPos;

  private AsyncStream source;
  private CodePageEncoding decoder;

  public EncodingSniffingReader(AsyncStream stream) {
    this.source = stream;
    this.decoder = utf8Decoder;

    int bytesRead = stream.readRaw(this.bytes, 0, this.bytes.length);
    // A negative count from the source is stored as 0, so the buffer-first checks in the read
    // methods find nothing to replay.
    this.bytesRead = (bytesRead < 0) ? 0 : bytesRead;
    if ((bytesRead == -1) || (bytesRead == 0)) {
      return;
    }

    // Branches that return early leave bufferPos past the bytes they examined. Branches that break
    // reach the end, where bufferPos is reset to 0 so every sniffed byte is replayed.
    int ch0 = readByte2();

    switch (ch0) {
      case 0xEF:
      {
        ch0 = readByte2();
        // When EF is not followed by BB, the reader rewinds so the bytes are read again as data
        // under the default decoder.
        if (ch0 != 0xBB) {
          bufferPos = 0;
          bytes[bufferPos] = (byte)0xEF;
          return;
        }

        ch0 = readByte2();
        if (ch0 == 0xBF)
        {
          // utf-8 signature
          return;
        }
        break;
      }

      case 0xFE:
      {
        ch0 = readByte2();
        if (ch0 == 0xFF) {
          // bigEndian
          this.decoder = new Utf16Encoding(true, false, true);
          return;
        }
        break;
      }

      case 0xFF:
      {
        ch0 = readByte2();
        if (ch0 == 0xFE) {
          // littleEndian
          this.decoder = CodePageEncoding.getUnicode();
          return;
        }
        break;
      }

      case 0:
      {
        ch0 = readByte2();
        if (ch0 == 0) {
          this.decoder = utf16BeDecoder;
          return;
        }
        this.decoder = utf16LeDecoder;
        return;
      }

      case '<':
      {
        ch0 = readByte2();
        if (ch0 == 0) {
          ch0 = readByte2();
          if (ch0 == 0) {
            // UCS_4BE
            this.decoder = CodePageEncoding.getUtf32();
          }
          else {
            // UCS_2BE_UNUSUAL
            this.decoder = CodePageEncoding.getUnicode();
          }
        }
        else if ((this.bytesRead >= 4) && "?xml".equals(readAscii(1, 4))) {
          // The bytes after '<' matched ?xml, so bufferPos moves ahead before the
          // pseudo-attributes are scanned byte by byte.
          bufferPos += 4;
          int ch = readNonWhitespace();
          // A version pseudo-attribute is skipped by scanning to the first '0' plus one more byte.
          // For version="1.0" this stops after the closing quote, so the next non-whitespace byte
          // can start encoding.
          if (ch == 'v') {
            ch0 = ch;
            while (ch0 >= 0) {
              ch0 = readByte2();
              if (ch0 == '0') {
                readByte2(); // skip the byte following '0'
                break;
              }
            }
            ch = readNonWhitespace();
          }
          
          if ((ch == 'e') && 
              "ncoding".equals(readAscii(bufferPos, 7))) {
            bufferPos += 7;
            ch = readNonWhitespace();
            if (ch != '=') {
              throw invalidEncodingError;
            }

            // The opening quote is whatever byte follows '='. The name is collected up to the same
            // byte, and reaching end of stream first throws.
            int quote = readNonWhitespace();

            StrBuilder sb = new StrBuilder();
            ch0 = readByte2();
            while (ch0 != quote) {
              if (ch0 < 0) {
                throw invalidEncodingError;
              }
              sb.appendChar((char)ch0);
              ch0 = readByte2();
            }

            String encoding = sb.toString();
            if (!XmlChars.isValidEncodingName(encoding)) {
              throw invalidEncodingError;
            }
            this.decoder = CodePageEncoding.getEncodingByName(encoding);
          }
        }
        else if ((this.bytesRead >= 10) && "?xml".equals(
            CodePageEncoding.getUnicode().getString(bytes, 2, 8))) {
          // UCS_2LE_NO_BOM
          this.decoder = CodePageEncoding.getUnicode();
        }
        break;
      }

      default:
      {
        if (ch0 == 0) {
          this.decoder = utf16LeDecoderNoBom;
        }
        break;
      }

    }

    bufferPos = 0;
  }

  /**
   * Makes sure bytes up to offset + length are buffered, then restores bufferPos so nothing is
   * consumed, and decodes that range as ASCII. It returns null if the stream ends first, which
   * makes the equals checks false.
   */
  private String readAscii(int offset, int length) {
    int cp = bufferPos;
    while (bufferPos < offset + length) {
      int ch0 = readByte2();
      if (ch0 < 0) {
        return null;
      }
    }

    bufferPos = cp;
    return CodePageEncoding.getAscii().getString(bytes, offset, length);
  }

  /**
   * Returns the next byte masked to 0 to 255, or -1 at end of stream. When the buffer is used up,
   * it copies the valid bytes into a doubled array and requests as many more as the old length. A
   * full six-byte buffer thus becomes a 12-byte array filled from offset 6 with up to 6 bytes.
   */
  private int readByte2() {
    int ch0;

    if (bytesRead > bufferPos) {
      ch0 = bytes[bufferPos++];
    }
    else {
      byte[] newBytes = new byte[bytes.length * 2];
      BufferCopier.copy(Group.wrap(bytes), 0, 
          Group.wrap(newBytes), 0, bytesRead);
      int n = source.readRaw(newBytes, bytesRead, bytes.length);
      if (n == -1 || n == 0) {
        return -1;
      }
      bytesRead += n;
      bytes = newBytes;
      ch0 = bytes[bufferPos++];
    }

    return ch0 & 0xff;
  }

  /**
   * At end of stream, -1 casts to a character outside the whitespace set, so the loop stops and -1
   * is returned.
   */
  private int readNonWhitespace() {
    int ch;
    do {
      ch = readByte2();
    }
    while (
      ((char)ch == '\t') ||
      ((char)ch == '\n') ||
      ((char)ch == '\r') ||
      ((char)ch == ' '));
    return ch;
  }
  
  @Override
  public final void flushBuffer() {
    this.source.flushBuffer();
  }

  @Override
  public final boolean canWrite() {
    return false;
  }

  @Override
  public final int readRaw(byte[] buffer, int offset, int count) {
    // Buffered bytes are served first. With bytesRead 6, bufferPos 3 and count 10, three bytes are
    // copied and 7 are requested from the source; if it returns 4, the result is 7. If the source
    // reports end, the buffered count is returned when nonzero, otherwise the source's negative
    // value.
    if (count <= bytesRead - bufferPos) {
      BufferCopier.copy(
          Group.wrap(bytes), this.bufferPos, 
          Group.wrap(buffer), offset, count);
      this.bufferPos += count;
    }
    else {
      int bytesRead1 = bytesRead - bufferPos;

      if (bytesRead > bufferPos) {
        BufferCopier.copy(
            Group.wrap(bytes), this.bufferPos, 
            Group.wrap(buffer), offset, bytesRead1);
        this.bufferPos += bytesRead1;
      }

      int n = this.source.readRaw(buffer, offset + bytesRead1, count - bytesRead1);
      if (n < 0) {
        return (bytesRead1 > 0) ? bytesRead1 : n;
      }
      return bytesRead1 + n;
    }

    return count;
  }

  @Override
  public final void closeStream() {
    this.source.closeStream();
  }

  @Override
  public final boolean canSeek() {
    return false;
  }

  @Override
  public final void setLength(long value) {
    this.source.setLength(value);
  }

  @Override
  public final boolean canRead() {
    if (bytesRead > bufferPos) {
      return true;
    }
    return this.source.canRead();
  }

  @Override
  public final long getLength() {
    // Subtracts the unread buffered bytes from the source length; for example, 100 with bytesRead
    // 6 and bufferPos 2 gives 96.
    return this.source.getLength() - bytesRead + bufferPos;
  }

  public final CodePageEncoding getDecoder() {
    return this.decoder;
  }

  @Override
  public final long seek(long offset, int origin) {
    int bytesUnread = bytesRead - bufferPos;

    // With origin 1 and an offset inside the unread bytes, returns the buffered byte at that
    // distance without moving bufferPos. Larger offsets go to the source reduced by the unread
    // count.
    if (origin == 1) {
      if (offset < bytesUnread) {
        return bytes[(int)(bufferPos + offset)] & 0xff;
      }
      return this.source.seek(offset - bytesUnread, origin);
    }

    return this.source.seek(offset, origin);
  }

  @Override
  public final void write(byte[] buffer, int offset, int count) {
    throw new NotSupportedException();
  }

  @Override
  public final void setPosition(long value) {
    int bytesUnread = bytesRead;

    // Values below bytesRead land inside the buffer; larger ones position the source at value
    // minus bytesRead.
    if (value < bytesUnread) {
      this.bufferPos = (int)value;
    }
    else {
      this.source.setPosition(value - bytesUnread);
    }
  }

  @Override
  public final long getPosition() {
    return this.source.getPosition();
  }

  @Override
  public final int readByte() {
    if (bytesRead > bufferPos) {
      return bytes[bufferPos++] & 0xff;
    }
    else {
      return this.source.readByte();
    }
  }
}
