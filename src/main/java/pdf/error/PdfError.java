package pdf.error;

import app.bytes.util.BaseException;

/**
 * Exception of the PDF engine errors.
 */
public class PdfError extends BaseException {
    /**
     * Initializes a new instance of the {@code PdfError} class.
     *
     * @param message the error message.
     */
    public PdfError(String message) {
        // Only a message is passed on, and this constructor takes no cause.
        super(message);
    }
}
