/*
 * Message-only exception deriving directly from BaseException, so a catch of PdfError does not
 * catch it.
 */
package pdf.error;

import app.bytes.util.BaseException;

public class SecurityError extends BaseException {

    public SecurityError(String message) {
        super(message);
    }
}
