/*
 * Fallback with no replacement chars whose buffers throw on bad input; all instances compare equal
 * and share hash code 0.
 */
package app.text.encoding.codecs;

public final class NullCoder extends DecoderFallback {

    @Override
    public final int getMaxCharCount() {
        return 0;
    }

    @Override
    public final EncoderFallbackBuffer createFallbackBuffer() {
        return new NullBuffer();
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof NullCoder);
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
