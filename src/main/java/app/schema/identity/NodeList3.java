/*
 * Keeps NodeItem values in a ByteChunkList in insertion order; add appends and itemAt reads back
 * by index.
 */
package app.schema.identity;

import app.collections.buffer.ByteChunkList;

final class NodeList3 {
    private ByteChunkList items;

    public NodeList3() {
        items = new ByteChunkList();
    }

    public final NodeItem itemAt(int index) {
        Object val = items.getItem(index);
        // An entry that is not a NodeItem, including null, is reported as null.
        if (val instanceof NodeItem) {
            return (NodeItem) val;
        }
        return null;
    }

    public final int size() {
        return items.size();
    }

    public final void add(NodeItem node) {
        items.add(node);
    }
}
