/*
 * Page rendering session with its content target, resources and flush step.
 */
package pdf.resources;

import config.node.PdfObject;

public interface RenderSession {

    PdfObject getContext();

    RenderSession flush();

    RenderResources getResources();
}
