/*
 * Data exception raised when a font collection cannot be read, such as a TTC whose header tag or
 * member count is rejected.
 */
package font.parse;

/**
 * Thrown when a font collection cannot be loaded.
 */
final class FontLoadException extends FontDataException {
    /**
     * Initializes a new instance of FontLoadException.
     */
    public FontLoadException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of FontLoadException.
     */
    public FontLoadException(String message, RuntimeException exception) {
        super(message, exception);
    }
}
