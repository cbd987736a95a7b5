package pdf.nametree;

import app.util.hash.ValueConverter;
import config.node.ArrayNode;

/**
 * A (lazy-loaded) collection of child nodes.
 * 
 */
final class ChildList<T extends Comparable> {
    /**
     * Array of child node references, read lazily. Nodes are built on demand and never cached
     * here.
     */
    private ArrayNode kids;
    private TreeNode<T> parent;

    public ChildList(TreeNode<T> parent, ArrayNode proxy) {
        this.kids = proxy;
        this.parent = parent;
    }

    private TreeNode<T> loadChild(int i) {
        return parent.newChild(kids.getAt(i).asParent(), parent);
    }

    /**
     * Gets the number of child nodes.
     */
    public final int size() {
        return kids.getCount();
    }

    /**
     * Linear scan in array order. With openEnded, a key below the first child's minimum or above
     * the last child's maximum still maps to that end child.
     */
    public final TreeNode<T> search(T target, boolean openEnded) {
        for (int i = 0; i < kids.getCount(); i++) {
            // Each call builds a fresh node, so repeated searches reload children.
            var node = loadChild(i);
            if (target.compareTo(ValueConverter.unwrap(node.getLimits().getMin())) >= 0 && target.compareTo(ValueConverter.unwrap(node.getLimits().getMax())) <= 0)
                return node;
            if (openEnded) {
                if (i == 0 && target.compareTo(ValueConverter.unwrap(node.getLimits().getMin())) < 0)
                    return node;
                if (i == kids.getCount() - 1 && target.compareTo(ValueConverter.unwrap(node.getLimits().getMax())) > 0)
                    return node;
            }
        }
        return null;
    }

    /**
     * Finds a child node that would contain the given key.
     */
    public final TreeNode<T> find(T target) {
        // Only a child whose limits enclose the key is returned, otherwise null.
        return search(target, false);
    }

    /**
     * Gets a child node at the given index. This calls <see cref="newChild"/> to
     * create a new node against the PDF proxy.
     */
    public final TreeNode<T> childAt(int i) {
        return loadChild(i);
    }



}
