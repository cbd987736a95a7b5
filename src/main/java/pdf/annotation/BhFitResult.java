/*
 * Reads the FitBH value from index 2 of the destination array, returning 0 when that read throws,
 * and prints it after the page number.
 */
package pdf.annotation;

public final class BhFitResult extends ExplicitDestination {

	BhFitResult(config.node.ArrayNode arr) {
		super(arr);
	}
	
	public final double getFitBh() {
		try {
			return getArray().getAt(2).asNumber().doubleValue();
		} catch (app.bytes.util.BaseException ex) {
			return 0;
		}
	}
	
	@Override
	public final String toString() {
		return app.bytes.util.StringUtil.formatString(formatProvider, "{0} FitBH {1}", getPageNumber(), getFitBh());
	}

}
