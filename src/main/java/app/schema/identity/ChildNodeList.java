package app.schema.identity;

/**
 * The live list of a node's children, read by position.
 */
public final class ChildNodeList {
    private final Node2 parent;

    ChildNodeList(Node2 parent) {
        this.parent = parent;
    }

    public int getCount() {
        int count = 0;
        for (Node2 node = this.parent.firstChild(); node != null; node = node.nextSibling()) {
            count++;
        }
        return count;
    }

    /**
     * Null for a position outside the list.
     */
    public Node2 item(int index) {
        if (index < 0) {
            return null;
        }
        Node2 node = this.parent.firstChild();
        for (int i = 0; node != null && i < index; i++) {
            node = node.nextSibling();
        }
        return node;
    }
}
