/*
 * An action over a dictionary that starts with page index zero and no file spec.
 */
package pdf.annotation;

import config.node.PdfDictionary;

public final class OutlineItem extends PdfAction {
    private int pageIndex;
    private FileSpec fileSpec;

    OutlineItem(PdfDictionary dictionary) {
        pageIndex = 0;
        fileSpec = null;
        setDictionary(dictionary);
    }
}
