/*
 * Implements the CodePageEncoding operations for one code page by checking arguments and handing
 * the work to the objects that createDecoder and createNativeDecoder return: the first counts and
 * decodes bytes into chars, the second counts and encodes chars into bytes. The array-returning
 * encoders encode into a scratch buffer of six bytes per char, then copy only the written prefix
 * into a result of exact size. The two max-count methods are plain arithmetic and use neither
 * object.
 */
package app.charset.table;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;

class ByteCharCodec extends app.text.encoding.codecs.CodePageEncoding {

    ByteCharCodec(final int codePage) {
        super(codePage);
    }



    @Override
    public int getCharCount(final byte[] bytes, final int index, final int count) {
        if (bytes == null) throw new ArgumentNullException("bytes");
        if (index < 0 || index > bytes.length) throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count + index > bytes.length) throw new ArgumentOutOfRangeException("count");
        // Passes flush as true, so the range is counted as complete input; both range checks
        // accept index equal to the length with count 0, which is an empty range.
        return createDecoder().maxCharCount(bytes, index, count, true);
    }

    @Override
    public int getByteCount(final char[] chars, final int index, final int count) {
        if (chars == null) throw new ArgumentNullException("chars");
        if (index < 0 || index > chars.length) throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > chars.length - index) throw new ArgumentOutOfRangeException("count");
        return createNativeDecoder().maxBytesNeeded(chars, index, count, true);
    }





    @Override
    public byte[] encodeChars(final char[] chars) {
        if (chars == null) throw new ArgumentNullException("chars");
        // Oversized scratch buffer, trimmed to the encoded length below
        final byte[] out = new byte[chars.length * 6];
        // For 3 chars the scratch buffer is 18 bytes; if encodeInto reports 3 bytes written, the
        // result holds just those 3.
        final int encoded = encodeInto(chars, 0, chars.length, out, 0);
        final byte[] result = new byte[encoded];
        System.arraycopy(out, 0, result, 0, encoded);
        return result;
    }

    @Override
    public int encodeInto(final char[] chars, final int charIndex, final int charCount, final byte[] bytes, final int byteIndex) {
        // Checks no arguments itself and fixes flush to true, so each call is treated as the end
        // of the input.
        return createNativeDecoder().encode(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    @Override
    public int decodeInto(final byte[] bytes, final int byteIndex, final int byteCount, final char[] chars, final int charIndex) {
        return createDecoder().decode(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

    @Override
    public byte[] encodeRange(final char[] chars, final int charIndex, final int charCount) {
        if (chars == null) throw new ArgumentNullException("chars");
        if (charIndex < 0 || charIndex > chars.length) throw new ArgumentOutOfRangeException("charIndex");
        if (charCount < 0 || charCount > chars.length - charIndex) throw new ArgumentOutOfRangeException("charCount");
        final byte[] bytes = new byte[charCount * 6];
        final int encoded = encodeInto(chars, charIndex, charCount, bytes, 0);
        final byte[] result = new byte[encoded];
        System.arraycopy(bytes, 0, result, 0, encoded);
        return result;
    }

    @Override
    public int getMaxByteCount(final int charCount) {
        if (charCount < 0) throw new ArgumentOutOfRangeException("byteCount < 0");
        // For 10 chars this gives (10 + 1) << 2 = 44, four bytes per char plus four spare.
        return (charCount + 1) << 2;
    }

    @Override
    public int getMaxCharCount(final int byteCount) {
        if (byteCount < 0) throw new ArgumentOutOfRangeException("byteCount < 0");
        // For 10 bytes this gives 11 chars, one per byte plus one spare.
        return byteCount + 1;
    }
}
