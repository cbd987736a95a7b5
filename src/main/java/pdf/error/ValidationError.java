package pdf.error;

/**
 * A ParseError subtype, so ParseError handlers also catch validation failures.
 */
public final class ValidationError extends ParseError {
    /**
     * Initializes a new instance of the {@code ValidationError} class.
     *
     * @param message the error message.
     */
    public ValidationError(String message) {
        super(message);

    }
}
