/*
 * An annotation subtype whose constructor passes the object source and reader handle to its
 * parent.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class ButtonField extends PdfAnnotation {
    ButtonField(PdfObjectSource objects, ReaderHandle handle) {
        super(objects, handle);
    }
}
