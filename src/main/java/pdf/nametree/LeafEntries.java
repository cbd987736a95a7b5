/*
 * Reads a flat PDF array of alternating keys and values as numbered pairs, turning each key into a
 * comparable through the owning node's readKey.
 */
package pdf.nametree;

import app.util.hash.ValueConverter;
import config.node.ArrayNode;
import config.node.PdfObject;

final class LeafEntries<T extends Comparable> {
    private ArrayNode pairs;
    private TreeNode<T> owner;

    public LeafEntries(TreeNode<T> owner, ArrayNode pairs) {
        this.pairs = pairs;
        this.owner = owner;
    }

    private int indexOf(Comparable key) {
        for (int i = 0; i < size(); i++) {
            if (keyAt(i).compareTo(ValueConverter.unwrap(key)) == 0)
                return i;
        }
        return -1;
    }

    final Comparable keyAt(int i) {
        // Pair i keeps its key at index 2i and its value at 2i+1, so pair 2 uses elements 4 and 5.
        return owner.readKey(pairs.getAt(i << 1));
    }

    public final int size() {
        // With an odd count, integer division leaves the trailing element out of size.
        return pairs.getCount() / 2;
    }

    final PdfObject valueAt(int i) {
        return pairs.getAt((i << 1) + 1);
    }

    public final boolean removeKey(Comparable target) {
        int index = indexOf(target);
        if (index != -1) {
            // Removing at the same index twice drops the key first, then the value that has
            // shifted down into its slot.
            pairs.removeAt(index << 1);
            pairs.removeAt(index << 1);
            return true;
        }
        return false;
    }
}
