/*
 * Holds a PDF object source through AbstractObjectHolder and adds nothing else.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class Trailer extends AbstractObjectHolder {

	Trailer(final PdfObjectSource source) {
		super(source);
	}

}
