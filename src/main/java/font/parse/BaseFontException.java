/*
 * Font exception base whose constructor always carries a message and a wrapped runtime cause,
 * passed straight to FontException.
 */
package font.parse;

/**
 * Base class for font exceptions with an inner exception.
 */
class BaseFontException extends FontException {
    /**
     * Initializes a new instance of BaseFontException
     */
    public BaseFontException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
