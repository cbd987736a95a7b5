/*
 * Converts between bytes and chars for code page 51932. Each conversion goes to a new
 * Iso2022JpDecoder or TableEncoder created for that call, always with the flush flag set to true,
 * so no decoder or encoder state carries over between calls. The array-returning methods check
 * their arguments, size a scratch buffer with getMaxCharCount or getMaxByteCount, and convert into
 * it through decodeInto or encodeInto. They then copy only the written length into the returned
 * array. The counting methods return the coder's own estimate for the range.
 */
package app.charset.table;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.text.encoding.codecs.ByteToCharDecoder;
import app.text.encoding.codecs.CharToByteEncoder;
import app.text.encoding.codecs.CodePageEncoding;

public class EucJpCodec extends CodePageEncoding {
    public EucJpCodec(){
        super(51932);
    }
    /**
     * An index equal to bytes.length is accepted, so an empty range at the end passes. The result
     * comes from the decoder's maxCharCount, not from decoding the bytes.
     */
    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || (index + count) > bytes.length)
            throw new ArgumentOutOfRangeException("count");
        return createDecoder().maxCharCount(bytes, index, count, true);
    }

    /**
     * Passes the full range to decodeChars, which repeats the null check and also applies the
     * range checks.
     */
    @Override
    public char[] decode(byte[] bytes) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");

        return decodeChars(bytes, 0, bytes.length);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > (chars.length - index))
            throw new ArgumentOutOfRangeException("count");
        return createNativeEncoder().maxBytesNeeded(chars, index, count, true);
    }

    /**
     * The scratch buffer is byteCount + 1 chars, so 6 bytes give a 7-char buffer. decodeInto
     * reports how many chars it wrote, and only that many are copied out, so an empty range yields
     * an empty array.
     */
    @Override
    public char[] decodeChars(byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");
        if (byteCount < 0 || (bytes.length < byteIndex + byteCount))
            throw new ArgumentOutOfRangeException("byteCount");

        char[] temp = new char[getMaxCharCount(byteCount)];
        int count = decodeInto(bytes, byteIndex, byteCount, temp, 0);
        char[] result = new char[count];
        System.arraycopy(temp, 0, result, 0, count);
        return result;
    }

    @Override
    public byte[] encodeChars(char[] chars) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        return encodeRange(chars, 0, chars.length);
    }

    @Override
    public CharToByteEncoder createNativeEncoder() {
        return new TableEncoder();
    }

    @Override
    public int encodeInto(char[] chars, int charIndex, int charCount, byte[] buffer, int byteIndex) {
        return createNativeEncoder().encode(chars, charIndex, charCount, buffer, byteIndex, true);
    }

    @Override
    public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] buffer, int charIndex) {
        return createDecoder().decode(bytes, byteIndex, byteCount, buffer, charIndex, true);
    }

    @Override
    public ByteToCharDecoder createDecoder() {
        return new Iso2022JpDecoder();
    }

    /**
     * With 3 chars the scratch buffer is (3 << 1) + 2 = 8 bytes. encodeInto returns the bytes
     * actually written, and the result is trimmed to that length.
     */
    @Override
    public byte[] encodeRange(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");
        if (count < 0 || count > (chars.length - index))
            throw new ArgumentOutOfRangeException("charCount");
        byte[] temp = new byte[getMaxByteCount(count)];
        int ret = encodeInto(chars, index, count, temp, 0);

        byte[] result = new byte[ret];
        System.arraycopy(temp, 0, result, 0, ret);
        return result;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount");
        return (charCount << 1) + 2;
    }

    /**
     * One char per byte plus one spare, so 0 bytes give 1.
     */
    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount");
        return byteCount + 1;
    }
}
