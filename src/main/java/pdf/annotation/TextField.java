/*
 * A package-private annotation subtype whose constructor only passes both arguments to its parent.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

final class TextField extends PdfAnnotation {
    TextField(PdfObjectSource objects, ReaderHandle handle) {
        super(objects, handle);
    }
}
