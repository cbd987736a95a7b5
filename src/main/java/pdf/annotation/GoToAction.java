/*
 * Wraps an action dictionary whose S entry is GoTo. The public constructor builds a fresh
 * dictionary, taking D from the destination's array. The deprecated constructors default to page
 * 1, and the package-private constructor adopts an existing dictionary as it is.
 */
package pdf.annotation;

import config.node.MapNode;
import config.node.PdfDictionary;
import config.node.PdfDocumentContext;
import config.node.PdfName2;

public class GoToAction extends PdfAction {
    @Deprecated
    public GoToAction() {
        this(1);
    }

    @Deprecated
    public GoToAction(int pageNum) {
        this(ExplicitDestination.create(pageNum, 1));
    }

    GoToAction(PdfDictionary actionDict) {
        setDictionary(actionDict);
    }

    public GoToAction(ExplicitDestination explicitDestination) {
        PdfDocumentContext docContext = new PdfDocumentContext();
        setDictionary(new MapNode(docContext));
        getDictionary().replace("S", new PdfName2("GoTo"));
        getDictionary().replace("D", explicitDestination.getArray());
    }
}
