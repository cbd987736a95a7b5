package pdf.error;

/**
 * A PdfError subtype that carries only a message and no cause.
 */
public class StreamError extends PdfError {

    /**
     * Initializes a new instance of the {@code StreamError} class.
     *
     * @param message the error message.
     */
    public StreamError(String message) {
        super(message);
    }
}
