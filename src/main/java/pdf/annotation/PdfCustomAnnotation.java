/*
 * Final AnnotationBase subclass whose constructor only forwards the dictionary and reader.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class PdfCustomAnnotation
        extends AnnotationBase {
    PdfCustomAnnotation(PdfObjectSource objectSource, ReaderHandle reader) {
        super(objectSource, reader);
    }
}
