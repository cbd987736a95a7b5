/*
 * Growable array-backed list that offers its own index-based API alongside java.util.List.
 * Elements live in items[0..count). insert and removeAt move the tail with shiftRange, and append
 * and insert grow the array through ensureCapacity. The version counter is bumped by writing
 * methods. ListEnumerator, which iterator() returns, checks that counter and throws once the list
 * changes mid-enumeration. ListCursor and Cursor2, returned by listIterator, read items and count
 * directly instead. Many List methods delegate to the native ones such as append, insert,
 * removeAt, setAt and getAt.
 */
package app.dictionary;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Disposable2;
import app.bytes.util.NotImplementedException;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.InvalidStateException;
import app.bytes.util.ObjectHelper;
import app.bytes.util.Matcher2;
import app.bytes.util.Group;
import app.util.hash.OrderedValue;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Represents a strongly typed list of objects.
 *
 * @param <T> The type of element in the list
 */
@SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored"})
public class GenericList<T> implements IndexedList<T>, java.util.List<T> {

    /**
     * 与实例无关的空数组常量。
     */
    private static Object[] EMPTY_ARRAY = new Object[0];

    /**
     * 辅助数组。
     */
    private Object[] items;
    /**
     * 集合大小，可以和{@link #items}长度不相等。
     */
    private int count;
    // Modification counter incremented by append, insert, setAt, removeAt, clear, sort, and
    // removeAllMatching when it removes anything; ListEnumerator compares against it to detect
    // changes during enumeration.
    private int version;

    /**
     * 构造初始容量为0的集合。
     */
    public GenericList() {
        // Starts on the shared zero-length array; since its length equals the count of 0, append
        // and insert grow before any write, so the shared array is never written.
        this.items = EMPTY_ARRAY;
    }

