/*
 * Base for decoders that turn a byte range into chars: decode validates its arrays, optionally
 * resets the pending fallback buffer, then delegates to the subclass. The replacement fallback
 * starts as a question-mark StringCharSource; replacing it drops the pending buffer, and
 * flushBuffer resets that buffer only when one exists.
 */
package app.text.encoding.codecs;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;

public abstract class ByteToCharDecoder {

    private DecoderFallback replacement = new StringCharSource();
    private EncoderFallbackBuffer pending;

    protected ByteToCharDecoder() {}

    /**
     * byteIndex must lie inside the array even when byteCount is 0, so an empty array is always
     * rejected.
     */
    private static void checkBytes(byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (byteIndex < 0 || bytes.length <= byteIndex)
            throw new ArgumentOutOfRangeException("byteIndex");
        // For a length of 10 and byteIndex 8, byteCount may be 0 to 2.
        if (byteCount < 0 || bytes.length < byteIndex + byteCount)
            throw new ArgumentOutOfRangeException("byteCount");
    }
    private static void checkChars(char[] chars, int charIndex) {

        if (chars == null)
            throw new ArgumentNullException("chars");
        if (charIndex < 0 || chars.length <= charIndex)
            throw new ArgumentOutOfRangeException("charIndex");
    }

    public int maxCharCount(byte[] bytes, int byteIndex, int byteCount, boolean flush) {
        // No argument checks happen here, unlike decode; flushing only resets the pending buffer
        // before counting.
        if (flush)
            flushBuffer();
        return countChars(bytes, byteIndex, byteCount);
    }

    public abstract int countChars(byte[] bytes, int byteIndex, int byteCount);

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        checkBytes(bytes, byteIndex, byteCount);
        checkChars(chars, charIndex);

        if (flush)
            flushBuffer();
        return decodeInto(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public abstract int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    public void setReplacement(DecoderFallback replacement) {
        if (replacement == null)
            throw new ArgumentNullException();

        this.replacement = replacement;
        pending = null;
    }

    public void flushBuffer() {
        if (pending != null)
             pending.reset();
    }
}
