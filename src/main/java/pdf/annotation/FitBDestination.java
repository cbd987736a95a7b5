package pdf.annotation;

import app.bytes.util.StringUtil;
import config.node.ArrayNode;

public final class FitBDestination extends ExplicitDestination {

    FitBDestination(ArrayNode dictionary) {
        super(dictionary);
    }

    @Override
    public String toString() {
        // Page number, then FitB, formatted with formatProvider; page 3 gives "3 FitB".
        return StringUtil.formatString(formatProvider, "{0} FitB", getPageNumber());
    }

}
