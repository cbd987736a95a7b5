/*
 * Rendering resources as a PDF dictionary with a scope and root node.
 */
package pdf.resources;

import config.node.PdfDictionary;
import config.node.Scope;

public interface RenderResources extends PdfDictionary {

    @Override
    Scope getContext();

    PdfDictionary getRootNode();
}
