/*
 * Final BaseAction subclass whose constructor only passes its dictionary and reader upward.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class PdfSimpleAnnotation
        extends BaseAction {
    PdfSimpleAnnotation(PdfObjectSource objectSource, ReaderHandle reader) {
        super(objectSource, reader);
    }
}
