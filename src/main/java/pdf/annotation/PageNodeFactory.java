/*
 * Page node list whose construction installs a FactoryPageNode, pointing back here, as the page's
 * node.
 */
package pdf.annotation;

import app.util.hash.ItemList;

final class PageNodeFactory extends ItemList<PdfPage.PageNode> {

    private PdfPage page;

    PageNodeFactory(PdfPage page) {
        this.page = page;
        this.page.node = new FactoryPageNode(this);
    }
}
