package pdf.annotation;

import config.node.PdfDictionary;

/**
 * Adds nothing to ActionBase; the dictionary is handed to its setter.
 */
public final class DictionaryWrapper extends ActionBase {
    DictionaryWrapper(PdfDictionary dictionary) {
        setDictionary(dictionary);
    }
}
