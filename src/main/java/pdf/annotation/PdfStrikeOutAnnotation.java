/*
 * Built by createAnnotation for the StrikeOut subtype; its constructor only forwards to
 * DestinationBase.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class PdfStrikeOutAnnotation
        extends DestinationBase {
    PdfStrikeOutAnnotation(PdfObjectSource objectSource, ReaderHandle reader) {
        super(objectSource, reader);
    }
}
