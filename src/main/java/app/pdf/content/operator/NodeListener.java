package app.pdf.content.operator;

/**
 * Told of a node's state change as the (old, new) pair; BaseNode holds one and
 * BaseNodeForwarder relays to a list of them.
 */
public abstract class NodeListener extends app.bytes.util.BaseCodec {
    public abstract void onChange(Object sender, OffsetPair change);
}
