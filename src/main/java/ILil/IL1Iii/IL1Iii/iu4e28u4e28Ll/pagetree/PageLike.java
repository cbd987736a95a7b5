/*
 * Page-like object source exposing its scope context, a render session for resources, and its
 * page-tree node.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import config.node.ObjectSource;
import config.node.Scope;
import pdf.resources.RenderSession;

public interface PageLike extends ObjectSource {
    @Override
    Scope getContext();

    RenderSession getResourceDictionary();

    PdfResourceHolder getPageNode();
}
