/*
 * Holds one PDF dictionary in a package-visible field that is set at construction.
 */
package pdf.annotation;

import config.node.PdfDictionary;

public final class DictionaryHolder {
    PdfDictionary dictionary;

    DictionaryHolder(PdfDictionary pdfDictionary) {
        this.dictionary = pdfDictionary;
    }
}
