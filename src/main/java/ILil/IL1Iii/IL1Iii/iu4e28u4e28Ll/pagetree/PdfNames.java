/*
 * Dictionary view over a names dictionary that lazily wraps its Dests and EmbeddedFiles entries as
 * name trees.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import solvalin.lib.engine.model.factory.ObjectFactory;
import config.node.MapNode;
import config.node.ObjectSource;
import config.node.PdfDictionary;

public class PdfNames extends MapNode implements PdfNamesAccess {
    private PdfNameTree embeddedFilesCache;
    private PdfNameTree destsCache;

    public PdfNames(PdfDictionary dictionary) {
        super(dictionary);
    }

    public PdfNames(ObjectSource obj) {
        super(obj);
    }

    @Override
    public PdfNameTree getDests() {
        // Each cache stays null while its key is absent, so the check runs again on every call and
        // picks up a key added later. Once built, the wrapper is reused.
        if (this.destsCache == null && containsKey("Dests")) {
            this.destsCache = ObjectFactory.createReferenceView(lookup("Dests").asParent());
        }
        return this.destsCache;
    }

    @Override
    public PdfNameTree getEmbeddedFiles() {
        if (this.embeddedFilesCache == null && containsKey("EmbeddedFiles")) {
            this.embeddedFilesCache = ObjectFactory.createReferenceView(lookup("EmbeddedFiles").asParent());
        }
        return this.embeddedFilesCache;
    }
}
