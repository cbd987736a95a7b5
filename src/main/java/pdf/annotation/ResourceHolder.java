/*
 * Holds a reference to the one annotation given at construction.
 */
package pdf.annotation;

public final class ResourceHolder {
    private PdfAnnotation target;

    ResourceHolder(PdfAnnotation target) {
        this.target = target;
    }
}
