/*
 * Two shorts with value semantics on top of OrderedValue: clone and produce each return a new
 * ShortPair holding copies of head and tail through copyTo. equals accepts another ShortPair with
 * the same two fields, after two reference checks made through ObjectHelper.
 */
package app.codec.coder;

import app.util.hash.OrderedValue;
import app.bytes.util.ObjectHelper;

public class ShortPair extends OrderedValue<ShortPair> {
    public short head;
    public short tail;

    private void copyTo(ShortPair other) {
        other.head = this.head;
        other.tail = this.tail;
    }

    private ShortPair copy() {
        ShortPair other = new ShortPair();
        this.copyTo(other);
        return other;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.isSameReference(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSameReference(this, obj)) {
            return true;
        }
        if (!(obj instanceof ShortPair)) {
            return false;
        }
        ShortPair o = (ShortPair) obj;
        return o.head == head && o.tail == tail;
    }

    @Override
    public Object produce() {
        return this.copy();
    }

}
