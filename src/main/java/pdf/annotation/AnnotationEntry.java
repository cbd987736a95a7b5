/*
 * Final annotation type that passes its PDF object and reader straight to the BaseAnnotation
 * constructor.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class AnnotationEntry extends BaseAnnotation {
    AnnotationEntry(PdfObjectSource pdfObject, ReaderHandle reader) {
        super(pdfObject, reader);
    }
}
