package app.dictionary;

import app.bytes.util.ObjectHelper;
import app.util.hash.OrderedValue;

/**
 * A key and its value, as the dictionary enumerators hand them out. Two pairs are equal when
 * their keys and values are.
 */
public class Branch<TKey, TValue> extends OrderedValue<Branch<TKey, TValue>> {

    private TKey key;
    private TValue value;

    public Branch() {
    }

    @SuppressWarnings("unchecked")
    public Branch(Object key, Object value) {
        this.key = (TKey) key;
        this.value = (TValue) value;
    }

    public TKey getKey() {
        return this.key;
    }

    public TValue getValue() {
        return this.value;
    }

    public void copyTo(Branch<TKey, TValue> other) {
        other.key = this.key;
        other.value = this.value;
    }

    @Override
    public Branch<TKey, TValue> produce() {
        Branch<TKey, TValue> copy = new Branch<TKey, TValue>();
        copyTo(copy);
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Branch)) {
            return false;
        }
        Branch<?, ?> other = (Branch<?, ?>) obj;
        return ObjectHelper.equalsNullSafe(this.key, other.key) && ObjectHelper.equalsNullSafe(this.value, other.value);
    }

    @Override
    public int hashCode() {
        return 31 * (this.key == null ? 0 : this.key.hashCode()) + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public String toString() {
        return "[" + this.key + ", " + this.value + "]";
    }
}
