/*
 * A form field built from an object source and reader handle, with a filter name and a choice
 * annotation that both start null.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class ActionWidget extends FormField {
    private String filterName;
    ChoiceAnnotation signatureData;

    ActionWidget(PdfObjectSource objects, ReaderHandle handle) {
        super(objects, handle);
        filterName = null;
        signatureData = null;
    }
}