    /**
     * 构造初始容量为指定数组长度的集合。
     *
     * @param capacity 容量
     */
    public GenericList(int capacity) {
        // Zero is accepted and gives an empty array of its own; the first append then grows it to
        // 4.
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: capacity");
        }
        this.items = new Object[capacity];
    }

    /**
     * 构造元素为指定集合的 {@link GenericList} 类的新实例。
     *
     * @param collection 集合元素
     */
    public GenericList(SizedIterable<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        // Must be set before appendAll, since append compares count with items.length to decide on
        // growth.
        this.items = EMPTY_ARRAY;
        this.appendAll(collection);
    }

    // Adopts atItems as the backing array without copying; getRange passes a freshly filled array,
    // and version starts at 0.
    private GenericList(Object[] atItems, int atCount) {

        items = atItems;
        count = atCount;

    }

    // min is the number of extra slots needed beyond count, not a total capacity.
    private void ensureCapacity(int min) {
        // 默认扩容为原容量的2倍，且不小于4和所需容量
        int minCapacity = count + min;
        if (minCapacity > items.length) {
            // Example: a full capacity of 4 with min 1 gives max(max(8, 4), 5) = 8; from an empty
            // array it gives max(max(0, 4), 1) = 4.
            setCapacity(Math.max(Math.max(getParentDict() << 1, 4), minCapacity));
        }
    }

    private void appendAll(SizedIterable<T> collection) {
        for (Iterator<T> iterator = collection.iterator(); iterator.hasNext(); ) {
            this.append(iterator.next());
        }
    }

    // Moves the tail items[startIndex..count) by offset slots and adjusts count by offset. A
    // positive offset opens a gap at startIndex for insert, so the caller must have made room
    // first. A negative offset closes the gap before startIndex: removeAt(2) on five items copies
    // items 3 and 4 down to slots 2 and 3.
    private void shiftRange(int startIndex, int offset) {
        if (offset < 0) {
            // With a negative offset the source starts after the removed slots, so the copy begins
            // at the first kept item.
            startIndex -= offset;
        }
        int end = count;
        if (startIndex < end) {
            Group.copy(Group.wrap(items), startIndex, Group.wrap(items), startIndex + offset, end - startIndex);
        }
        // Also clear invalid items.
        if (offset < 0) {
            // Nulls the -offset vacated slots at the new end so removed objects are not retained;
            // count is reduced inside the call before it is used as the start.
            ArrayUtils2.clearObjects(items, (count += offset), -offset);
        } else {
            count += offset;
        }
    }

    // Accepts 0 through count inclusive, because inserting at count appends; callers that need an
    // existing element reject count themselves, as setAt does.
    private void checkIndex(int index) {
        if (index < 0 || (index & 0xffffffffL) > (count & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
    }

    private static <T> void checkMatch(Matcher2<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
    }

    private void checkRange(int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: count");
        }
        // The unsigned long sum avoids int overflow: index 1 with count Integer.MAX_VALUE sums to
        // 2147483648, which exceeds any list size instead of wrapping negative.
        if ((index & 0xffffffffL) + (count & 0xffffffffL) > (this.count & 0xffffffffL)) {
            throw new ArgumentRangeException("index and count exceed length of list");
        }
    }

    // Valid indices are 0 to count-1; shiftRange closes the gap, decrements count and nulls the
    // freed last slot.
    public void removeAt(int index) {
        if (index < 0 || (index & 0xffffffffL) >= (count & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        shiftRange(index, -1);
        ArrayUtils2.clearObjects(items, count, 1);
        version++;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getAt(int index) {
        // The unsigned view makes a negative index huge, e.g. -1 becomes 4294967295, so this one
        // comparison rejects both negative and too-large indices.
        if ((index & 0xffffffffL) >= (count & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        return (T) items[index];
    }

    // Copies the elements into a new array of exactly count slots, so the returned list does not
    // share its backing array with this one.
    public GenericList<T> getRange(int index, int count) {
        checkRange(index, count);
        Object[] result = new Object[count];
        Group.copy(Group.wrap(items), index, Group.wrap(result), 0, count);
        return new GenericList<T>(result, count);
    }

    /**
     * 将某个元素插入 {@link GenericList} 的指定索引处。
     *
     * @param index 应插入 {@code item} 的从零开始的索引。
     * @param item  要插入的对象。 该值可以为 null。
     */
    @Override
    public void insert(int index, Object item) {
        checkIndex(index);
        // Grows only when full; shiftRange then moves items[index..count) up one slot and
        // increments count before the item is stored, so insert(1, x) on [a, b] gives [a, x, b].
        if (count == items.length) {
            ensureCapacity(1);
        }
        shiftRange(index, 1);
        items[index] = item;
        version++;
    }

    /**
     * 确定某个元素是否在 {@link GenericList} 中。
     *
     * @param item 要在 {@link GenericList} 中定位的对象。可以为空。
     * @return 如果在 {@link GenericList} 中找到 item，则为 true；否则为 false。
     */

    public boolean containsItem(Object item) {
        // Null is matched by reference, other values with item.equals, scanning only the live
        // prefix.
        if (item == null) {
            for (int i = 0; i < count; ++i) {
                if (items[i] == null) {
                    return true;
                }
            }
            return false;
        }
        for (int i = 0; i < count; ++i) {
            if (item.equals(items[i])) {
                return true;
            }
        }
        return false;
    }

    public boolean removeItem(Object item) {
        // will change version if removed something.
        int index = indexOfItem(item);
        if (index != -1) removeAt(index);
        return index != -1;
    }

    public void setAt(int index, Object value) {
        checkIndex(index);
        // checkIndex lets index equal count, so that case is rejected here; a write there would
        // land outside the list.
        if (index == count) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        items[index] = value;
        version++;
    }

    /**
     * 移除与指定的谓词所定义的条件匹配的所有元素。
     *
     * @param match 定义要删除的元素的条件的 {@link Matcher2}。
     * @return 被移除的元素数量。
     */
    public int removeAllMatching(Matcher2<T> match) {
        checkMatch(match);
        // Compacts in place in one pass, with matchFrom as the write position and last as the read
        // position. Example: [a, b, c, d] with b and d matching finds b at 1, copies c to slot 1,
        // skips d, clears slots 2 and 3, sets count to 2 and returns 2.
        int matchFrom = 0;
        while ((matchFrom < count) && !match.matches((T) items[matchFrom])) {
            matchFrom++;
        }

        // With no match the list and version stay unchanged.
        if (matchFrom == count) {
            return 0;
        }

        version++;
        int last = matchFrom + 1;

        while (last < count) {
            if (!match.matches((T) items[last])) items[matchFrom++] = items[last];
            last++;
        }
        // last now equals the old count, so subtracting the new count gives the number removed.
        last -= matchFrom;
        if (last > 0) ArrayUtils2.clearObjects(items, matchFrom, last);
        count = matchFrom;
        return last;

    }

    /**
     * 搜索指定的对象，并返回整个 {@link GenericList} 中第一个匹配项的从零开始的索引。
     *
     * @param o 要在 {@link GenericList} 中定位的对象。可以为 null。
     * @return 如果在整个 {@link GenericList} 中找到 item 的第一个匹配项，则为该项的从零开始的索引；否则为 -1。
     */
    public int indexOfItem(Object o) {
        // Delegates to Group.indexOfRange from 0 with length count; removeItem treats -1 as
        // absent.
        return Group.indexOfRange(items, o, 0, count);
    }

    public void append(Object o) {
        // Grows only when full, then stores at slot count and bumps version.
        if (count == items.length) ensureCapacity(1);
        // There's space for inserting.
        items[count++] = o;
        ++version;
    }


    // Returns the modification counter; ListEnumerator snapshots it at creation and compares it on
    // every hasNext and reset.
    protected int getFieldFullName() {
        return version;
    }

    // Returns the backing array length, the capacity that ensureCapacity doubles.
    public int getParentDict() {
        return this.items.length;
    }

    public Object self() {
        return this;
    }

    public void setCapacity(int capacity) {
        // Rejects capacities below count so no live element is cut off; Arrays.copyOf pads with
        // null when growing and drops spare slots when shrinking. Version is not changed.
        if ((capacity & 0xffffffffL) < (count & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException();
        }
        items = Arrays.copyOf(items, capacity);
    }

    public int size() {
        return this.count;
    }

    @Override
    public ListEnumerator<T> getEnumerator() {
        // Each call returns a separate ListEnumerator bound to the list's current version.
        return new ListEnumerator<>(this);
    }

    // Enumerator over a list that fails once the list's version changes.
    public static class ListEnumerator<T>
            extends OrderedValue<ListEnumerator<T>>
            implements Enumerator<T>, Disposable2
    {
        private GenericList<T> list;
        private int index;
        /**
         * Version snapshot taken when the enumerator was created.
         */
        private int version;
        /**
         * Element fetched by the last successful hasNext; next returns it.
         */
        private Object current;

        public ListEnumerator()
        {
            // Placeholder list so the field is not null; produce replaces it through copyTo.
            list = new GenericList<T>();
        }

        ListEnumerator(GenericList<T> list)
        {
            this();
            this.list = list;
            version = list.getFieldFullName();
        }

        @Override
        public void dispose()
        {
        }


        public boolean hasNext()
        {
            // hasNext does the advancing: it fetches the element at index into current and moves
            // index on. So each next needs exactly one preceding hasNext, and two hasNext calls in
            // a row skip an element.
            if (version != list.getFieldFullName())
                throw new InvalidStateException("Collection was modified; enumeration operation may not execute.");
            if (index < 0)
                return false;
            if (index < list.size()) {
                current = list.getAt(index++);
                return true;
            }
            // Parks index at size + 1 so next throws once enumeration has finished; on a
            // two-element list the third hasNext sets index to 3.
            index = list.size() + 1;
            return false;
        }


        public Object next()
        {
            if (index < 0 || index >= list.size() + 1)
                throw new InvalidStateException(
                        "Enumeration has either not started or has already finished.");
            // Returns the cached element without advancing.
            return current;
        }

        public void remove()
        {
            throw new NotImplementedException();
        }


        public void reset()
        {
            // The version snapshot is not refreshed, so after any list change reset throws as
            // well; it restarts at index 0 but leaves current as it was.
            if (version != list.getFieldFullName())
                throw new InvalidStateException("Collection was modified; enumeration operation may not execute.");
            index = 0;
        }

        public void copyTo(ListEnumerator<T> that)
        {
            // Copies all four fields, so the target shares the same list and resumes from the same
            // position.
            that.list = this.list;
            that.index = this.index;
            that.version = this.version;
            that.current = this.current;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object o)
        {
            assert (o != null);
            if (ObjectHelper.isSameReference(null, o))
                return false;
            if (ObjectHelper.isSameReference(this, o))
                return true;
            if (!(o instanceof ListEnumerator))
                return false;
            // Equal means the same list, position, version snapshot and cached element.
            ListEnumerator<T> that = (ListEnumerator<T>) o;
            return ObjectHelper.equalsNullSafe(that.list, list) &&
                    that.index == index &&
                    that.version == version &&
                    ObjectHelper.equalsNullSafe(that.current, current);
        }


        @Override
        public int hashCode()
        {
            // Combines the same four fields as equals, using the multiplier 31, so equal
            // enumerators hash alike.
            int hashCode = list != null ? list.hashCode() : 0;
            hashCode = 31 * hashCode + index;
            hashCode = 31 * hashCode + version;
            hashCode = 31 * hashCode + (current != null ? current.hashCode() : 0);
            return hashCode;
        }

        @Override
        public ListEnumerator<T> produce()
        {
            // The copy advances independently of this enumerator.
            ListEnumerator<T> result = new ListEnumerator<T>();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return produce();
        }
    }


    @Override
    public boolean add(T t) {
        // append always raises count by one, so this returns true.
        int originSize = size();
        append((Object) t);
        if (originSize != size()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        int originSize = size();
        // Each element is inserted at the current end; returns true exactly when c had at least
        // one element.
        int index = count;
        for (T t : c) {
            insert(index,(Object)t);
            index++;
        }
        if (originSize != size()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        int originSize = size();
        // Inserting at consecutive indices keeps c's order: addAll(1, [x, y]) on [a, b] gives [a,
        // x, y, b]. With a nonempty c, an invalid index fails on the first insert before anything
        // changes.
        for (T t : c) {
            insert(index,(Object)t);
            index++;
        }
        if (originSize != size()) {
            return true;
        }
        return false;
    }

    @Override
    public void add(int index, T element) {
        insert(index,(Object)element);
    }

    @Override
    public void clear() {
        // Nulls the whole backing array, spare slots included, but keeps its capacity.
        ArrayUtils2.clearObjects(this.items,0,this.items.length);
        count = 0;
        version++;
    }

    @Override
    public boolean contains(Object o) {
        if (o == null) {
            for (int i = 0; i < count; ++i) {
                if (items[i] == null) {
                    return true;
                }
            }
            return false;
        }
        for (int i = 0; i < count; ++i) {
            if (o.equals(items[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        for (Object t : c) {
            if (!contains(t)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        int originSize = size();

        // Loops over a toArray snapshot so removals do not disturb the loop. Each snapshot entry
        // missing from c removes one occurrence, so [a, a, b] retaining [b] removes a twice and
        // leaves [b].
        for (Object t : toArray()) {
            if (!c.contains(t)) {
                remove(t);
            }
        }
        if (originSize != size()) {
            return true;
        }
        return false;
    }

    @Override
    public T get(int index) {
        return (T) getAt(index);
    }

    @Override
    public int indexOf(Object o) {
        if (o == null) {
            for (int i = 0; i < count; ++i) {
                if (items[i] == null) {
                    return i;
                }
            }
            return -1;
        }
        for (int i = 0; i < count; ++i) {
            if (o.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public Iterator iterator() {
        // Returns ListEnumerator, whose hasNext fetches and whose next only returns, so next
        // without a preceding hasNext does not advance.
        return getEnumerator();
    }

    @Override
    public int lastIndexOf(Object o) {
        int hi = count;
        // An empty list returns -1 here so hi - 1 is never passed as -1.
        if (hi == 0) {
            return -1;
        }
        return ArrayUtils2.lastIndexOf(items, o, hi - 1, hi);
    }

    @Override
    public ListIterator<T> listIterator() {
        // ListCursor reads items and count directly and does not check version.
        return new ListCursor(0);
    }

    @Override
    public ListIterator<T> listIterator(int i) {
        return new ListCursor(i);
    }

    @Override
    public boolean remove(Object obj) {
        int originSize = size();

        removeItem(obj);

        if (originSize != size()) {
            return true;
        }
        return false;
    }

    @Override
    public T remove(int i) {
        // get validates the index and captures the old element before removeAt shifts it away.
        Object oldValue = this.get(i);
        removeAt(i);
        return (T) oldValue;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        int originSize = size();

        // Every occurrence of each element goes, as the Collection contract asks.
        for (Object t : c) {
            while (this.remove(t)) {
            }
        }

        if (originSize != size()) {
            return true;
        }
        return false;
    }


    @Override
    public T set(int index, T element) {
        // get rejects indices outside 0..count-1, count included, before setAt writes.
        Object oldValue = this.get(index);
        this.setAt(index, (Object) element);
        return (T) oldValue;
    }

    @Override
    public void sort(Comparator<? super T> c) {
        // Sorts only the first count slots, so spare null slots never reach the comparator; a null
        // comparator means natural ordering, as Arrays.sort defines.
        Arrays.sort((T[]) items, 0, count, c);
        version++;
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // Returns a copy made by getRange with toIndex exclusive, so later changes to either list
        // do not show in the other.
        return getRange(fromIndex, toIndex-fromIndex);
    }

    @Override
    public Object[] toArray() {
        // Copies only the live prefix, so the result has length count.
        return Arrays.copyOf(items,count);
    }

    @Override
    public <T1> T1[] toArray(T1[] a) {
        if (a.length < count)
            // Make a new array of a's runtime type, but my contents:
            return (T1[]) Arrays.copyOf(items, count, a.getClass());
        System.arraycopy(items, 0, a, 0, count);
        // When a has room to spare, the slot right after the last element is set to null, as the
        // Collection.toArray contract describes.
        if (a.length > count)
            a[count] = null;
        return a;
    }


    // Bidirectional cursor starting before the given index. lastIndex remembers the element last
    // returned by next or previous for set and remove, and add or remove resets it to -1.
    final class ListCursor extends GenericList<T>.Cursor2<T> implements ListIterator<T>
    {

        private GenericList list;

        ListCursor(int index)
        {
            this.list = GenericList.this;
            this.index = index;
        }

        public final void add(Object object)
        {
            // Inserts at the cursor and moves past the new element, so a following next returns
            // the element that was at the cursor; clearing lastIndex means set and remove need a
            // fresh next or previous first.
            try {
                int i = this.index;
                list.add(i,object);
                this.index = i + 1;
                lastIndex = -1;
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }

        public final boolean hasPrevious()
        {
            return this.index != 0;
        }

        public final int nextIndex()
        {
            return this.index;
        }

        public final T previous()
        {
            int i = this.index - 1;
            if (i < 0) {
                throw new NoSuchElementException();
            }
            Object[] arrayList = list.items;
            if (i >= arrayList.length) {
                throw new ConcurrentModificationException();
            } else {
                // Moving back and recording the same index as lastIndex lets set replace the
                // element just returned.
                this.index = i;
                lastIndex = i;
                return (T) arrayList[i];
            }
        }

        public final int previousIndex()
        {
            return this.index - 1;
        }

        public final void set(Object object)
        {
            // Requires a prior next or previous with no add or remove since then; replaces that
            // element through List.set.
            if (lastIndex < 0) {
                throw new IllegalStateException();
            }
            try {
                list.set(lastIndex,object);
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }
    }

    // Forward cursor reading the enclosing list's items and count directly; index is the next
    // position to return, and lastIndex is the last one returned, or -1 when there is none.
    class Cursor2<T> implements Iterator<T> {
        private GenericList list;
        int index;
        int lastIndex;

        private Cursor2()
        {
            this.list = GenericList.this;
            this.lastIndex = -1;
        }

        public boolean hasNext()
        {
            return this.index != this.list.count;
        }

        public T next()
        {
            int i = this.index;
            if (i >= this.list.count) {
                throw new NoSuchElementException();
            }
            Object[] arrayList = list.items;
            if (i >= arrayList.length) {
                throw new ConcurrentModificationException();
            } else {
                this.index = i + 1;
                lastIndex = i;
                return (T) arrayList[i];
            }
        }

        public void remove()
        {
            if (this.lastIndex < 0) {
                throw new IllegalStateException();
            }
            try {
                list.remove(lastIndex);
                // Moving index back compensates for the left shift. After next returned position
                // 2, index is 3; removing position 2 shifts the old position 3 down, and index 2
                // now points at it.
                index = lastIndex;
                lastIndex = -1;
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }
    }
}
