package pdf.annotation;

import config.node.PdfDictionary;

/**
 * Adds nothing to PdfAction; the dictionary is handed to its setter.
 */
public final class DictionaryWrapper extends PdfAction {
    DictionaryWrapper(PdfDictionary dictionary) {
        setDictionary(dictionary);
    }
}
