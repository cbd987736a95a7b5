package pdf.annotation;

import app.bytes.util.StringOps;
import config.node.ArrayNode;

public final class FitBDestination extends ExplicitDestination {

    FitBDestination(ArrayNode dictionary) {
        super(dictionary);
    }

    @Override
    public String toString() {
        // Page number, then FitB, formatted with culture; page 3 gives "3 FitB".
        return StringOps.format(culture, "{0} FitB", getPageNumber());
    }

}
