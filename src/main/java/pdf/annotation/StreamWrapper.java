/*
 * Adds nothing to DestinationBase; the constructor passes the source and document to it.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class StreamWrapper extends DestinationBase {
    StreamWrapper(PdfObjectSource dictionary, ReaderHandle document) {
        super(dictionary, document);
    }


}
