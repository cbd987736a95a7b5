/*
 * SystemException for an operation that the object's current state does not allow, with a default
 * message saying so.
 */
package app.bytes.util;

public class InvalidStateException
        extends SystemException {

    public InvalidStateException() {
        super("Operation is not valid due to the current state of the object.");
    }

    public InvalidStateException(String message) {
        super(message);
    }

    public InvalidStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
