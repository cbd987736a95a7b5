/*
 * Final font exception that adds nothing to BaseFontException and always takes a message and a
 * wrapped runtime cause.
 */
package font.parse;

/**
 * Font exception that wraps an inner exception.
 */
final class WrappedFontException extends BaseFontException {
    /**
     * Initializes a new instance of WrappedFontException
     */
    public WrappedFontException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
