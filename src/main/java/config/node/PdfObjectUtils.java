/*
 * Helpers that decide whether a reference is ready and unwrap object sources to the value they
 * hold.
 */
package config.node;

import app.codec.state.TokenStack;

public class PdfObjectUtils {
	
	public static boolean isUsableRef(TokenStack comparer) {
		// A pending stack is never usable, whatever its closed state.
		if (comparer.isPending()) {
		    return false;
		}
		return comparer.isClosed();
	}
	
	public static PdfObject unwrap(PdfObject obj) {
		return obj instanceof PdfObjectSource ? (PdfObject) obj.getValue() : obj;
	}
	
}
