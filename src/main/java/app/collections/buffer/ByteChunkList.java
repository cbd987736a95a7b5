package app.collections.buffer;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.Group;
import app.bytes.util.InvalidStateException;
import app.bytes.util.ObjectHelper;
import app.bytes.util.ValueSource;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A list of objects in an array that grows by doubling (from 4). Enumerators fail once the list
 * is changed after they were made.
 */
public class ByteChunkList implements IList, ValueSource {

    private static final Object[] EMPTY = new Object[0];

    private Object[] items;
    private int count;
    private int version;

    public ByteChunkList() {
        this.items = EMPTY;
    }

    public ByteChunkList(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        this.items = capacity == 0 ? EMPTY : new Object[capacity];
    }

    /** A list holding the elements of c in its order. */
    public ByteChunkList(CopyableBuffer c) {
        if (c == null) {
            throw new ArgumentNullException("c");
        }
        this.items = new Object[Math.max(c.size(), 4)];
        ResettableIterator it = c.resettableIterator();
        while (it.hasNext()) {
            add(it.next());
        }
    }

    private void ensureCapacity(int min) {
        if (this.items.length < min) {
            int capacity = this.items.length == 0 ? 4 : this.items.length * 2;
            this.items = Arrays.copyOf(this.items, Math.max(capacity, min));
        }
    }

    private void checkIndex(int index, int limit) {
        if (index < 0 || index >= limit) {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    @Override
    public int add(Object value) {
        ensureCapacity(this.count + 1);
        this.items[this.count] = value;
        this.version++;
        return this.count++;
    }

    @Override
    public void insert(int index, Object value) {
        checkIndex(index, this.count + 1);
        ensureCapacity(this.count + 1);
        System.arraycopy(this.items, index, this.items, index + 1, this.count - index);
        this.items[index] = value;
        this.count++;
        this.version++;
    }

    @Override
    public void removeAt(int index) {
        checkIndex(index, this.count);
        this.count--;
        System.arraycopy(this.items, index + 1, this.items, index, this.count - index);
        this.items[this.count] = null;
        this.version++;
    }

    @Override
    public void remove3(Object value) {
        int index = indexOf(value);
        if (index >= 0) {
            removeAt(index);
        }
    }

    @Override
    public Object getItem(int index) {
        checkIndex(index, this.count);
        return this.items[index];
    }

    public Object get(int index) {
        return getItem(index);
    }

    @Override
    public void set(int index, Object value) {
        checkIndex(index, this.count);
        this.items[index] = value;
        this.version++;
    }

    public int indexOf(Object value) {
        for (int i = 0; i < this.count; i++) {
            if (ObjectHelper.equalsNullSafe(value, this.items[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean contains(Object value) {
        return indexOf(value) >= 0;
    }

    /** Adds the elements of c at the end, in its order. */
    public void addAll(CopyableBuffer c) {
        if (c == null) {
            throw new ArgumentNullException("c");
        }
        ResettableIterator it = c.resettableIterator();
        while (it.hasNext()) {
            add(it.next());
        }
    }

    /** Sorts the elements in place by the comparer. */
    public void sort(java.util.Comparator comparer) {
        Arrays.sort(this.items, 0, this.count, comparer);
        this.version++;
    }

    /** Sorts the elements in place by their natural order. */
    public void sort() {
        Arrays.sort(this.items, 0, this.count);
        this.version++;
    }

    @Override
    public void clear() {
        Arrays.fill(this.items, 0, this.count, null);
        this.count = 0;
        this.version++;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public int size() {
        return this.count;
    }

    @Override
    public Object self() {
        return this;
    }

    @Override
    public void copyTo(Group array, int index) {
        Group.copy(Group.wrap(this.items), 0, array, index, this.count);
    }

    public Object[] toArray() {
        return Arrays.copyOf(this.items, this.count);
    }

    /**
     * The items in a new array of the given element type (ArrayList.ToArray(Type)).
     */
    public Group toArray(app.bytes.util.RuntimeType type) {
        Object array = java.lang.reflect.Array.newInstance(type.getJavaClass(), this.count);
        System.arraycopy(this.items, 0, array, 0, this.count);
        return Group.wrap(array);
    }

    @Override
    public ResettableIterator resettableIterator() {
        return new ListIterator(this);
    }

    @Override
    public Iterator iterator() {
        return resettableIterator();
    }

    private static final class ListIterator implements ResettableIterator {
        private final ByteChunkList list;
        private final int version;
        private int index = -1;

        ListIterator(ByteChunkList list) {
            this.list = list;
            this.version = list.version;
        }

        private void checkVersion() {
            if (this.version != this.list.version) {
                throw new InvalidStateException("Collection was modified; enumeration operation may not execute.");
            }
        }

        @Override
        public boolean hasNext() {
            checkVersion();
            return this.index + 1 < this.list.count;
        }

        @Override
        public Object next() {
            checkVersion();
            if (this.index + 1 >= this.list.count) {
                throw new NoSuchElementException();
            }
            return this.list.items[++this.index];
        }

        @Override
        public void reset() {
            checkVersion();
            this.index = -1;
        }
    }
}
