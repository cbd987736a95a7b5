package app.schema.identity;

import java.util.ArrayList;
import java.util.List;

/**
 * Nodes kept in order and found by name: the entities and notations of a document type, the
 * attributes of an element.
 */
public class AbstractRsaParams {
    private final Node2 parent;
    final List<Node2> nodes = new ArrayList<Node2>();

    AbstractRsaParams(Node2 parent) {
        this.parent = parent;
    }

    final Node2 getOwner() {
        return this.parent;
    }

    public int size() {
        return this.nodes.size();
    }

    /**
     * Null for a position outside the list.
     */
    public Node2 item(int index) {
        return index >= 0 && index < this.nodes.size() ? this.nodes.get(index) : null;
    }

    /**
     * The first node with this qualified name, or null.
     */
    public Node2 getNamedItem(String name) {
        for (Node2 node : this.nodes) {
            if (node.getName().equals(name)) {
                return node;
            }
        }
        return null;
    }

    public Node2 getNamedItem(String localName, String namespaceUri) {
        for (Node2 node : this.nodes) {
            if (node.getNodeName().equals(localName) && node.getNamespaceURI().equals(namespaceUri)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Appends without looking for a node of the same name.
     */
    final void add(Node2 node) {
        this.nodes.add(node);
    }
}
