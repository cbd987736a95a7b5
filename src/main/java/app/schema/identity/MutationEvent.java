package app.schema.identity;

/**
 * One change to a document: the node, its parent after and before the change, the value before
 * and after, and the action (0 remove, 1 insert, 2 change).
 */
public class MutationEvent {
    private final Node2 node;
    private final Node2 newParent;
    private final Node2 oldParent;
    private final String oldValue;
    private final String newValue;
    private final int action;

    public MutationEvent(Node2 node, Node2 newParent, Node2 oldParent, String oldValue, String newValue, int action) {
        this.node = node;
        this.newParent = newParent;
        this.oldParent = oldParent;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.action = action;
    }

    public Node2 getNode() {
        return this.node;
    }

    public Node2 getNewParent() {
        return this.newParent;
    }

    /**
     * The parent the node had before the change: a removed node is found again through it.
     */
    public Node2 getOwnerNode() {
        return this.oldParent;
    }

    public String getOldValue() {
        return this.oldValue;
    }

    public String getNewValue() {
        return this.newValue;
    }

    public int getAction() {
        return this.action;
    }
}
