package pdf.annotation;

import pdf.annotation.config.DocumentContext;
import config.node.PdfDictionary;

/**
 * Adds nothing to PdfAnnotationBase beyond its constructor.
 */
public final class NodeWrapper extends PdfAnnotationBase {

    NodeWrapper(PdfDictionary dictionary, DocumentContext document) {
        super(dictionary, document);
    }
}
