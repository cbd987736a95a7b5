/*
 * Destination read from an array node; toString prints the page number then "Fit", so page 3 gives
 * "3 Fit".
 */
package pdf.annotation;

import app.bytes.util.StringUtil;
import config.node.ArrayNode;

public final class FitLabel extends ExplicitDestination {

	FitLabel(final ArrayNode node) {
		super(node);
	}

	@Override
	public final String toString() {
		return StringUtil.formatString(formatProvider, "{0} Fit", getPageNumber());
	}

}
