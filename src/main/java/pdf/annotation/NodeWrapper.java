/*
 * Adds nothing to PdfAnnotationBase; the constructor only passes the dictionary and document up.
 */
package pdf.annotation;

import pdf.document.PdfDocument;
import config.node.PdfDictionary;

public final class NodeWrapper extends PdfAnnotationBase {

    NodeWrapper(PdfDictionary dictionary, PdfDocument document) {
        super(dictionary, document);
    }
}
