/*
 * Reads an XYZ destination. getY, getZ and getFourth read array indices 2, 3 and 4 as numbers.
 * Each logs any runtime exception at INFO level and returns 0 instead. toString prints the page
 * number followed by these three values.
 */
package pdf.annotation;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class XyzResult extends ExplicitDestination {

	private static final Logger logger = Logger.getLogger(XyzResult.class.getName());

	static {
		// Records logged here reach only handlers attached to this logger, not the parent logger's
		// handlers.
		logger.setUseParentHandlers(false);

	}

	XyzResult(config.node.ArrayNode arr) {
		super(arr);
	}
	
	public final double getFourth() {
		try {
			return getArray().getAt(4).asNumber().doubleValue();
		}
		catch (RuntimeException ex) {
			logger.log(Level.INFO, "Exception occur", ex);
			return 0;
		}
	}
	
	public final double getZ() {
		try {
			return getArray().getAt(3).asNumber().doubleValue();
		}
		catch (RuntimeException ex) {
			logger.log(Level.INFO, "Exception occur", ex);
			return 0;
		}
	}
	
	public final double getY() {
		try {
			return getArray().getAt(2).asNumber().doubleValue();
		}
		catch (RuntimeException ex) {
			logger.log(Level.INFO, "Exception occur", ex);
			return 0;
		}
	}
	
	@Override
	public final String toString() {
		return app.bytes.util.StringUtil.formatString(formatProvider, "{0} XYZ {1} {2} {3}", getPageNumber(), getY(), getZ(), getFourth());
	}

}
