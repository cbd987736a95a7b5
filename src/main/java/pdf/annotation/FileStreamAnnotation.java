/*
 * A markup annotation with an input stream field that the constructor sets to null.
 */
package pdf.annotation;

import config.node.PdfObjectSource;
import java.io.InputStream;

public final class FileStreamAnnotation extends MarkupAnnotation {
    private InputStream stream;

    FileStreamAnnotation(PdfObjectSource objects, ReaderHandle handle) {
        super(objects, handle);
        stream = null;
    }
}
