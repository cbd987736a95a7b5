/*
 * AbstractPageTree subclass that reads its entries from the Names key and wraps each child source
 * as a name-tree reference view.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import solvalin.lib.engine.model.factory.ObjectFactory;
import config.node.PdfObjectSource;

public class PdfNamesEntry extends AbstractPageTree {
    public PdfNamesEntry(PdfObjectSource pagetree) {
        super(pagetree);
    }

    @Override
    protected final String getKeyName() {
        return "Names";
    }

    @Override
    protected final PdfNameTree createChild(PdfObjectSource source) {
        return ObjectFactory.createReferenceView(source);
    }
}
