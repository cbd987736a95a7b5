/*
 * Signals a char that cannot be encoded, optionally recording that char and its position;
 * errorIndex stays -1 when the no-argument constructor is used.
 */
package app.text.encoding.codecs;

import app.bytes.util.ArgumentRangeException;

public final class UnmappableCharException extends ArgumentRangeException {

    private char unmappable;
    private int errorIndex = -1;

    public UnmappableCharException() {
        super("Value does not fall within the expected range.");
    }

    public UnmappableCharException(String message, char unmappable, int errorIndex) {
        super(message);
        this.unmappable = unmappable;
        this.errorIndex = errorIndex;
    }
}
