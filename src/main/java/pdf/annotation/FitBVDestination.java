/*
 * FitBV destination that reads its one coordinate from array element 2 and prints the page and
 * that coordinate through the inherited format provider.
 */
package pdf.annotation;

import app.bytes.util.BaseException;
import app.bytes.util.StringUtil;
import config.node.ArrayNode;

public final class FitBVDestination extends ExplicitDestination {
    FitBVDestination(ArrayNode array) {
        super(array);
    }

    public final double getFitBV() {
        try {
            return getArray().getAt(2).asNumber().doubleValue();
        } catch (BaseException ignored) {
            return 0.0;
        }
    }

    @Override
    public final String toString() {
        return StringUtil.formatString(formatProvider, "{0} FitBV {1}", getPageNumber(), getFitBV());
    }
}
