package app.bytes.util;

/**
 * A URI string that is not a valid URI.
 */
public class ReflectionException extends InvalidFormatException {
    public ReflectionException(String message) {
        super(message);
    }
}
