/*
 * Annotation type whose constructor throws NotImplementedException after the superclass
 * constructor runs, so construction never completes.
 */
package pdf.annotation;

import app.bytes.util.NotImplementedException;
import config.node.PdfObjectSource;

public final class UnsupportedAnnotation extends PdfAnnotation {
    UnsupportedAnnotation(PdfObjectSource pdfObject, ReaderHandle reader) {
        super(pdfObject, reader);
        throw new NotImplementedException();
    }
}
