/*
 * Exception type built on BaseException; the no-argument form uses the class name as its message.
 */
package app.bytes.util;

public class ApplicationException
        extends BaseException {

    public ApplicationException() {
        super("ApplicationException");
    }

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
