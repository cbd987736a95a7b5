/*
 * An explicit destination of the FitH form that reads its top coordinate from the array and prints
 * the page number followed by top.
 */
package pdf.annotation;

import app.bytes.util.StringUtil;
import config.node.ArrayNode;

public final class FitHorizontalDestination extends ExplicitDestination {
    FitHorizontalDestination(ArrayNode array) {
        super(array);
    }

    public final double getTop() {
        try {
            // The top value sits at array index 2, and any exception, such as one from a missing
            // or non-numeric entry, yields 0.
            return getArray().getAt(2).asNumber().doubleValue();
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public final String toString() {
        return StringUtil.formatString(formatProvider,
                "{0} FitH {1}", getPageNumber(), getTop());
    }
}
