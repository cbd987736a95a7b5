/*
 * Base for types that wrap a single PDF object source, which is stored privately when the object
 * is built.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public abstract class AbstractObjectHolder {
    private PdfObjectSource pdfObject;

    AbstractObjectHolder(PdfObjectSource pdfObject) {
        this.pdfObject = pdfObject;
    }
}
