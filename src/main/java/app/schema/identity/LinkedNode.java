/*
 * A node that finds its siblings through its parent node: the previous one by scanning the
 * parent's children, the next one from a stored field. Without a parent node, both return null.
 */
package app.schema.identity;

public abstract class LinkedNode extends Node2 {
    LinkedNode parent;

    LinkedNode(DocumentImpl state) {
        super(state);
    }

    @Override
    public Node2 previousSibling() {
        // Walks forward from the parent's first child until it finds the child whose nextSibling
        // is this node. The first child itself gets null.
        if (this.getParentNode() != null) {
            Node2 child = this.getParentNode().firstChild();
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
        // The last child and a node without a parent get null; otherwise the stored parent field
        // is returned.
        if (this.getParentNode() != null && this.getParentNode().lastChild() != this) {
            return this.parent;
        }
        return null;
    }
}
