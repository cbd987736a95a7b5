package app.schema.identity;

/**
 * A detached list of nodes; inserting it inserts its children.
 */
public class DocumentFragment extends Node2 implements EntityHandler {
    private LinkedNode lastChild;

    protected DocumentFragment(DocumentImpl doc) {
        super(doc);
    }

    @Override
    public void setParent(LinkedNode parent) {
        this.lastChild = parent;
    }

    @Override
    public LinkedNode getParent() {
        return this.lastChild;
    }

    @Override
    public int getNodeType() {
        return 11;
    }

    @Override
    public String getNodeName() {
        return "#document-fragment";
    }

    @Override
    public String getName() {
        return "#document-fragment";
    }

    @Override
    public Node2 getParentNode() {
        // A fragment is never a child.
        return null;
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        DocumentFragment copy = this.getParentDocument().createDocumentFragment();
        if (deep) {
            for (Node2 child = this.firstChild(); child != null; child = child.nextSibling()) {
                copy.appendChild(child.cloneNode(deep));
            }
        }
        return copy;
    }

    @Override
    public void accept(XmlWriter writer) {
        for (Node2 child = this.firstChild(); child != null; child = child.nextSibling()) {
            child.accept(writer);
        }
    }
}
