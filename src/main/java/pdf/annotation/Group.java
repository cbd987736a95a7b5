/*
 * Annotation built from a source and reader handle through AnnotationBase.
 */
package pdf.annotation;

import config.node.PdfObjectSource;

public final class Group extends AnnotationBase {

	Group(final PdfObjectSource source, ReaderHandle handle) {
		super(source, handle);
	}

}
