package pdf.annotation;

import config.node.PdfObjectSource;

/**
 * A form field built from a field object of the document.
 */
public final class TerminalField extends FormField {

	/**
	 * Only this package can create it; all behaviour comes from FormField.
	 */
	TerminalField(PdfObjectSource field, ReaderHandle document) {

		super(field, document);
	}
}
