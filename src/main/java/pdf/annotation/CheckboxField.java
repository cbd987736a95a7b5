/*
 * A markup annotation that adds nothing beyond what its parent builds.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class CheckboxField extends MarkupAnnotation {
    CheckboxField(PdfObjectSource objects, ReaderHandle handle) {
        super(objects, handle);
    }
}
