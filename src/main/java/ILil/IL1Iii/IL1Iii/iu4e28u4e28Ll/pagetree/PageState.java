package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import config.node.PdfDictionary;
import config.node.PdfObjectSource;
import config.node.Scope;
import lib.pdf.core.common.provider.ResourceProvider;

/**
 * Page object source with a finish step and access to its page dictionary and resources.
 */
public interface PageState extends PdfObjectSource {
    void finish();

    @Override
    Scope getContext();

    Trailer getDictionary();

    Trailer getOrCreateDictionary(boolean create);

    PdfDictionary getPageDictionary();

    ResourceProvider getPdfResources();
}
