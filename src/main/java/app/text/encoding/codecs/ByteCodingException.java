/*
 * Signals bytes that could not be decoded, optionally recording the byte array and the position
 * where decoding failed.
 */
package app.text.encoding.codecs;

import app.bytes.util.ArgumentRangeException;

public final class ByteCodingException extends ArgumentRangeException {

    private byte[] errorBytes;
    /**
     * -1 means no position was given; only the three-argument constructor sets it.
     */
    private int errorIndex = -1;

    public ByteCodingException() {
        this("Value does not fall within the expected range.");
    }

    public ByteCodingException(String message) {
        super(message);
    }

    public ByteCodingException(String message, byte[] errorBytes, int errorIndex) {
        super(message);
        this.errorBytes = errorBytes;
        this.errorIndex = errorIndex;
    }
}
