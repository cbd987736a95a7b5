/*
 * Page list whose constructor installs a new PageItem as the owning document's rootPage.
 */
package pdf.annotation;

final class PageList extends ItemList<DocumentBase.PageNode> {
    private DocumentBase documentBase;

    PageList(DocumentBase document) {
        super();
        this.documentBase = document;
        this.documentBase.rootPage = new PageItem(this);
    }


}
