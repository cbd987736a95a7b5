/*
 * Markup annotation that only forwards its manager and handle to its superclass.
 */
package pdf.annotation;

public final class GroupNode extends MarkupAnnotation {


	GroupNode(config.node.PdfObjectSource manager, ReaderHandle handle) {
		super(manager, handle);
	}


}
