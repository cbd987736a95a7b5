/*
 * Reads a FitR destination array. Each getter converts one array element, from index 2 through 5,
 * to a double. It returns 0.0 when reading that element throws BaseException.
 */
package pdf.annotation;

import app.bytes.util.BaseException;
import app.bytes.util.StringUtil;
import config.node.ArrayNode;

public final class PdfFitRDestination
        extends ExplicitDestination {
    PdfFitRDestination(ArrayNode array) {
        super(array);
    }

    public final double getLeft() {
        try {
            return getArray().getAt(2).asNumber().doubleValue();
        } catch (BaseException ignored) {
        }
        return 0.0;
    }

    public final double getTop() {
        try {
            return getArray().getAt(5).asNumber().doubleValue();
        } catch (BaseException ignored) {
        }
        return 0.0;
    }

    public final double getRight() {
        try {
            return getArray().getAt(4).asNumber().doubleValue();
        } catch (BaseException ignored) {
        }
        return 0.0;
    }

    public final double getZoom() {
        try {
            return getArray().getAt(3).asNumber().doubleValue();
        } catch (BaseException ignored) {
        }
        return 0.0;
    }

    @Override
    public final String toString() {
        // The values appear in array-index order 2, 3, 4, 5, so the output repeats the stored
        // elements in sequence. For example, elements 10 20 30 40 print as the page number
        // followed by FitR 10 20 30 40.
        return StringUtil.formatString(formatProvider, "{0} FitR {1} {2} {3} {4}", getPageNumber(), getLeft(), getZoom(), getRight(), getTop());
    }
}
