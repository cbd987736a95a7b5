/*
 * The type createAnnotation builds for the Redact subtype; its constructor only forwards to
 * PdfAnnotation.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class PdfRedactAnnotation
        extends PdfAnnotation {
    PdfRedactAnnotation(PdfObjectSource objectSource, ReaderHandle reader) {
        super(objectSource, reader);
    }
}
