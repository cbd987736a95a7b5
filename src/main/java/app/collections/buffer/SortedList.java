/*
 * Keeps key/value pairs in an array of Node2 slots ordered by key, and finds keys by binary search
 * with the given comparator or, when none is given, Entry.PRIMARY. put finds a key with
 * binarySearch, then either overwrites its value or calls makeRoom to shift or grow the array and
 * fills the freed slot, bumping version each time. Enumerator walks a snapshot of count and
 * version and fails once version moves. ReadOnlyList exposes the keys through it, and its add,
 * insert, set, remove and clear methods throw.
 */
package app.collections.buffer;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotSupportedException;
import app.bytes.util.ObjectHelper;
import app.bytes.util.StringUtil;
import app.bytes.util.ValueSource;
import app.util.hash.OrderedValue;

import java.util.Comparator;
import java.util.Iterator;

/**
 * A collection of key/value pairs kept sorted by key, looked up by binary search.
 */
public class SortedList
	implements Dictionary, ValueSource
{
	/**
	 * Exists for its static block, which registers a ModeTable built from this class and Integer
	 * when the class is initialized. Enumerator.next passes this class to nameOf to word its
	 * unsupported-mode error, and the private constructor prevents instances.
	 */
	static final class TypeRegistration extends app.bytes.util.Node2
	{

		private TypeRegistration()
		{
		}
		static {
			app.bytes.util.Node2.register(new ModeTable(TypeRegistration.class, Integer.class));
		}
	}
	/**
	 * Captures the list's version and count at construction and fails once any put bumps the
	 * version. hasNext must be called before each read: index starts at -1, and getKey, getValue,
	 * getNode and next throw until hasNext has advanced it onto an entry.
	 */
	static final class Enumerator implements DictionaryEntryEnumerator, ValueSource
	{
		private static String outOfSyncMessage = "SortedList.Enumerator: snapshot out of sync.";
		private Object key;
		private Object value;
		private int index;
		private boolean disposed = false;
		private SortedList list;
		private int listVersion;
		private int count;
		// 0 = keys, 1 = values, 2 = key/value entries
		private int mode;

		public Enumerator(SortedList l, int i)
		{
			list = l;
			listVersion = l.version;
			count = l.size();
			mode = i;
			this.reset();
		}

		@Override
		public final Object getKey()
		{
			if (disposed || index >= count || index == -1) { throw new IllegalStateException(
					outOfSyncMessage); }
			return key;
		}

		@Override
		public final Object getValue()
		{
			if (disposed || index >= count || index == -1) { throw new IllegalStateException(
					outOfSyncMessage); }

			return value;
		}

		@Override
		public final boolean hasNext()
		{
			if (list.version != listVersion || disposed) { throw new InvalidStateException(
					outOfSyncMessage); }

			Node2[] current = list.nodes;

			int cnt = ++this.index;
			if (cnt < count)
			{
				Node2 node = current[cnt].produce();
				this.key = node.key;
				this.value = node.value;
				return true;
			}
			// Past the end the held fields are cleared and index stays at count, so later reads
			// throw.
			this.key = this.value = null;
			return false;
		}

		@Override
		public final KeyValue getNode()
		{
			if (disposed || index >= count || index == -1) { throw new IllegalStateException(
					outOfSyncMessage); }
			return new KeyValue(this.key, this.value);
		}

		@Override
		public final void remove()
		{
			throw new NotSupportedException();

		}

		@Override
		public final void reset()
		{
			if (list.version != listVersion || disposed) { throw new IllegalStateException(
					outOfSyncMessage); }

			this.index = -1;
			this.key = this.value = null;
		}

		@Override
		public final Object next()
		{
			if (disposed || index >= count || index == -1) { throw new IllegalStateException(
					outOfSyncMessage); }

			switch (this.mode)
			{
				case 2:
					return this.getNode();
				case 0:
					return this.key;
				case 1:
					return this.value;
			}

			throw new NotSupportedException(StringUtil.concatStrings(
					app.bytes.util.Node2.nameOf(TypeRegistration.class, mode), " is not a supported mode."));
		}

	}

	/**
	 * Read-only view of the keys in sorted order. Reads go through to the list, so later puts show
	 * up here.
	 */
	static final class ReadOnlyList implements IList
	{
		private SortedList list;

		public ReadOnlyList(SortedList l)
		{
			if (l == null) { throw new ArgumentNullException(); }

			list = l;
		}

		@Override
		public final int add(Object i)
		{
			throw new NotSupportedException("IList::Add not supported");
		}

		@Override
		public final void removeAt(int i)
		{
			throw new NotSupportedException("IList::RemoveAt not supported");
		}

		@Override
		public final void remove3(Object i)
		{
			throw new NotSupportedException("IList::Remove not supported");
		}

		@Override
		public final Object getItem(int i)
		{
			return list.getKeyAt(i);
		}

		@Override
		public final void insert(int index, Object value)
		{
			throw new NotSupportedException("IList::Insert not supported");
		}

		@Override
		public final void set(int index, Object value)
		{
			throw new NotSupportedException("attempt to modify a key");
		}

		@Override
		public final boolean isReadOnly()
		{
			return true;
		}

		@Override
		public final void copyTo(Group arr, int i)
		{
			if (arr == null) { throw new ArgumentNullException("arr"); }

			// Rejects a negative start or keys that would run past the end of arr. For example, 3
			// keys copied into a 4-slot group from i = 2 need 5 slots, so the call throws.
			if (i < 0 || list.size() + i > arr.size()) { throw new ArgumentOutOfRangeException(
					"i"); }

			// enumerates the keys
			ResettableIterator enu = new Enumerator(list, 0);

			while (enu.hasNext())
			{
				arr.setItem(enu.next(), i++);
			}
		}

		@Override
		public final void clear()
		{
			throw new NotSupportedException("IList::Clear not supported");
		}

		@Override
		public final boolean contains(Object i)
		{
			return list.contains(i);
		}

		@Override
		public final ResettableIterator resettableIterator()
		{
			// enumerates the keys
			return new Enumerator(list, 0);
		}

		@Override
		public final Iterator iterator()
		{
			return resettableIterator();
		}

		@Override
		public final int size()
		{
			return list.size();
		}

		@Override
		public final Object self()
		{
			return list.self();
		}
	}
	private Comparator comparator;
	private int count;

	private Node2[] nodes;

	private int version;

	private int initialCapacity;

	public SortedList()
	{
		this(null, 16);
	}

	/**
	 * Capacity sets how many empty slots are preallocated. With 0, none are allocated and the
	 * first put grows the array to 2.
	 */
	public SortedList(Comparator c, int capacity)
	{
		if (capacity < 0) { throw new ArgumentOutOfRangeException("capacity"); }

		this.initialCapacity = capacity == 0 ? 0 : 16;
		this.comparator = c;
		this.resetStorage(capacity, true);
	}

	private void resetStorage(int capacity, boolean doArrayFill)
	{
		// Every slot up to capacity gets its own Node2, so put can write key and value into
		// nodes[index] without allocating.
		nodes = SortedList.createNodes(capacity);

		count = 0;
		version = 0;
	}

	private static Node2[] createNodes(int capacity)
	{
		Node2[] created = new Node2[capacity];
		for (int i = 0; i < capacity; i++)
			created[i] = new Node2();
		return created;
	}

	private static void copyNodes(Node2[] source, int srcOfs, Node2[] target, int dstOfs,
			int copyAmount)
	{
		int i = 0;
		// When source and target are the same array and the ranges overlap, the source range is
		// first staged in a temporary array. Otherwise shifting up by one would read slots already
		// overwritten and repeat one entry.
		if (source == target && // same array
				((srcOfs < dstOfs && srcOfs + copyAmount > dstOfs) || // area
																		// overlaps
																		// from
																		// below
						(dstOfs < srcOfs && dstOfs + copyAmount > srcOfs)))
		{ // area overlap from above
			Node2[] temp = new Node2[copyAmount];
			System.arraycopy(source, srcOfs, temp, 0, copyAmount);
			source = temp;
			srcOfs = 0;
		}
		for (; i < copyAmount; i++)
		{
			// produce gives each target slot its own Node2. After an in-place shift, nodes[index]
			// and the slot above it are therefore distinct objects, and writing the new entry
			// leaves the shifted one intact.
			target[dstOfs + i] = source[srcOfs + i].produce();
		}
	}

	/**
	 * With replace false, as put2 calls it, an existing key raises ArgumentRangeException; with
	 * replace true its value is overwritten. Any runtime exception from the comparator during the
	 * search is replaced by InvalidStateException.
	 */
	private void put(Object key, Object value, boolean replace)
	{
		if (key == null) { throw new ArgumentNullException("null key"); }

		int index;
		try
		{
			index = this.binarySearch(key);
		}
		catch (RuntimeException e)
		{
			throw new InvalidStateException();
		}

		if (index >= 0)
		{
			// If replace flag is false, then do not replace and throw an
			// exception
			if (!replace)
			{
				String msg = StringUtil.formatString("Key '{0}' already exists in list.", key);
				throw new ArgumentRangeException(msg);
			}

			nodes[index].value = value;
		}
		else
		{
			// A negative search result encodes the insertion point: -3 becomes 2, the slot the new
			// key must take to keep the order.
			index = ~index;

			if (index > this.getCapacity() + 1) { throw new RuntimeException(StringUtil
					.concatObjects("SortedList::internal error (", key, ", ", value, ") at [", index,
							"]")); }

			// makeRoom frees slot index, shifting later entries up one, before count grows, so the
			// array already holds size + 1 slots when the entry is written.
			this.makeRoom(this.size() + 1, index);
			Node2[] n = nodes;
			n[index].key = key;
			n[index].value = value;
			count++;
		}

		// Both the replace and the insert path bump version, which makes open enumerators throw.
		++version;
	}

	/**
	 * Makes room for a new element at the given index, growing the node
	 * array when the required capacity exceeds the current one.
	 * 
	 * @param capacity
	 *            required capacity
	 * @param index
	 *            index the new element goes to
	 */
	private void makeRoom(int capacity, int index)
	{
		Node2[] n = nodes;
		int cap = this.getCapacity();
		boolean indexInRange = index >= 0 && index < this.size();
		// Growth doubles the required size: a full list of 16 slots that receives a 17th entry
		// allocates 34.
		Node2[] newArray = capacity > cap ? SortedList
				.createNodes(capacity << 1) : null;

		if (newArray != null)
		{
			// The lower part keeps its positions and the upper part lands one higher, leaving the
			// fresh Node2 at index free. An index at or past size copies everything in place.
			if (indexInRange)
			{
				if (index > 0)
				{
					SortedList.copyNodes(n, 0, newArray, 0, index); // lower
																	// part
				}
				int topElements = this.size() - index;
				if (topElements > 0)
				{
					SortedList.copyNodes(n, index, newArray, index + 1, topElements); // upper
																						// part
				}
			}
			else
			{
				SortedList.copyNodes(n, 0, newArray, 0, this.size());
			}

			// Assign only when we're done.
			nodes = newArray;
		}
		else if (indexInRange)
		{
			// Without growth, entries from index up move up one within the same array. Since
			// capacity is at most cap, slot size exists to receive the last one.
			SortedList.copyNodes(n, index, n, index + 1, this.size() - index); // upper
																				// part
		}

	}

	private Object valueForKey(Object key)
	{
		int i = binarySearch(key);
		// Returns null both for a missing key and for a key stored with a null value.
		return i >= 0 ? nodes[i].value : null;
	}

	/**
	 * Uses the comparator to find the index of the key fast.
	 * 
	 * @param key
	 *            key to look up
	 * @return found index, or (-(<i>insertion_point</i>) - 1).
	 */
	private int binarySearch(Object key)
	{
		Node2[] n = nodes;
		int size = this.size();
		if (size == 0) return -1;

		Comparator comparator = this.comparator;

		if (comparator == null)
		{
			// Without a comparator, keys are ordered by Entry.PRIMARY. The search
			// holds only while the stored keys are in that order.
			comparator = Entry.PRIMARY;
		}


		int lo = 0;
		int hi = size - 1;
		while (lo <= hi)
		{
			int i = (lo + hi) >> 1;
			int c = comparator.compare(n[i].key, key);

			if (c == 0) return i;
			if (c < 0)
			{
				lo = i + 1;
			}
			else
			{
				hi = i - 1;
			}
		}
		// For keys 10, 20, 30 and key 25: at i = 1, 20 < 25 gives lo = 2; at i = 2, 30 > 25 gives
		// hi = 1; the loop ends and returns ~2 = -3.
		return ~lo;
	}

	@Override
	public void put2(Object key, Object value)
	{
		put(key, value, false);
	}

	public boolean containsKey(Object key)
	{
		if (key == null) { throw new ArgumentNullException(); }

		try
		{
			return contains(key);
		}
		catch (RuntimeException e)
		{
			throw new IllegalStateException();
		}
	}

	public int getCapacity()
	{
		return nodes.length;
	}

	public CopyableBuffer asReadOnly()
	{
		return new ReadOnlyList(this);
	}

	/**
	 * Checks run in order: null array, negative index, rank above 1, index past the end, then room
	 * for every entry. Each entry is written as a fresh KeyValue, so the array shares keys and
	 * values but no pair objects with the list.
	 */
	@Override
	public void copyTo(Group array, int arrayIndex)
	{
		if (array == null) { throw new ArgumentNullException(); }

		if (arrayIndex < 0) { throw new ArgumentOutOfRangeException(); }

		if (array.getRank() > 1) { throw new ArgumentRangeException("array is multi-dimensional"); }

		if (arrayIndex >= array.size()) { throw new ArgumentNullException(
				"arrayIndex is greater than or equal to array.Length"); }

		if (this.size() > array.size() - arrayIndex) { throw new ArgumentNullException(
				"Not enough space in array from arrayIndex to end of array"); }

		DictionaryEntryEnumerator enu = this.getIterator();

		while (enu.hasNext())
		{
			array.setItem(enu.getNode().produce(), arrayIndex++);
		}
	}

	@Override
	public boolean contains(Object item)
	{
		if (item == null) { throw new ArgumentNullException(); }

		int index;

		try
		{
			index = binarySearch(item);
		}
		catch (RuntimeException e)
		{
			throw new IllegalStateException();
		}

		return index >= 0;
	}

	@Override
	public Object get3(Object key)
	{
		if (key == null) { throw new ArgumentNullException(); }

		return valueForKey(key);
	}

	@Override
	public DictionaryEntryEnumerator getIterator()
	{
		// enumerates key/value entries
		return new Enumerator(this, 2);
	}

	@Override
	public Iterator iterator()
	{
		return getIterator();
	}

	public Object getValueAt(int idx)
	{
		if (idx < 0 || idx >= size()) { throw new ArgumentOutOfRangeException("index out of range"); }

		return this.nodes[idx].value;
	}

	@Override
	public int size()
	{
		return count;
	}

	public Object getKeyAt(int index)
	{
		if (index < 0 || index >= this.size()) { throw new ArgumentOutOfRangeException(
				"index out of range"); }

		return this.nodes[index].key;
	}

	@Override
	public Object self()
	{
		return this;
	}

	/**
	 * One slot of the node array. put writes key and value straight into its fields, and produce
	 * copies both references into a new Node2, which copyNodes and the enumerator rely on.
	 */
	public static class Node2 extends OrderedValue<Node2>
	{
		Object value;
		Object key;

		@Override
		public Node2 produce()
		{
			Node2 copy = new Node2();
			copyTo(copy);
			return copy;
		}

		@Override
		public Object clone()
		{
			return this.produce();
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.isSameReference(null, obj)) return false;
			if (ObjectHelper.isSameReference(this, obj)) return true;
			if (obj instanceof Node2)
			{
				Node2 node = (Node2) obj;
				return ObjectHelper.equalsNullSafe(node.key, this.key)
						&& ObjectHelper.equalsNullSafe(node.value, this.value);
			}
			return false;
		}

		@Override
		public int hashCode()
		{
			return 31 * (key != null ? key.hashCode() : 0) + (value != null ? value.hashCode() : 0);
		}

		public void copyTo(Node2 target)
		{
			target.key = key;
			target.value = value;
		}
	}
}
