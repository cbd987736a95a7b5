/*
 * Combines page-like behavior, indexed array access and object-source access, and adds a names
 * list, a page test and a copy.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import app.collections.buffer.IList;
import config.node.PdfObjectSource;
import config.node.Scope;

public interface PdfArrayObject extends PageLike, PdfArrayAccess, PdfObjectSource {
    IList getNamesEntry();

    boolean isPage();

    @Override
    Scope getContext();

    PdfArrayObject copy();
}
