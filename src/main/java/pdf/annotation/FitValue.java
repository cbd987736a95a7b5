/*
 * Explicit destination whose third array item is a number, shown as the page number followed by
 * "FitV" and that number.
 */
package pdf.annotation;

import config.node.ArrayNode;
import app.bytes.util.BaseException;
import app.bytes.util.StringUtil;

public final class FitValue extends ExplicitDestination {
    
    FitValue(ArrayNode array) {
        super(array);
    }

    public final double getValue(){
        try {
            return getArray().getAt(2).asNumber().doubleValue();
        } catch (BaseException ex) {
            return 0;
        }
    }

    /**
     * Returns the page number and the value in "FitV" form.
     */
    @Override
    public final String toString(){
        return StringUtil.formatString(formatProvider, "{0} FitV {1}", this.getPageNumber(), this.getValue());
    }
}
