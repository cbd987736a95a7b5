/*
 * A node of a name tree that exposes its key-value entries and its child nodes.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import config.node.PdfObjectSource;
import config.node.Scope;

public interface PdfNameTree extends PdfObjectSource {
    PdfObjectPair[] getEntries();

    @Override
    Scope getContext();

    PdfNameTree[] getKids();
}
