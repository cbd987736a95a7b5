/*
 * An annotation wrapper built from a dictionary and a document that adds nothing to its base
 * class.
 */
package pdf.annotation;

import pdf.document.PdfDocument;
import config.node.PdfDictionary;

public final class WidgetBase extends PdfAnnotationBase {
  WidgetBase(PdfDictionary dict, PdfDocument doc) {
    super(dict, doc);
  }
}
