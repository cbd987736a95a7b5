/*
 * Final form-field type that passes its PDF object and reader unchanged to the FormFieldBase
 * constructor.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class AnnotationWrapper extends FormFieldBase {
    AnnotationWrapper(PdfObjectSource pdfObject, ReaderHandle reader) {
        super(pdfObject, reader);
    }
}
