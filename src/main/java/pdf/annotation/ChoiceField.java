/*
 * A destination-base subtype whose constructor only forwards both arguments to its parent.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class ChoiceField extends DestinationBase {
    ChoiceField(PdfObjectSource objects, ReaderHandle handle) {
        super(objects, handle);
    }
}
