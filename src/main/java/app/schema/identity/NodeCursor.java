/*
 * A cursor over one key constraint. It holds the constraint's node info, stacks for inputs and
 * outputs, a link to another cursor, and the depth at which it started. findMatch tests each of
 * the info's rules in turn against the trailing names of the current node path. The first rule
 * that fits is returned, or null if none does.
 */
package app.schema.identity;

import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;

final class NodeCursor {
    public NodeCursor next;
    private boolean checkMatch = true;
    public NodeStack inputs = new NodeStack();
    public NodeStack outputs = new NodeStack();
    private KeyConstraint node;
    private NodeInfo info;
    public int depth;

    // Returns the first rule whose steps match the trailing nodes for the given index.
    public final MatchRule findMatch(ByteChunkList nodes, int index) {
        // Rules are tried in array order, so an earlier rule wins when several fit.
        for (int i = 0; i < this.info.getRules().length; i++) {
            MatchRule rule = this.info.getRules()[i];
            int start = this.depth;
            // At the cursor's own depth only a rule with no steps can match.
            if (index == start) {
                if (rule.parts.length == 0) {
                    return rule;
                }
            } else if (index - start >= rule.parts.length - 1) {
                int length = rule.parts.length;
                // a trailing optional step does not count towards the required length
                if (rule.parts[length - 1].optional) {
                    length--;
                }
                boolean exclusive = rule.exclusive;
                // A non-exclusive rule needs the index to be exactly depth plus the counted
                // length, while an exclusive rule accepts any index at or beyond it. For example,
                // with three steps, the last optional and depth 1, the length is 2: non-exclusive
                // needs index 3, and exclusive accepts 3 or more.
                if ((!exclusive || index >= start + length) && (exclusive || index == start + length)) {
                    length--;
                    int offset = 0;
                    // Steps are compared from last to first against nodes from the end of the
                    // list. offset also advances for wildcard steps, so a wildcard still uses up
                    // one node.
                    for (; length >= 0; length--) {
                        if (!rule.parts[length].wildcard) {
                            Formatter current = (Formatter) nodes.getAt(nodes.size() - offset - 1);
                            // A step fits when its name equals the node's local name, or when both
                            // its namespace and local name equal the node's. Otherwise the loop
                            // stops early and length stays at zero or above.
                            if ((rule.parts[length].name == null
                                    || !StringUtil.sameValue(current.getLocalName(), rule.parts[length].name))
                                    && (!StringUtil.sameValue(rule.parts[length].namespace, current.getNamespace())
                                            || !StringUtil.sameValue(rule.parts[length].localName,
                                                    current.getLocalName()))
                                    && this.checkMatch) {
                                break;
                            }
                        }
                        offset++;
                    }

                    // A negative length means every step fitted, so this rule is the result.
                    if (length < 0) {
                        return rule;
                    }
                }
            }
        }

        return null;
    }

    public final NodeInfo getInfo() {
        return this.info;
    }

    public final KeyConstraint getNode() {
        return this.node;
    }

    public NodeCursor(KeyConstraint node) {
        this.node = node;
        this.info = node.getNodeInfo();
        node.getName();
        Nestable nestable;
        // Only a constraint that is also Nestable gets enter called on construction.
        if (node instanceof Nestable) {
            nestable = (Nestable) node;
        } else {
            nestable = null;
        }

        if (nestable != null) {
            nestable.enter();
        }

        this.depth = 0;
    }
}
