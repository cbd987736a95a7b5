/*
 * Exposes a CID font's Registry and Ordering names along with its scope context.
 */
package app.pdf.font.model;

import config.node.PdfName;
import config.node.PdfObjectSource;
import config.node.Scope;

public interface CidSystemInfo extends PdfObjectSource {

    @Override
    Scope getContext();

    PdfName getRegistry();

    PdfName getOrdering();

}
