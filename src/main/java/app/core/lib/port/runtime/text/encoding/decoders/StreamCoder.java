/*
 * Declares the operations CoderAdapter forwards to: decoding into a char array, estimateLength,
 * flushPending, output sizing and state reset.
 */
package app.core.lib.port.runtime.text.encoding.decoders;

public interface StreamCoder {
    int decode(byte[] bytes, int byteIndex, int byteCount,
               char[] chars, int charIndex, boolean flush);

    int estimateLength(byte[] bytes, int byteIndex, int byteCount, boolean flush);

    int flushPending(byte[] bytes, int byteIndex, int byteCount);

    int maxOutputFor(int inputLength);

    void resetState();
}
