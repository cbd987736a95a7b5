/*
 * Final GoToAction that adopts an existing action dictionary, replacing the default dictionary
 * built by the inherited no-argument constructor.
 */
package pdf.annotation;

import config.node.PdfDictionary;

public final class GoToActionWrapper extends GoToAction {

    GoToActionWrapper(PdfDictionary actionDict) {
        setDictionary(actionDict);
    }
}
