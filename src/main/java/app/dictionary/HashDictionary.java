/*
 * Implements a hash map from keys to values that chains entries within each bucket, and offers key
 * views, value views and several enumerators. Buckets hold one-based indices into parallel entry,
 * key and value arrays. Each entry stores its key's hash with the high bit forced on, plus the
 * index of the next entry in its chain. Freed slots are threaded onto a free list for reuse. add,
 * set, remove and clear bump a version counter, which Enumerator snapshots; its checked calls
 * throw once the two differ. Enumeration walks slots in index order and advances inside hasNext,
 * so hasNext must be called before each next.
 */
package app.dictionary;

import app.system.props.PrimeFinder;
import app.util.hash.OrderedValue;
import app.util.hash.StringIndex;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotSupportedException;
import app.bytes.util.ObjectDisposedException;
import app.bytes.util.ObjectHelper;
import app.collections.buffer.DictionaryEntryEnumerator;
import app.collections.buffer.KeyValue;
import app.collections.buffer.ResettableIterator;
import app.collections.buffer.TypedIterable;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Every lookup and mutation rejects a null key, while null values are stored like any other value.
 */
public class HashDictionary<TKey, TValue>
	implements SizedList
{
	/**
	 * Live view over the keys that holds the dictionary itself, so size and each new enumerator
	 * reflect the dictionary at the time of the call.
	 */
	public static final class KeyCollection<TKey, TValue>
		implements SizedList<TKey>, SizedIterable<TKey>
	{
		public static class KeyEnumerator<TKey, TValue>
			extends OrderedValue<KeyEnumerator>
			implements app.dictionary.Enumerator<TKey>
		{
			/**
			 * Starts detached, with no dictionary. The package constructor fills it by copying a
			 * fresh enumerator's state into it. The public constructor leaves it detached, so
			 * hasNext throws ObjectDisposedException until copyTo gives it state.
			 */
			private Enumerator<TKey, TValue> enumerator = new Enumerator<TKey, TValue>();

			public KeyEnumerator()
			{
			}

			KeyEnumerator(HashDictionary<TKey, TValue> dictionary)
			{
				dictionary
					.createEnumerator()
					.copyTo(this.enumerator);
			}

			/**
			 * The copy wraps its own Enumerator instance and shares only the dictionary reference,
			 * so advancing the copy does not move this one.
			 */
			@Override
			public KeyEnumerator produce()
			{
				KeyEnumerator copy = new KeyEnumerator<TKey, TValue>();
				copyTo(copy);
				return copy;
			}

			@Override
			public Object clone()
			{
				return this.produce();
			}

			@Override
			public void dispose()
			{
				this.enumerator.dispose();
			}

			@Override
			public boolean equals(Object o)
			{
				assert
					o != null;

				if(ObjectHelper.isSameReference(null, o))
					return false;

				if(ObjectHelper.isSameReference(this, o))
					return true;

				if(!(o instanceof KeyEnumerator))
					return false;

				return
					ObjectHelper.equalsNullSafe(
						((KeyEnumerator)o).enumerator, this.enumerator);
			}

			@Override
			public boolean hasNext()
			{
				return this.enumerator.hasNext();
			}

			@Override
			public int hashCode()
			{
				return this.enumerator != null ? this.enumerator.hashCode() : 0;
			}

			@Override
			public Object next()
			{
				// Returns the key of the entry the last hasNext stopped on, read straight from the
				// field. It skips the version and position checks that Enumerator.next makes, and
				// it does not advance.
				return this.enumerator.current.getKey();
			}

			@Override
			public void remove()
			{
				throw new NotSupportedException();
			}

			@Override
			public void reset()
			{
				this.enumerator.reset();
			}

			public void copyTo(KeyEnumerator other)
			{
				enumerator.copyTo(other.enumerator);
			}

			static
			{
				new StringIndex("Version","Comparer","HashSize","KeyValuePairs");
			}
		}

		private HashDictionary<TKey, TValue> dictionary;

		public KeyCollection(HashDictionary<TKey, TValue> dictionary)
		{
			if(dictionary == null)
				throw new ArgumentNullException("dictionary");

			this.dictionary = dictionary;
		}

		@Override
		public final int size()
		{
			return this.dictionary.size();
		}

		@Override
		public final KeyEnumerator<TKey, TValue> getEnumerator()
		{
			return new KeyEnumerator<TKey, TValue>(this.dictionary);
		}

		@Override
        public final Iterator iterator()
		{
			return getEnumerator();
		}
	}

	/**
	 * Mirrors KeyCollection, but yields values instead of keys.
	 */
	public static final class ValueCollection<TKey, TValue>
        implements SizedList<TValue>, SizedIterable<TValue>
	{
		public static class ValueEnumerator<TKey, TValue>
			extends OrderedValue<ValueEnumerator>
			implements app.dictionary.Enumerator<TValue>
		{
			private Enumerator<TKey, TValue> enumerator = new Enumerator<TKey, TValue>();

			public ValueEnumerator()
			{
			}

			ValueEnumerator(HashDictionary<TKey, TValue> dictionary)
			{
				dictionary
					.createEnumerator()
					.copyTo(this.enumerator);
			}

			@Override
			public ValueEnumerator produce()
			{
				ValueEnumerator copy = new ValueEnumerator<TKey, TValue>();
				copyTo(copy);
				return copy;
			}

			@Override
			public Object clone()
			{
				return this.produce();
			}

			@Override
			public void dispose()
			{
				this.enumerator.dispose();
			}

			@Override
			public boolean equals(Object o)
			{
				assert
					o != null;

				if(ObjectHelper.isSameReference(null, o))
					return false;

				if(ObjectHelper.isSameReference(this, o))
					return true;

				if(!(o instanceof ValueEnumerator))
					return false;

				return
					ObjectHelper.equalsNullSafe(
						((ValueEnumerator)o).enumerator, this.enumerator);
			}

			@Override
			public boolean hasNext()
			{
				return this.enumerator.hasNext();
			}

			@Override
			public int hashCode()
			{
				return this.enumerator != null ? this.enumerator.hashCode() : 0;
			}

			@Override
			public Object next()
			{
				// Like KeyEnumerator.next, this reads the value of the entry hasNext last found,
				// without checks and without advancing.
				return this.enumerator.current.getValue();
			}

			@Override
			public void remove()
			{
				throw new NotSupportedException();
			}

			@Override
			public void reset()
			{
				this.enumerator.reset();
			}

			public void copyTo(ValueEnumerator other)
			{
				enumerator.copyTo(other.enumerator);
			}

			static
			{
				new StringIndex("Version","Comparer","HashSize","KeyValuePairs");
			}
		}

		private HashDictionary<TKey, TValue> dictionary;

		public ValueCollection(HashDictionary<TKey, TValue> dictionary)
		{
			if(dictionary == null)
				throw new ArgumentNullException("dictionary");

			this.dictionary = dictionary;
		}

		@Override
		public final int size()
		{
			return this.dictionary.size();
		}

		@Override
        public final ValueEnumerator<TKey, TValue> getEnumerator()
		{
			return new ValueEnumerator<TKey, TValue>(this.dictionary);
		}

		@Override
		public final Iterator iterator()
		{
			return getEnumerator();
		}
	}

	/**
	 * Chain link for one slot. hash is the key's hash with the high bit set while the slot is
	 * live, and 0 once the slot is freed. next is the following slot in the same bucket chain, or
	 * in the free list for a freed slot, and -1 ends either chain.
	 */
	public static class Entry
		extends OrderedValue<Entry>
	{
		public int next;
		public int hash;

		@Override
		public Entry produce()
		{
			Entry copy = new Entry();
			copyTo(copy);
			return copy;
		}

		@Override
		public Object clone()
		{
			return this.produce();
		}

		@Override
		public boolean equals(Object o)
		{
			assert
				o != null;

			if(ObjectHelper.isSameReference(null, o))
				return false;

			if(ObjectHelper.isSameReference(this, o))
				return true;

			if(!(o instanceof Entry))
				return false;

			// Compares only the link fields, because key and value live in the dictionary's
			// parallel arrays.
			return ((Entry)o).hash == this.hash
				&& ((Entry)o).next == this.next;
		}

		@Override
		public int hashCode()
		{
			return 31 * this.hash + this.next;
		}

		public void copyTo(Entry other)
		{
			other.hash = this.hash;
			other.next = this.next;
		}
	}

	/**
	 * Cursor over live slots in slot-index order, which is neither insertion nor bucket order.
	 * Freed slots are reused, so a key inserted later can appear before older ones.
	 */
	public static class Enumerator<TKey, TValue>
		extends OrderedValue<Enumerator>
		implements app.dictionary.Enumerator<Branch<TKey, TValue>>,
			DictionaryEntryEnumerator
	{
		private HashDictionary<TKey, TValue> dictionary;
		/**
		 * Next slot to examine. It is 0 before the first hasNext, positive (one past the current
		 * slot) while on an entry, and -1 once the walk has ended.
		 */
		private int index;
		/**
		 * Dictionary version captured at creation. Any later add, set, remove or clear makes
		 * checkVersion throw.
		 */
		private int version;
		/**
		 * Holds the key and value references of the last entry hasNext found, so overwriting that
		 * slot afterwards does not change what this returns.
		 */
		Branch<TKey, TValue> current;

		/**
		 * This form has no dictionary and serves as a copy target. Until copyTo fills it, every
		 * checked call throws ObjectDisposedException.
		 */
		public Enumerator()
		{
			this.current = new Branch<TKey, TValue>();
		}

		Enumerator(HashDictionary<TKey, TValue> dictionary)
		{
			this();
			this.dictionary = dictionary;
			this.version = dictionary.version;
		}

		/**
		 * Rejects index 0 (before the first hasNext) and -1 (after the end). Any positive index
		 * means hasNext has just found an entry.
		 */
		private void checkCurrent()
		{
			this.checkVersion();

			if(this.index <= 0)
				throw new InvalidStateException("Current is not valid");
		}

		/**
		 * dispose clears the dictionary reference, so a disposed enumerator fails in the first
		 * branch.
		 */
		private void checkVersion()
		{
			if(this.dictionary == null)
				throw new ObjectDisposedException(Enumerator.class.getName());

			if(this.dictionary.version != this.version)
				throw new InvalidStateException("out of sync");
		}

		@Override
		public Enumerator produce()
		{
			Enumerator copy = new Enumerator<TKey, TValue>();
			copyTo(copy);
			return copy;
		}

		@Override
		public Object clone()
		{
			return produce();
		}

		@Override
		public void dispose()
		{
			this.dictionary = null;
		}

		@Override
		public boolean equals(Object o)
		{
			assert
				o != null;

			if(ObjectHelper.isSameReference(null, o))
				return false;

			if(ObjectHelper.isSameReference(this, o))
				return true;

			if(!(o instanceof Enumerator))
				return false;

			Enumerator other = (Enumerator)o;
			return
				ObjectHelper.equalsNullSafe(other.dictionary, this.dictionary)
				&& other.index == this.index
				&& other.version == this.version
				&& ObjectHelper.equalsNullSafe(other.current, this.current);
		}

		@Override
		public Object getKey()
		{
			this.checkCurrent();

			return this.current.getKey();
		}

		@Override
		public Object getValue()
		{
			this.checkCurrent();

			return this.current.getValue();
		}

		/**
		 * Advancing happens here, not in next. Each call scans forward from index to the next slot
		 * whose hash has the high bit set, so two calls in a row move past one entry. Only slots
		 * below touchedSlots are scanned, since higher ones were never handed out.
		 */
		@Override
		public boolean hasNext()
		{
			this.checkVersion();

			if(this.index < 0)
				return false;

			while (this.index < this.dictionary.touchedSlots)
			{
				// a set high bit in the stored hash marks an occupied entry
				if ((this.dictionary.entries[this.index++].hash & 0x80000000) != 0)
				{
					// index was already incremented past the hit, hence index - 1. For example, a
					// live slot 2 leaves index at 3 and current at keys[2].
					this.current =
						new Branch<TKey, TValue>(
							this.dictionary.keys[this.index - 1],
							this.dictionary.values[this.index - 1]);
					return true;
				}
			}

			// Setting -1 latches the end, so further hasNext calls return false until reset.
			this.index = -1;

			return false;
		}

		@Override
		public int hashCode()
		{
			int hc = 0;

			hc = 31 * hc + (this.dictionary != null ? this.dictionary.hashCode() : 0);
			hc = 31 * hc + this.index;
			hc = 31 * hc + this.version;
			hc = 31 * hc + (this.current != null ? this.current.hashCode() : 0);

			return hc;
		}

		@Override
		public KeyValue getNode()
		{
			this.checkCurrent();

			return new KeyValue(this.current.getKey(), this.current.getValue());
		}

		@Override
		public void remove()
		{
			throw new NotSupportedException();
		}

		/**
		 * Rewinds to slot 0 but keeps the old current until the next hasNext. A stale version
		 * still throws, so reset cannot revive an enumerator after the dictionary has changed.
		 */
		@Override
		public void reset()
		{
			this.checkVersion();
			this.index = 0;
		}

		/**
		 * Copies the position and shares the dictionary reference. current goes through
		 * Branch.copyTo into the target's existing Branch object.
		 */
		public void copyTo(Enumerator other)
		{
			other.dictionary = this.dictionary;
			other.index = this.index;
			other.version = this.version;
			this.current.copyTo(other.current);
		}

		/**
		 * Returns the entry hasNext found and leaves the position unchanged, so calling it twice
		 * returns the same entry.
		 */
		@Override
        public Branch<TKey, TValue> next()
		{
			checkCurrent();
			return current;
		}

		static
		{
			new StringIndex("Version","Comparer","HashSize","KeyValuePairs");
		}
	}

	/**
	 * Adapts Enumerator to entry iteration: next yields a new KeyValue for the current entry.
	 * iterator returns this same object, so every loop over it shares one position and needs reset
	 * to start again.
	 */
	final class DictionaryEnumerator<TKey, TValue>
		implements DictionaryEntryEnumerator,
			TypedIterable<KeyValue>
	{
		private Enumerator enumerator;

		public DictionaryEnumerator(HashDictionary<TKey, TValue> dictionary)
		{
			dictionary.createEnumerator()
				.copyTo(this.enumerator = new Enumerator<TKey, TValue>());
		}

		@Override
		public final Object getKey()
		{
			// Goes through Enumerator.next, so it throws when hasNext has not just found an entry.
			return this.enumerator.next().getKey();
		}

		@Override
		public final Object getValue()
		{
			return this.enumerator.next().getValue();
		}

		@Override
		public final boolean hasNext()
		{
			return this.enumerator.hasNext();
		}

		@Override
		public final KeyValue getNode()
		{
			return this.enumerator.getNode();
		}

		@Override
        public final ResettableIterator<KeyValue> resettableIterator()
		{
			return this;
		}

		@Override
		public final Iterator iterator()
		{
			return resettableIterator();
		}

		@Override
		public final Object next()
		{
			return this.getNode();
		}

		@Override
		public final void remove()
		{
			throw new NotSupportedException();
		}

		@Override
		public final void reset()
		{
			this.enumerator.reset();
		}
	}

	/**
	 * With the default of 10, initialize sizes the arrays to (int)(10 / 0.9f) + 1 = 12 slots and
	 * sets the threshold to (int)(12 * 0.9f) = 10 live entries.
	 */
	private static final int DEFAULT_SIZE = 10;
	private static final float LOAD_FACTOR = 0.90f;

	// entry index + 1 per bucket, 0 for an empty bucket
	private int[] buckets;
	/**
	 * Parallel to keys and values: slot i of each array describes the same entry, and buckets
	 * point at these slots.
	 */
	private Entry[] entries;
	private Object[] keys;
	private EqualityComparer<TKey> comparer;
	private Object[] values;
	/**
	 * Live entries only. add and set raise it before the threshold check, and remove lowers it.
	 */
	private int count;
	/**
	 * Head of the chain of freed slots, linked through Entry.next. It is -1 when empty, and then
	 * new entries take slot touchedSlots instead.
	 */
	private int freeList;
	// number of entry slots handed out so far, including freed ones
	private int touchedSlots;
	private int version;
	/**
	 * Live-entry limit. The insert that takes count past it triggers resize.
	 */
	private int threshold;

	public HashDictionary()
	{
		this.initialize(DEFAULT_SIZE, null);
	}
	
	public HashDictionary(EqualityComparer<TKey> equalityComparer)
	{
		this.initialize(DEFAULT_SIZE, equalityComparer);
	}

	/**
	 * Walks the key's chain for an equal key first, so a duplicate throws before count or any
	 * array changes.
	 */
	public void add(Object key, Object value)
	{
		if(key == null)
			throw new ArgumentNullException("key");

		// The forced high bit marks the slot as live for enumerators. It is also kept in the
		// stored hash, so chain lookups compare against the same forced value.
		int hash = this.comparer.getHashCode(key) | 0x80000000;

		// Masking the high bit off gives a non-negative dividend for the modulo. For example, a
		// hash code of -5 stays 0xFFFFFFFB, masks to 2147483643 and lands in bucket 3 of 12.
		int positiveHash = hash & 0x7fffffff;

		int targetBucket;
		int bucket = targetBucket = positiveHash % this.buckets.length;

		for(int node = this.buckets[bucket] - 1;
			node != -1; node = this.entries[node].next)
		{
			if(this.entries[node].hash == hash && this.comparer.areEqual(this.keys[node], key))
				throw new ArgumentRangeException("An element with the same key already exists in the dictionary.");
		}

		// count rises before the check, so with a threshold of 10 the 11th live entry triggers
		// resize. The bucket is then recomputed because the bucket count changed.
		if (++this.count > this.threshold)
		{
			this.resize();
			bucket = targetBucket = positiveHash % this.buckets.length;
		}

		int index;
		// Reuses a freed slot when one exists by popping it off the free list; otherwise it hands
		// out the next untouched slot.
		if ((index = this.freeList) == -1)
		{
			index = this.touchedSlots++;
		}
		else
		{
			this.freeList = this.entries[index].next;
		}

		this.entries[index].hash = hash;
		// Links the entry at the head of the chain. Buckets hold index + 1, so subtracting 1 turns
		// an empty bucket's 0 into the -1 terminator.
		this.entries[index].next = this.buckets[bucket] - 1;
		this.buckets[targetBucket] = index + 1;
		this.keys[index] = key;
		this.values[index] = value;
		this.version++;
	}

	final Enumerator createEnumerator()
	{
		return new Enumerator<TKey, TValue>(this);
	}

	@Override
	public Enumerator<TKey, TValue> getEnumerator()
	{
		return new Enumerator<TKey, TValue>(this);
	}

	@Override
	public Iterator iterator()
	{
		return getEnumerator();
	}

	public boolean containsKey(Object key)
	{
		if(key == null)
			throw new ArgumentNullException("key");

		int hash = this.comparer.getHashCode(key) | 0x80000000;

		for(int bucket = this.buckets[(hash & 0x7fffffff) % this.buckets.length] - 1;
			bucket != -1; bucket = this.entries[bucket].next)
		{
			if(this.entries[bucket].hash == hash && this.comparer.areEqual(this.keys[bucket], key))
				return true;
		}

		return false;
	}

	public KeyCollection<TKey, TValue> getKeys()
	{
		return new KeyCollection<TKey, TValue>(this);
	}

	/**
	 * On a hit, writes the value into result[0] and returns true, so result needs at least one
	 * element then. On a miss, returns false and leaves result untouched.
	 */
	public boolean tryGetValue(TKey key, Object[] result)
	{
		if(key == null)
			throw new ArgumentNullException("key");

		int hash = this.comparer.getHashCode(key) | 0x80000000;

		for(int bucket = this.buckets[(hash & 0x7fffffff) % this.buckets.length] - 1;
			bucket != -1; bucket = this.entries[bucket].next)
		{
			if(this.entries[bucket].hash == hash && this.comparer.areEqual(this.keys[bucket], key))
			{
				result[0] = this.values[bucket];
				return true;
			}
		}

		return false;
	}

	/**
	 * Inserts the key if absent and overwrites its value if present. A found entry that is not
	 * first in its chain is moved to the head, so keys set again are reached sooner by later
	 * lookups.
	 */
	public void set(Object key, Object value)
	{
		if(key == null)
			throw new ArgumentNullException("key");

		int hash = this.comparer.getHashCode(key) | 0x80000000;

		int positiveHash = hash & 0x7fffffff;

		int targetBucket;
		int bucket = targetBucket = positiveHash % this.buckets.length;

		int node = this.buckets[bucket] - 1;
		int previousNode = -1;

		if(node != -1)
		{
			// The loop ends on the match, or with node at -1 and previousNode on the chain's last
			// entry when nothing matches. previousNode stays -1 only when the head itself matches.
			for(;; node = this.entries[previousNode = node].next)
				if(this.entries[node].hash == hash && this.comparer.areEqual(this.keys[node], key))
					break;
				else if(this.entries[node].next == -1)
				{
					previousNode = node;
					node = this.entries[node].next;
					break;
				}
		}

		// Insertion path, which matches add after add's duplicate check.
		if (node == -1)
		{
			if (++this.count > this.threshold)
			{
				this.resize();
				bucket = targetBucket = positiveHash % this.buckets.length;
			}
			if ((node = this.freeList) == -1)
			{
				node = this.touchedSlots++;
			}
			else
			{
				this.freeList = this.entries[node].next;
			}

			this.entries[node].next = this.buckets[bucket] - 1;
			this.buckets[targetBucket] = node + 1;
			this.entries[node].hash = hash;
			this.keys[node] = key;
		}
		else if (previousNode != -1)
		{
			// move the found entry to the head of its bucket chain
			this.entries[previousNode].next = this.entries[node].next;
			this.entries[node].next = this.buckets[bucket] - 1;
			this.buckets[targetBucket] = node + 1;
		}

		// Runs on both paths, so version is bumped even when only a value changed.
		this.values[node] = value;
		this.version++;
	}

	/**
	 * Gives every slot a new Entry rather than zeroing fields, and resets touchedSlots, so
	 * allocation and enumeration restart at slot 0. Array sizes stay unchanged.
	 */
	public void clear()
	{
		this.count = 0;
		Arrays.fill(this.buckets, 0);
		Arrays.fill(this.keys, null);
		Arrays.fill(this.values, null);

		for (int i = 0; i < this.entries.length; i++)
			this.entries[i] = new Entry();
		this.freeList = -1;
		this.touchedSlots = 0;
		this.version++;
	}

	/**
	 * The value of the key, as get gives it (a missing key throws); subclasses that mirror another
	 * store override the ValueFor accessors.
	 */
	public TValue getValueFor(TKey key)
	{
		return (TValue) get(key);
	}

	/** Stores the value under the key, replacing any value it had, as set does. */
	public void putValueFor(TKey key, TValue value)
	{
		set(key, value);
	}

	/**
	 * Routes through putValueFor, so an override of putValueFor also governs setValueFor.
	 */
	public void setValueFor(TKey key, TValue value)
	{
		putValueFor(key, value);
	}

	/**
	 * Unlike tryGetValue, a missing key throws KeyNotFoundException, which tells a stored null
	 * value apart from an absent key.
	 */
	public Object get(Object key)
	{
		if(key == null)
			throw new ArgumentNullException("key");

		int hash = this.comparer.getHashCode(key) | 0x80000000;

		for(int bucket = this.buckets[(hash & 0x7fffffff) % this.buckets.length] - 1;
			bucket != -1; bucket = this.entries[bucket].next)
		{
			if(this.entries[bucket].hash == hash
				&& this.comparer.areEqual(this.keys[bucket], key))
				return this.values[bucket];
		}

		throw new KeyNotFoundException();
	}

	/**
	 * A capacity of 0 falls back to DEFAULT_SIZE. Any capacity yields (int)(capacity / 0.9f) + 1
	 * slots, so the threshold lands near the requested capacity.
	 */
	private void initialize(int capacity, EqualityComparer<TKey> equalityComparer)
	{
		if(capacity < 0)
			throw new ArgumentOutOfRangeException("capacity");

		this.comparer = equalityComparer != null ?
			equalityComparer :
			new Equivalence.DefaultEquivalence<TKey>();

		int size = (int) ((capacity == 0 ? DEFAULT_SIZE : capacity) /
			LOAD_FACTOR) + 1;

		this.buckets = new int[size];
		this.entries = createEntries(size);

		this.freeList = -1;
		this.keys = new Object[size];
		this.values = new Object[size];

		this.touchedSlots = 0;
		this.threshold = (int)((float)(this.buckets.length) * LOAD_FACTOR);

		if (this.threshold == 0 && this.buckets.length > 0)
			this.threshold = 1;

		this.version = 0;
	}

	/**
	 * Unlinks the entry, pushes its slot onto the free list and zeroes its hash so enumerators
	 * skip it. When the key is absent, it returns false and changes nothing.
	 */
	public boolean remove(Object key)
	{
		if(key == null)
			throw new ArgumentNullException("key");

		int hash = this.comparer.getHashCode(key) | 0x80000000;

		int bucket = (hash & 0x7fffffff) % this.buckets.length;
		int targetBucket = bucket;

		int node = this.buckets[bucket] - 1;

		if(node == -1)
			return false;

		int previousNode = -1;

		for(;; node = this.entries[previousNode = node].next)
			if(this.entries[node].hash == hash
				&& this.comparer.areEqual(this.keys[node], key))
				break;
			else if(this.entries[node].next == -1)
			{
				previousNode = node;
				node = this.entries[node].next;
				break;
			}

		if(node == -1)
			return false;

		this.count--;

		// A head match points the bucket at the next entry. When that next is -1, the bucket
		// stores 0 and becomes empty.
		if (previousNode == -1)
			this.buckets[targetBucket] = this.entries[node].next + 1;
		else
			this.entries[previousNode].next = this.entries[node].next;

		this.entries[node].next = this.freeList;
		this.freeList = node;
		this.entries[node].hash = 0;
		this.keys[node] = null;
		this.values[node] = null;
		this.version++;

		return true;
	}

	public TypedIterable<KeyValue> getEntries()
	{
		return new DictionaryEnumerator<TKey, TValue>(this);
	}

	/**
	 * Rehashes every chained entry into new bucket and entry arrays while keeping each entry at
	 * its slot index, so keys and values are only extended, not moved. The new size comes from
	 * PrimeFinder.getPrime of twice the old bucket count plus one, for example 25 for 12 buckets.
	 */
	private void resize()
	{
		int prime = PrimeFinder.getPrime((this.buckets.length << 1) | 1);
		int[] newBuckets = new int[prime];
		Entry[] newEntries = createEntries(prime);
		for (int p = 0; p < this.buckets.length; p++)
		{
			// Chains are read from the old entries while new links go into newEntries, so
			// rebuilding cannot disturb the walk.
			for(int node = this.buckets[p] - 1;
				node != -1; node = this.entries[node].next)
			{
				int bucket =
					((newEntries[node].hash = (this.comparer.getHashCode(this.keys[node]) | 0x80000000)) &
						0x7fffffff) % prime;

				newEntries[node].next = newBuckets[bucket] - 1;
				newBuckets[bucket] = node + 1;
			}
		}

		this.buckets = newBuckets;
		this.entries = newEntries;
		this.keys = Arrays.copyOf(this.keys, prime);
		this.values = Arrays.copyOf(this.values, prime);
		this.threshold = (int)((float)prime * LOAD_FACTOR);
	}

	@Override
	public int size()
	{
		return count;
	}

	/**
	 * Fills every slot with its own Entry because add, set and remove write fields in place and
	 * never allocate one.
	 */
	private static Entry[] createEntries(int count)
	{
        final Entry[] entries = new Entry[count];
        for (int i = 0; i < count; i++) entries[i] = new Entry();
        return entries;
	}

	/**
	 * Returns a new live view on each call; the view holds this dictionary, not a copy of it.
	 */
	public ValueCollection<TKey, TValue> getValues()
	{
		return new ValueCollection<TKey, TValue>(this);
	}

	static
	{
		new StringIndex("Version","Comparer","HashSize","KeyValuePairs");
	}
}
