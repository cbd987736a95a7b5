/*
 * Names dictionary view that returns the Dests and EmbeddedFiles name trees.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import config.node.PdfDictionary;
import config.node.Scope;

public interface PdfNamesAccess extends PdfDictionary {
    PdfNameTree getDests();

    @Override
    Scope getContext();

    PdfNameTree getEmbeddedFiles();
}
