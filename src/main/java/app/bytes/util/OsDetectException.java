package app.bytes.util;

/**
 * Thrown when the operating system the program runs on is not one it knows.
 */
public class OsDetectException extends NotSupportedException {
    public OsDetectException(String message) {
        super(message);
    }
}
