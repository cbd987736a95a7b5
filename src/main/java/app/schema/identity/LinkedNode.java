package app.schema.identity;

/**
 * Node with a parent link, used to walk its siblings.
 */
public abstract class LinkedNode extends Node2 {
    LinkedNode parent;

    LinkedNode(DocumentContext state) {
        super(state);
    }

    @Override
    public Node2 previousSibling() {
        // Walks forward from the parent's first child. Returns null for a first child or for a
        // node without a parent.
        if (this.getParent() != null) {
            Node2 child = this.getParent().getFirstChild();
            if (child != this) {
                do {
                    if (child.nextSibling() == this) {
                        return child;
                    }

                    child = child.nextSibling();
                } while (child != null);
            }
        }
        return null;
    }

    @Override
    public Node2 nextSibling() {
        if (this.getParent() != null && this.getParent().getLastChild() != this) {
            return this.parent;
        }
        return null;
    }
}
