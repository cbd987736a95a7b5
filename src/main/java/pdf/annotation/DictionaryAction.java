/*
 * Wraps an existing PDF dictionary as an action, storing it through setDictionary.
 */
package pdf.annotation;

import config.node.PdfDictionary;

public final class DictionaryAction extends PdfAction {

	DictionaryAction(PdfDictionary dictionary) {
		super();
		setDictionary(dictionary);
	}

}
