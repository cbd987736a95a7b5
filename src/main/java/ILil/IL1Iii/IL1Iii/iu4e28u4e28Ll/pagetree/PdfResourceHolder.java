/*
 * Sets a parent node and gives access to a dictionary, an array stream, a content element and
 * render resources.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import config.node.ArrayNode;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import pdf.resources.RenderResources;

public interface PdfResourceHolder {
    void setParentNode(PdfObjectSource pdfObjectSource);

    PdfObject getDictionary();

    ArrayNode getStream();

    PdfContentElement getFormField();

    RenderResources getResources();
}
