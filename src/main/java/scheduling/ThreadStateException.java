package scheduling;

import app.bytes.util.SystemException;

/**
 * ThreadStateException indicates that thread
 * is not in a valid state for fulfilling the
 * request.
 */
public class ThreadStateException extends SystemException {
    /**
     * Initializes a new instance
     * of the ThreadStateException class
     */
    public ThreadStateException() {
        // The default message used when no details are supplied.
        super("Thread State Error");
    }

    /**
     * Initializes a new instance
     * of the ThreadStateException class
     * with a custom error message.
     *
     * @param message the error message
     */
    public ThreadStateException(String message) {
        // The message is passed to SystemException as given, without checks.
        super(message);
    }

 }
