/*
 * Abstract fallback contract: takes bytes at an index, then yields replacement chars one at a time
 * with a remaining count.
 */
package app.text.encoding.codecs;

public abstract class EncoderFallbackBuffer {

    protected EncoderFallbackBuffer() {
    }

    public abstract boolean fallback(byte[] input, int index);

    public abstract char getNextChar();

    public abstract int getRemaining();

    public void reset() {
    }
}
