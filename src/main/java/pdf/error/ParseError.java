package pdf.error;

/**
 * Catching ParseError also catches ValidationError, which extends it.
 */
public class ParseError extends PdfError {
    /**
     * Initializes a new instance of the {@code ParseError} class.
     *
     * @param message the error message.
     */
    public ParseError(String message) {
        super(message);
    }
}
