/*
 * Annotation type that only passes its manager and handle to PdfAnnotation.
 */
package pdf.annotation;

public final class ItemNode extends PdfAnnotation {


	ItemNode(config.node.PdfObjectSource manager, ReaderHandle handle) {
		super(manager, handle);
	}


}
