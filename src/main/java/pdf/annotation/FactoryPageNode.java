/*
 * Page node holding the PageNodeFactory that creates and installs it.
 */
package pdf.annotation;

final class FactoryPageNode extends PdfPage.PageNode {

    private PageNodeFactory factory;

    FactoryPageNode(PageNodeFactory factory) {
        this.factory = factory;
    }
}
