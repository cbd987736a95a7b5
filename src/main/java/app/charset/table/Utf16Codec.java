/*
 * Converts between chars and bytes for code page 51936, handing the work to a new Utf16Decoder or
 * Utf16Encoder on each call, so no coder state carries over between calls. The array-returning
 * methods check their arguments and size a scratch buffer with getMaxCharCount or getMaxByteCount.
 * They then fill it through decodeInto or encodeInto and copy just the written length into the
 * result. The count methods ask a new coder for its estimate instead of converting.
 */
package app.charset.table;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CharToByteEncoder;
import app.text.encoding.codecs.CodePageEncoding;

/**
 * Encoder/decoder registered under code page 51936.
 */
public class Utf16Codec extends CodePageEncoding {

    /**
     * Creates a new instance of the encoding for code page 51936.
     */
    public Utf16Codec() {
        super(51936);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) throw new ArgumentNullException("bytes");
        // Index may equal bytes.length, which allows an empty range ending at the array's end.
        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || index + count > bytes.length)
            throw new ArgumentOutOfRangeException("count");

        // A new decoder does the counting, so the result never depends on earlier calls.
        return this.createDecoder().maxCharCount(bytes, index, count, true);
    }

    @Override
    public char[] decode(byte[] bytes) {
        if (bytes == null) throw new ArgumentNullException("bytes");
        return this.decodeChars(bytes, 0, bytes.length);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null) throw new ArgumentNullException("chars");
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException("count");

        // Byte counting uses the CharToByteEncoder from createNativeDecoder, which is a new
        // Utf16Encoder each time.
        return this.createNativeDecoder().maxBytesNeeded(chars, index, count, true);
    }

    @Override
    public char[] decodeChars(byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null) throw new ArgumentNullException("bytes");
        if (byteIndex < 0 || bytes.length < byteIndex)
            throw new ArgumentOutOfRangeException("byteIndex");
        if (byteCount < 0 || bytes.length < byteIndex + byteCount)
            throw new ArgumentOutOfRangeException("byteCount");

        char[] r;
        // Both r and converted name one scratch array one slot larger than byteCount, so 5 bytes
        // give 6 chars of room.
        char[] converted = (r = new char[this.getMaxCharCount(byteCount)]);

        int written = this.decodeInto(bytes, byteIndex, byteCount, r, 0);

        // Only the written chars are copied, which drops the unused scratch slots, so the returned
        // length matches the decoded length.
        r = new char[written];
        System.arraycopy(converted, 0, r, 0, written);
        return r;
    }

    @Override
    public byte[] encodeChars(char[] chars) {
        if (chars == null) throw new ArgumentNullException("chars");
        return this.encodeRange(chars, 0, chars.length);
    }

    @Override
    public CharToByteEncoder createNativeDecoder() {
        return new Utf16Encoder();
    }

    @Override
    public int encodeInto(char[] data, int fromChar, int count, byte[] destination, int destinationIndex) {
        return this.createNativeDecoder().encode(data, fromChar, count, destination, destinationIndex, true);
    }

    @Override
    public int decodeInto(byte[] data, int index, int count, char[] destination, int destinationIndex) {
        return this.createDecoder().decode(data, index, count, destination, destinationIndex, true);
    }

    @Override
    public ByteToCharDecoder createDecoder() {
        return new Utf16Decoder();
    }

    @Override
    public byte[] encodeRange(char[] chars, int charIndex, int charCount) {
        if (chars == null) throw new ArgumentNullException("chars");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");
        if (charCount < 0 || charCount > chars.length - charIndex)
            throw new ArgumentOutOfRangeException("charCount");

        byte[] r;
        // The scratch buffer gets the upper bound, so 3 chars give 3 * 2 + 2 = 8 bytes.
        byte[] converted = (r = new byte[this.getMaxByteCount(charCount)]);

        int written = this.encodeInto(chars, charIndex, charCount, converted, 0);

        // Trimming to the written count keeps the unused tail of the 8-byte buffer out of the
        // result.
        r = new byte[written];
        System.arraycopy(converted, 0, r, 0, written);
        return r;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) throw new ArgumentOutOfRangeException("charCount");
        // Shifting left by one doubles charCount, so 0 chars still give 2 bytes.
        return (charCount << 1) + 2; // *2 + 2
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) throw new ArgumentOutOfRangeException("byteCount");
        // One char of headroom is added, so 0 bytes still give a bound of 1.
        return byteCount + 1;
    }

}
