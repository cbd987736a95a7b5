/*
 * Key-value pair of PDF objects that serves as a name-tree entry. produce and clone both build an
 * empty pair and copy this pair's contents into it.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import app.bytes.util.ObjectHelper;
import app.collections.buffer.KeyValue;
import app.util.hash.OrderedValue;
import config.node.PdfObject;

public class PdfObjectPair extends OrderedValue<PdfObjectPair> {
    private KeyValue pair;

    public PdfObjectPair() {
        this.pair = new KeyValue();
    }

    public PdfObjectPair(PdfObject key, PdfObject value) {
        this.pair = new KeyValue(key, value);
    }

    @Override
    public PdfObjectPair produce() {
        PdfObjectPair clone = new PdfObjectPair();
        copyTo(clone);
        return clone;
    }

    public PdfObject getValueDictionary() {
        return (PdfObject) this.pair.getValue();
    }

    public PdfObject getKeyDictionary() {
        return (PdfObject) this.pair.getKey();
    }

    @Override
    public Object clone() {
        return produce();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.isSameReference(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSameReference(this, obj)) {
            return true;
        }
        if (!(obj instanceof PdfObjectPair)) {
            return false;
        }
        PdfObjectPair other = (PdfObjectPair) obj;
        if (other != null) {
            // Identical key and value references match at once, including two pairs whose keys and
            // values are all null.
            if (this.pair.getKey() == other.pair.getKey() && this.pair.getValue() == other.pair.getValue()) {
                return true;
            }
            // If exactly one of the two keys, or exactly one of the two values, is null, the pairs
            // differ. Otherwise the values and then the keys are compared with equals.
            if (this.pair.getKey() == other.pair.getKey() || !(this.pair.getKey() == null || other.pair.getKey() == null)) {
                if (this.pair.getValue() == other.pair.getValue() || !(this.pair.getValue() == null || other.pair.getValue() == null)) {
                    return this.pair.getValue().equals(other.pair.getValue()) && this.pair.getKey().equals(other.pair.getKey());
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public void copyTo(PdfObjectPair objectPair) {
        // Copying works on the underlying KeyValue objects and writes into the target's existing
        // pair instead of replacing it.
        this.pair.copyTo(objectPair.pair);
    }
}
