/*
 * Action type that only forwards its manager and handle to BaseAction.
 */
package pdf.annotation;

public final class ValueNode extends BaseAction {

	ValueNode(config.node.PdfObjectSource manager, ReaderHandle handle) {
		super(manager, handle);
	}
	
	
}
