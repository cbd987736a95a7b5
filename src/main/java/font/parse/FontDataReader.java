/*
 * Reads big-endian integers, 16.16 fixed values, four-byte tags and encoded strings from a stream
 * opened on a FontSource at construction. Each numeric read pulls exactly the bytes it needs
 * through readRaw and throws EndOfStreamException on a short read, so callers get either a whole
 * value or an exception. seek and getPosition let a parser jump into a table and come back, and
 * dispose closes the stream only for seekable sources.
 */
package font.parse;

import app.bytes.util.Disposable2;

final class FontDataReader implements Disposable2 {
    private app.file.stream.AsyncStream   stream;
    private FontSource  source;

    public FontDataReader(FontSource  source) {

        this.stream = source.openStream();
        this.source = source;
    }

    /**
     * With endOfStringExpected true a short read is accepted and the unread tail of the buffer
     * stays zero; with false, getting fewer than length bytes throws. A zero length reads nothing.
     */
    public final String readBytesAsString(int length, String encodingName, boolean endOfStringExpected) {
        byte[]  result = new byte[length];
        if (length != 0) {
            int  l = stream.readRaw(result, 0, length);
            if (!endOfStringExpected && (l == 0 || l < length)) {
                throw new app.file.stream.EndOfStreamException();
            }
        }
        if ("big5".equals(encodingName)) {
            // zero bytes are dropped before decoding
            byte[] tmp = new byte[length];
            int cc = 0;
            byte b;
            for(int i=0;i< length; i++)
               {
                   b= result[i];
                   if (b != 0) {
                        tmp[cc] = b;
                        cc += 1;
                    }
               }
            final app.text.encoding.codecs.CodePageEncoding inst = app.text.encoding.codecs.CodePageEncoding.getEncodingByName(encodingName);
            // Only the first cc bytes of tmp are decoded, so bytes 41 00 42 give cc = 2 and decode
            // as 41 42.
            return inst.getString(tmp,0,cc);
        }
        else {

            final app.text.encoding.codecs.CodePageEncoding inst = app.text.encoding.codecs.CodePageEncoding.getEncodingByName(encodingName);

            return inst.decodeToString(result);
        }

    }
    public final long getPosition() {
        return stream.getPosition();
    }
    public final int readUShort() {
        final byte[] buffer = new byte[2];

        int l = this.stream.readRaw(buffer, 0, 2);
        if (l == 0 || l < 2) {
            throw new app.file.stream.EndOfStreamException();
        }
        // Big-endian: bytes 01 02 give 258. Masking with 0xFF stops bytes of 0x80 or more from
        // sign-extending.
        return ((buffer[0] & 0xFF) << 8) + (buffer[1] & 0xFF);
    }
    public final TableDirectory  readTableDirectory() {

        // Header fields come in file order: version as four bytes, then numTables, searchRange,
        // entrySelector and rangeShift as two bytes each, twelve bytes in all.
        final long  version = this.readUInt();
        return  new TableDirectory(
                    version,
                    readUShort(),
                    readUShort(),
                    readUShort(),
                    readUShort());
    }
    public final  float  readFixed() {

        // The signed integer part is read first, because Java evaluates operands left to right,
        // and the fraction is added over 65536. Bytes 00 01 80 00 give 1 + 32768/65536 = 1.5.
        return (float) readShort() +  ((readUShort() &  0xFFFF)) / 65536f;
    }
    public final long  readUInt() {
        final byte[] buffer = new byte[4];

        int l = this.stream.readRaw(buffer, 0, 4);
        if (l == 0 || l < 4) {
            throw new app.file.stream.EndOfStreamException();
        } else {
            int u0 = (buffer[0] & 0xFF) << 24;
            int u1 = (buffer[1] & 0xFF) << 16;
            int u2 = (buffer[2] & 0xFF) << 8;
            int u3 = buffer[3] & 0xFF;
            // The shifted bytes are summed as an int, which goes negative when the top byte is
            // 0x80 or more. The long mask applies to the whole sum and restores the unsigned
            // value; bytes 00 01 00 00 give 65536.
            return (u0 + u1) + u2 + u3 & 0xFFFFFFFFL;
        }
    }
    public final  short  readShort() {
        return  (short) (readUShort() &  0xFFFF);
    }
    public final  String  readString(int length, String encodingName) {

        return readBytesAsString(length, encodingName, false);
    }

    @Override
    public final void dispose() {
        // For sources that are not seekable the stream is left open after dispose.
        if (source.isSeekable()) {
            this.stream.closeStream();
        }
    }
    /**
     * The length argument is not used; exactly four bytes are read and decoded as ASCII.
     */
    public final String readTag(int  ignoredExpectedLength) {
        byte[] buffer = new byte[4];

        int l = this.stream.readRaw(buffer, 0, 4);
        if (l == 0 || l < 4) {
            throw new app.file.stream.EndOfStreamException();
        } else {
            final app.text.encoding.codecs.CodePageEncoding enc = app.text.encoding.codecs.CodePageEncoding.getAscii();

            String  str = enc.decodeToString(buffer);

            return str;
        }
    }
    /**
     * Passes 0 as the origin argument of the stream's seek; NameTableParser hands it offsets
     * computed from the source's file positions.
     */
    public final void seek(long offset) {

        stream.seek(offset, 0);
    }
}
