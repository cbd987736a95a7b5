/*
 * Describes a PDF document as an ObjectSource that exposes the trailer-level parts a caller reads
 * or edits, with a setter for Info and getContext redeclared as an override.
 */
package app.io.stream;

import config.node.ArrayNode;
import config.node.ObjectSource;
import config.node.PdfDictionary;
import config.node.PdfObjectSource;
import config.node.Scope;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PageState;

public interface PdfDocument extends ObjectSource {


    PageState getCatalog();

    PdfObjectSource getInfo();

    ArrayNode getId();

    @Override
    Scope getContext();

    void setInfo(PdfObjectSource arg);

    PdfDictionary getEncrypt();
}
