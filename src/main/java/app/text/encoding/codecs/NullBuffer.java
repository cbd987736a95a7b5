/*
 * Fallback buffer that supplies no chars: any fallback request throws a ByteCodingException
 * carrying the bytes and failing index.
 */
package app.text.encoding.codecs;

public final class NullBuffer extends EncoderFallbackBuffer {

    @Override
    public final int getRemaining() {
        return 0;
    }

    @Override
    public final boolean fallback(byte[] bytes, int byteIndex) {
        throw new ByteCodingException(null, bytes, byteIndex);
    }

    @Override
    public final char getNextChar() {
        return '\0';
    }
}
