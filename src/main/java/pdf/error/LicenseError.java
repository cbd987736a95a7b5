/*
 * Final PdfError subtype that carries only a message and adds no state.
 */
package pdf.error;

public final class LicenseError extends PdfError {
    public LicenseError(String message) {
        super(message);
    }
}
