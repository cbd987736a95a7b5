package pdf.nametree;

import config.node.ArrayNode;

/**
 * Represents the lower and upper bounds of a node.
 */
final class Limits<T extends Comparable> {
    private ArrayNode owner;
    private TreeNode<T> node;

    /**
     * The owner array holds the minimum key at index 0 and the maximum at index 1.
     */
    public Limits(TreeNode<T> node, ArrayNode owner) {
        this.owner = owner;
        this.node = node;
    }

    /**
     * Gets the highest key that this node is expected to contain.
     *
     */
    public final Comparable getMax() {
        // Keys go through the node's readKey, so their type matches the tree.
        return node.readKey(owner.getAt(1));
    }

    /**
     * Gets the lowest key that this node is expected to contain.
     *
     */
    public final Comparable getMin() {
        return node.readKey(owner.getAt(0));
    }

}
