/*
 * Abstract markup annotation that only passes its object source and handle to the parent.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public abstract class DestinationBase extends MarkupAnnotation {

    DestinationBase(PdfObjectSource xref, ReaderHandle handle) {
        super(xref, handle);
    }
}
