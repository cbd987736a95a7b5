package pdf.nametree;

import app.dictionary.HashDictionary;
import app.dictionary.GenericList;
import config.node.PdfObject;
import config.node.PdfObjectSource;

/**
 * (abstract) Represents a node in the tree.
 */
abstract class TreeNode<T extends Comparable> {
    /**
     * Limits, children and leaves are created on first access and kept. Later changes to the
     * dictionary's entries are not picked up.
     */
    private Limits<T> limits;
    private ChildList<T> kids;
    private LeafEntries<T> leaves;
    private int searchIndex = -1;
    protected PdfObject source;

    public TreeNode(PdfObject proxy) {
        this.source = proxy;
    }

    /**
     * Depth-first, in child and pair order. A node with "Kids" is treated as a branch, and its own
     * leaf pairs are skipped.
     */
    private void collectInto(HashDictionary<T, PdfObject> result) {
        if (isDetached())
            return;
        if (getChildren() != null) {
            for (int i = 0; i < getChildren().size(); i++) {
                getChildren().childAt(i).collectInto(result);
            }
        } else if (getLeaves() != null) {
            for (int i = 0; i < getLeaves().size(); i++) {
                result.add(getLeaves().keyAt(i), getLeaves().valueAt(i));
            }
        }
    }

    /**
     * A node with no source or no dictionary counts as empty for every query.
     */
    private boolean isDetached() {
        if (source == null || source.asDictionary() == null)
            return true;
        return false;
    }

    /**
     * Same walk as collectInto, but only values are appended.
     */
    private void collectValuesInto(GenericList<PdfObject> result) {
        if (isDetached())
            return;
        if (getChildren() != null) {
            for (int i = 0; i < getChildren().size(); i++) {
                getChildren().childAt(i).collectValuesInto(result);
            }
        } else if (getLeaves() != null) {
            for (int i = 0; i < getLeaves().size(); i++) {
                result.append(getLeaves().valueAt(i));
            }
        }
    }

    TreeNode(PdfObject proxy, TreeNode<T> parent) {
        this.source = proxy;
    }

    /**
     * Gets a list of the immediate children of this instance.
     * 
     * @return A list of child nodes, or <c>null</c> if a leaf node (check for
     *         entries in <see cref="getLeaves"/>).
     */
    public ChildList<T> getChildren() {
        // Unlike getLeaves, this does not check isDetached, so it assumes a dictionary is present.
        if (kids == null && source.asDictionary().containsKey("Kids")) {
            kids = new ChildList<>(this, source.asDictionary().getEntry("Kids").toArray());
        }
        return kids;
    }

    /**
     * Creates instances of <see cref="TreeNode{T}"/>.
     * 
     * @param proxy The proxy to wrap.
     * @return A new <see cref="TreeNode{T}"/> instance.
     */
    public abstract TreeNode<T> newChild(PdfObjectSource proxy, TreeNode<T> parent);

    public abstract T readKey(PdfObject key);

    /**
     * Collects a list of all entries in the node and its children.
     * 
     * @return All of our sub-keys and their corresponding values.
     */
    public HashDictionary<T, PdfObject> collectEntries() {
        // A detached root yields an empty collector rather than null.
        HashDictionary<T, PdfObject> result = new HashDictionary<>();
        if (!isDetached())
            collectInto(result);
        return result;
    }

    /**
     * Collects a list of all values in the node and its children.
     * 
     */
    public GenericList<PdfObject> collectValues() {
        GenericList<PdfObject> result = new GenericList<>();
        if (!isDetached())
            collectValuesInto(result);
        return result;
    }

    /**
     * Gets the actual entry data within this node (those entries immediate
     * within this node, whether branch or leaf).
     * <p>
     * If this property is <c>null</c> then <see cref="getChildren"/>
     * should not be null. The result is presented lazily.
     */
    public LeafEntries<T> getLeaves() {
        if (isDetached())
            return null;
        // The array key comes from getKeyName, so each subclass picks its own leaf array.
        if (leaves == null && source.asDictionary().containsKey(getKeyName())) {
            leaves = new LeafEntries<>(this, source.asDictionary().getEntry(getKeyName()).toArray());
        }
        return leaves;
    }

    public abstract String getKeyName();

    /**
     * Walks down iteratively. At each branch it takes the child whose limits enclose the target,
     * and it stops at the first node with leaf pairs, where the target's key and value are removed;
     * true when the key was there.
     */
    public boolean remove(Comparable target) {
        TreeNode node = this;
        while (true) {
            node.searchIndex = -1;
            if (node.isDetached())
                return false;
            if (node.getLeaves() != null) {
                return node.getLeaves().removeKey(target);
            } else if (node.getChildren() != null) {
                node = node.getChildren().find(target);
                if (node == null)
                    return false;
            } else
                return false;
        }

    }

    /**
     * Gets the lower and upper bounds of this node.
     * 
     * @return A <see cref="Limits{T}"/> instance representing this node's bounds,
     *         or <c>null</c> if no such bounds exist.
     */
    public Limits<T> getLimits() {
        if (isDetached())
            return null;

        // Returns null when the node has no "Limits" entry. The root usually has none.
        if (limits == null && source.asDictionary().containsKey("Limits")) {
            limits = new Limits<T>(this, source.asDictionary().getEntry("Limits").toArray());
        }

        return limits;
    }
}
