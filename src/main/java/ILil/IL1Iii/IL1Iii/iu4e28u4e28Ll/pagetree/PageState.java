/*
 * Contract for a page's state as a PDF object source, giving its scope, page dictionary, scoped
 * resources and names access, plus a finish call.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import config.node.PdfDictionary;
import config.node.PdfObjectSource;
import config.node.Scope;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.provider.ScopedDictionary;

public interface PageState extends PdfObjectSource {
    void finish();

    @Override
    Scope getContext();

    PdfNamesAccess getNames();

    PdfNamesAccess getOrCreateNames(boolean create);

    PdfDictionary getPageDictionary();

    ScopedDictionary getPdfResources();
}
