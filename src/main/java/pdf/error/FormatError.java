package pdf.error;

/**
 * A PdfError subtype, so handlers catching PdfError also receive it.
 */
public class FormatError extends PdfError {
    /**
     * Initializes a new instance of the {@code FormatError} class.
     *
     * @param message the error message.
     */
    public FormatError(String message) {
        super(message);
    }
}
