/*
 * Abstract and memberless; its package-private constructor limits subclassing to this package.
 */
package pdf.annotation;

public abstract class PdfBaseMarker {
    PdfBaseMarker() {
    }
}
