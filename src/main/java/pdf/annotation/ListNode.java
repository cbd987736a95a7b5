/*
 * Action that adopts the given dictionary through setDictionary and adds nothing else.
 */
package pdf.annotation;

public final class ListNode extends PdfAction {
	
	
	ListNode(config.node.PdfDictionary dictionary) {
		setDictionary(dictionary);
	}
	
	
}
