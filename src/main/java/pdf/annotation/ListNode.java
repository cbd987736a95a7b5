package pdf.annotation;

public final class ListNode extends DictionaryNode {
	
	
	/**
	 * Only state is the dictionary handed to setDictionary.
	 */
	ListNode(config.node.PdfDictionary dictionary) {
		setDictionary(dictionary);
	}
	
	
}
