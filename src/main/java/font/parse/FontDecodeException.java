/*
 * Data-level font exception built from a message and a wrapped runtime cause, both handed
 * unchanged to FontDataException.
 */
package font.parse;

/**
 * Font data exception that wraps an inner exception.
 */
final class FontDecodeException extends FontDataException {
    /**
     * Initializes a new instance of FontDecodeException.
     */
    public FontDecodeException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
