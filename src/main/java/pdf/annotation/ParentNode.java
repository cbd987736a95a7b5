package pdf.annotation;

/**
 * The store of the parent (Pages tree) nodes of a document's pages, made by DocumentBase beside
 * its page list; no caller reads it yet.
 */
final class ParentNode {

    ParentNode(DocumentBase document) {
    }
}
