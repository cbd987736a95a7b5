package pdf.error;

import app.bytes.util.BaseException;

/**
 * Carries an engine failure (a bad filter name, a missing object) out of the filter lookup.
 */
public class PdfRuntimeException extends BaseException {
    public PdfRuntimeException(BaseException cause) {
        super(cause.getMessage(), cause);
    }
}
