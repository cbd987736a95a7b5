package app.collections.buffer;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.util.hash.OrderedValue;
import app.dictionary.EqualityComparer;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotSupportedException;
import app.bytes.util.ObjectHelper;
import app.bytes.util.StringUtil;
import app.bytes.util.ValueSource;
import scheduling.ManagedThread;
import app.system.props.PrimeFinder;
import app.util.hash.StringIndex;
import app.util.hash.ValueConverter;

import java.util.AbstractMap;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Represents a collection of key/value pairs that are organized on the hash code of
 * the key.
 */
public class HebrewCalendar
       implements CopyableBuffer, Dictionary, TypedIterable, ValueSource, java.util.Map {
   /**
    * The key names used by this type during serialization.
    */
   private final static StringIndex serializationKeys = new StringIndex(
         "LoadFactor", // 0 
         "HashSize", // 1 
         "KeyComparer", // 2 
         "Comparer", // 3 
         "HashCodeProvider", // 4 
         "Keys", // 5 
         "Values"); // 6 

   /**
    * A synchronized wrapper for a Hashtable.
    */
   static final class SynchronizedTable extends HebrewCalendar {
      /**
       * The wrapped table.
       */
      private HebrewCalendar table;

      /**
       * Initializes a new instance of the class that wraps the specified
       * {@link HebrewCalendar Hashtable} into a synchronized view.
       *
       * @param table The table to wrap.
       */
      SynchronizedTable(
            HebrewCalendar table) {
         // The wrapper builds no bucket array of its own. The overridden members here forward to
         // the wrapped table.
         super((byte) 0);
         this.table = table;
      }

      /**
       * Creates the entries for a deep copy of the table.
       *
       * @return An array of entries.
       */
      final Pair[] toEntries() {
         return table.toEntries();
      }

      /**
       * Removes the entry corresponding to the specified key.
       *
       * @param key The key of the entry to remove.
       */
      public final void removeKey(
            Object key) {
         // Writers lock the wrapped table's sync root, the same object self() returns. Callers
         // that lock self() are therefore serialized with these writes.
         synchronized (table.self()) {
            table.removeKey(key);
         }
      }

      /**
       * Adds an entry with the specified key and value.
       *
       * @param key   The key to use when searching for the entry.
       * @param value The value of the entry. This can be {@linkplain null}.
       */
      public final void put2(
            Object key,
            Object value) {
         synchronized (table.self()) {
            table.put2(key, value);
         }
      }

      /**
       * Gets a collection containing the keys in the table.
       *
       * @return The keys in the table.
       */
      public final CopyableBuffer keys() {
         synchronized (table.self()) {
            return table.keys();
         }
      }

      /**
       * Copies the entries in the table into an array.
       *
       * @param buffer The array into which to copy the entries.
       * @param index  The index in the array at which to start copying.
       */
      public final void copyTo(
            Group buffer,
            int index) {
         synchronized (table.self()) {
            table.copyTo(buffer, index);
         }
      }

      /**
       * Gets a collection containing the values in the table.
       *
       * @return The values in the table.
       */
      public final CopyableBuffer valuesView() {
         synchronized (table.self()) {
            return table.valuesView();
         }
      }

      /**
       * Removes all entries from the table.
       */
      public final void clear() {
         synchronized (table.self()) {
            table.clear();
         }
      }

      /**
       * Determines whether an element is in the dictionary.
       *
       * @param item The object to locate in the collection.
       * @return {@linkplain true} if {@code item} is found in the dictionary; 
       *          otherwise, {@linkplain false}.
       */
      public final boolean contains(
            Object item) {
         // Reads are forwarded without the lock. They rely on the wrapped table's own read checks
         // rather than on synchronization.
         return table.contains(item);
      }

      /**
       * Determines whether the table contains a specific key.
       *
       * @param key The key to locate in the table.
       * @return {@linkplain true} if the table contains an entry with the specified
       *          key; otherwise, {@linkplain false}.
       */
      public final boolean containsKey(
            Object key) {
         return table.containsKey(key);
      }

      /**
       * Determines whether the table contains a specific value.
       *
       * @param value The value to locate in the table.
       * @return {@linkplain true} if the table contains an entry with the specified
       *          value; otherwise, {@linkplain false}.
       */
      public final boolean containsValue(
            Object value) {
         synchronized (table.self()) {
            return table.containsValue(value);
         }
      }

      /**
       * Gets the value associated with the specified key.
       *
       * @param key The key of the value to get.
       * @return The value associated with {@code key}, if {@code key} is found in the
       *          table; otherwise, {@linkplain null}.
       */
      public final Object get3(
            Object key) {
         return table.get3(key);
      }

      /**
       * Returns an enumerator that can iterate through the table.
       *
       * @return An enumerator for the table.
       */
      public final DictionaryEntryEnumerator getIterator() {
         return table.getIterator();
      }

      /**
       * Returns an enumerator that can iterate through the table.
       *
       * @return An enumerator for the table.
       */
      public final Iterator iterator() {
         return getIterator();
      }

      /**
       * Sets the value associated with the specified key.
       *
       * @param key   The key of the value to set.
       * @param value The value to set.
       */
      public final void setEntry(
            Object key,
            Object value) {
         synchronized (table.self()) {
            table.setEntry(key, value);
         }
      }

      /**
       * Gets the number of elements contained in the table.
       */
      public final int size() {
         return table.size();
      }

      /**
       * Gets the object used to synchronize access to the collection.
       *
       * @return The object used to synchronize access to the collection.
       */
      public final Object self() {
         return table.self();
      }
   }

   /**
    * A view of the values in a table.
    */
   static final class ValuesView
         implements CopyableBuffer,
                    TypedIterable {
      /**
       * The table whose values are viewed.
       */
      private HebrewCalendar table;

      /**
       * Initializes a new view of the values in the specified table.
       */
      ValuesView(
            HebrewCalendar table) {
         this.table = table;
      }

      /**
       * Returns an enumerator that can iterate through the values of the table.
       *
       * @return An enumerator for the values.
       */
      public final ResettableIterator resettableIterator() {
         // Kind 2 makes next() return values only. The keys view uses kind 1, and the table's own
         // enumerator uses kind 3 for key/value pairs.
         return new Enumerator(table, 2);
      }

      public final Iterator iterator() {
         return resettableIterator();
      }

      /**
       * Copies the values in the table into an array.
       *
       * @param buffer The array into which to copy the values.
       * @param index  The index in the array at which to start copying.
       */
      public final void copyTo(
            Group buffer,
            int index) {
         if (buffer == null) {
            throw new ArgumentNullException(
                  "array",
                  "Array cannot be null");
         }
         if (buffer.getRank() != 1) {
            throw new ArgumentRangeException(
                  "Only single dimensional arrays are supported for "
                  + "the requested action");
         }
         if (index < 0) {
            throw new ArgumentOutOfRangeException(
                  "arrayIndex",
                  "Non-negative number required");
         }
         // Free space is the count minus the start index. For example, with 10 slots, index 3 and
         // 8 entries, only 7 remain, so the copy is refused.
         if (buffer.getCount() - index< table.size()) {
            throw new ArgumentRangeException(
                  "Destination array is not long enough to copy all the "
                  + "items in the collection. Check array index and "
                  + "length");
         }
         table.copyValuesTo(buffer, index);
      }

      /**
       * Gets the number of elements contained in the table.
       */
      public final int size() {
         return table.size();
      }

      /**
       * Gets the object used to synchronize access to the collection.
       *
       * @return The object used to synchronize access to the collection.
       */
      public final Object self() {
         return table.self();
      }
   }

   /**
    * A view of the keys in a table.
    */
   static final class KeysView
         implements CopyableBuffer,
                    TypedIterable {
      /**
       * The table whose keys are viewed.
       */
      private HebrewCalendar table;

      /**
       * Initializes a new view of the keys in the specified table.
       */
      KeysView(
            HebrewCalendar table) {
         this.table = table;
      }

      /**
       * Returns an enumerator that can iterate through the keys of the table.
       *
       * @return An enumerator for the keys.
       */
      public final ResettableIterator resettableIterator() {
         return new Enumerator(table, 1);
      }

      public final Iterator iterator() {
         return resettableIterator();
      }

      /**
       * Copies the keys in the table into an array.
       *
       * @param buffer The array into which to copy the keys.
       * @param index  The index in the array at which to start copying.
       */
      public final void copyTo(
            Group buffer,
            int index) {
         if (buffer == null) {
            throw new ArgumentNullException(
                  "array",
                  "Array cannot be null");
         }
         if (buffer.getRank() != 1) {
            throw new ArgumentRangeException(
                  "Only single dimensional arrays are supported for "
                  + "the requested action");
         }
         if (index < 0) {
            throw new ArgumentOutOfRangeException(
                  "arrayIndex",
                  "Non-negative number required");
         }
         if (buffer.getCount() - index< table.size()) {
            throw new ArgumentRangeException(
                  "Destination array is not long enough to copy all the "
                  + "items in the collection. Check array index and "
                  + "length");
         }
         table.copyKeysTo(buffer, index);
      }

      /**
       * Gets the number of elements contained in the table.
       */
      public final int size() {
         return table.size();
      }

      /**
       * Gets the object used to synchronize access to the collection.
       *
       * @return The object used to synchronize access to the collection.
       */
      public final Object self() {
         return table.self();
      }
   }

   /**
    * Enumerates the elements of a dictionary.
    */
   static final class Enumerator
         implements DictionaryEntryEnumerator,
                    ResettableIterator {
      /**
       * A dictionary to enumerate.
       */
      private HebrewCalendar owner;

      /**
       * The zero-based position within the dictionary.
       */
      private int index;

      /**
       * The Hashtable.modCount field when this enumerator was created.
       */
      private int expectedModCount;

      /**
       * Set to {@linkplain true} when the enumeration starts. It's state is only
       * considered valid while this is {@linkplain true}.
       */
      private boolean started;

      /**
       * The current key.
       */
      private Object key;

      /**
       * The current value.
       */
      private Object value;

      /**
       * Specifies which type of values this enumerator is returning.
       */
      private int kind;

      /**
       * Initializes a new {@link HebrewCalendar.Enumerator HebrewCalendar.Enumerator}
       * instance.
       *
       * @param owner The dictionary to enumerate.
       * @param kind  Setting {@code kind} to {@code 1} returns only keys, setting 
       *              it to {@code 2} returns only values, setting it to {@code 3} 
       *              returns both keys and values.
       */
      Enumerator(
            HebrewCalendar owner,
            int kind) {
         this.owner = owner;
         // Starting at the array length lets the first hasNext() pre-decrement to the last slot.
         this.index = (int) owner.buckets.length;
         this.expectedModCount = owner.modCount;
         this.started = false;
         this.kind = kind;
      }

      /**
       * Gets the key of the entry at the current position of the enumerator.
       */
      public final Object getKey() {
         if (!started) {
            throw new InvalidStateException(
                  "Enumeration has not started. Call HasNext");
         }
         return this.key;
      }

      /**
       * Gets the value of the entry at the current position of the enumerator.
       */
      public final Object getValue() {
         if (!started) {
            throw new InvalidStateException(
                  "Enumeration has either not started or has already finished");
         }
         return this.value;
      }

      /**
       * Advances the enumerator to the next element of the collection.
       *
       * @return {@linkplain true} if the enumerator was successfully advanced to
       *          the next element; {@linkplain false} if the enumerator has
       *          passed the end of the collection.
       */
      public final boolean hasNext() {
         // Any insert, overwrite, removal, clear or rehash bumps modCount. The enumerator then
         // fails on its next advance instead of walking a changed array.
         if (this.expectedModCount != this.owner.modCount) {
            throw new InvalidStateException(
                  "Collection was modified; enumeration operation may "
                  + "not execute");
         }

         // The walk goes from the highest slot down to 0 and skips never-used and removed slots.
         // The key and value are captured here, so next() and getKey() return this snapshot.
         while (this.index > 0) {
            --this.index;
            if (this.owner.buckets[this.index].key != null &&
                this.owner.buckets[this.index].key != this.owner.buckets) {
               this.key = this.owner.buckets[this.index].key;
               this.value = this.owner.buckets[this.index].value;
               started = true;
               return started;
            }
         }
         // Once the walk is past slot 0, index stays at 0. Further hasNext() calls keep returning
         // false until reset().
         this.started = false;
         return this.started;
      }

      /**
       * Gets both the key and the value of the current dictionary entry.
       */
      public final KeyValue getNode() {
         if (!started) {
            throw new InvalidStateException(
                  "Enumeration has either not started or has already finished");
         }
         return new KeyValue(this.key, this.value);
      }

      /**
       * Returns the element at the current position: the key, the value or both,
       * depending on the kind of this enumerator.
       *
       * @return The current element.
       */
      public final Object next() {
         // next() does not advance; only hasNext() moves the position. Each element therefore
         // needs exactly one hasNext() call before it, and calling hasNext() twice skips an
         // element.
         if (!this.started) {
            throw new InvalidStateException(
                  "Enumeration has either not started or has already finished");
         }
         if (this.kind == 1) {
            return this.key;
         }
         if (this.kind == 2) {
            return this.value;
         }
         return new KeyValue(this.key, this.value);
      }

      /**
       * Removal is not supported.
       */
      public final void remove() {
         throw new NotSupportedException();
      }

      /**
       * Sets the enumerator to its initial position, which is before the first
       * element in the collection.
       */
      public final void reset() {
         if (this.expectedModCount != this.owner.modCount) {
            throw new InvalidStateException(
                  "Collection was modified; enumeration operation may "
                  + "not execute");
         }
         this.started = false;
         this.index = (int) this.owner.buckets.length;
         this.key = null;
         this.value = null;
      }
   }

   /**
    * The total number of entries in the hash table.
    */
   private int count;

   /**
    * The load factor, scaled by 0.72.
    */
   private float loadFactor;

   /**
    * Entries of the Hashtable.
    */
   private Bucket[] buckets;

   /**
    * Maximum number of entries allowed before the table is rebuilt.
    */
   private int threshold;

   /**
    * The number of collisions in the Hashtable.
    */
   private int collisions;

   /**
    * The number of modifications to the Hashtable. This is used to invalidate
    * any enumerators when an modification occurs to the Hashtable.
    */
   private volatile int modCount;

   /**
    * {@linkplain true} while the table is being modified; readers wait until it
    * is cleared.
    */
   private volatile boolean writing;

   /**
    * An object to use to synchronize access to the table.
    */
   private Object syncRoot = new Object();

   /**
    * The custom hash code provider for this table.
    */
   private EqualityComparer hashProvider;

   /**
    * A collection containing the keys in the table.
    */
   private CopyableBuffer keysCache;

   /**
    * A collection containing the values in the table.
    */
   private CopyableBuffer valuesCache;

   /**
    * Initializes a new instance of the class using default values for the initial
    * capacity, load factor, and hash code provider.
    */
   public HebrewCalendar() {
      this(
            (int) 0,
            1.0F);
   }

   /**
    * Creates an instance without buckets; used by the synchronized wrapper.
    */
   HebrewCalendar(
         byte b) {
   }

   /**
    * Initializes a new instance of the class using the specified initial
    * capacity and load factor.
    *
    * @param capacity The number of elements that the new table can initially
    *                 store.
    * @param fillRate The ratio of the hash table size to the number of buckets
    *                 in the table. This must be a value between 0.1 and 1.0,
    *                 and it is scaled by 0.72 internally.
    * @throws ArgumentOutOfRangeException {@code capacity} is less than zero, or
    *                 {@code fillRate} is less than 0.1 or greater than 1.0.
    */
   public HebrewCalendar(
         int capacity,
         float fillRate) {
      if (capacity < 0) {
         throw new ArgumentOutOfRangeException(
               "capacity",
               "Non-negative number required");
      }
      // NaN compares false against both bounds, so it must be rejected on its own.
      if ((fillRate < 0.1F) ||
          (fillRate > (double) 1.0F) ||
          Float.isNaN(fillRate)) {
         throw new ArgumentOutOfRangeException(
               "loadFactor",
               StringUtil.formatString(
                     "Load factor needs to be between {0} and {1}",
                     new Object[] { new Double(0.1D), new Double(1.0D) }));
      }
      // The fill rate is scaled to 0.072..0.72. With 1.0, a table of 11 slots holds 7 entries
      // before growing: (int)(0.72 * 11) = 7.
      this.loadFactor = fillRate * 0.72F;

      // Based on the current load factor, estimate th minimum size of the table
      double nominal = capacity / this.loadFactor;
      // At the lowest scaled factor, 0.072, any capacity above about 154.6 million exceeds the int
      // range.
      if (nominal > Integer.MAX_VALUE) {
         throw new ArgumentRangeException(
               "Hashtable's capacity overflowed and went negative. "
               + "Check load factor, capacity and the current size of the "
               + "table");
      }
      // Small or zero requests still get 11 slots, so the probe step's size - 1 divisor is never
      // zero.
      int size = nominal > 11 ? PrimeFinder.nextPrime((int) nominal) : 11;
      this.buckets = HebrewCalendar.newBuckets(size);
      this.threshold = (int) (this.loadFactor * size);
      this.writing = false;
   }

   /**
    * Initializes a new instance of the class using the specified initial
    * capacity, load factor and hash code provider.
    *
    * @param capacity     The number of elements that the new table can initially
    *                     store.
    * @param fillRate     The ratio of the hash table size to the number of
    *                     buckets in the table. This must be a value between 0.1
    *                     and 1.0, and it is scaled by 0.72 internally.
    * @param hashProvider The object that computes the hash codes of the keys and
    *                     compares them. If {@linkplain null}, the hash code and
    *                     equality functions of each key are used.
    * @throws ArgumentOutOfRangeException {@code capacity} is less than zero, or
    *                     {@code fillRate} is less than 0.1 or greater than 1.0.
    */
   public HebrewCalendar(
         int capacity,
         float fillRate,
         EqualityComparer hashProvider) {
      this(
            capacity,
            fillRate);
      this.hashProvider = hashProvider;
   }

   /**
    * Initializes a new instance of the class using the specified initial
    * capacity, load factor, hash code provider and comparer.
    *
    * @param capacity The number of elements that the new table can initially
    *                 store.
    * @param fillRate The ratio of the hash table size to the number of buckets
    *                 in the table. This must be a value between 0.1 and 1.0,
    *                 and it is scaled by 0.72 internally.
    * @param hasher   The object that computes the hash codes of the keys. If
    *                 {@linkplain null}, the hash code function of each key is
    *                 used.
    * @param comparer The object to use to compare the keys. If {@linkplain null}, 
    *                 the default comparer is used.
    * @throws ArgumentOutOfRangeException {@code capacity} is less than zero, or
    *                 {@code fillRate} is less than 0.1 or greater than 1.0.
    */
   @Deprecated
   public HebrewCalendar(
         int capacity,
         float fillRate,
         Hasher hasher,
         Comparator comparer) {
      this(
            capacity,
            fillRate);

      // With neither a hasher nor a comparer, no provider is installed, and keys use their own
      // hashCode and equals.
      this.hashProvider = hasher == null &&
                          comparer == null
                          ? null
                          : new ComparerAdapter(
            comparer,
            hasher);
   }

   /**
    * Initializes a new instance of the class using the specified initial
    * capacity and hash code provider.
    *
    * @param capacity     The number of elements that the new table can initially
    *                     store.
    * @param hashProvider The object that computes the hash codes of the keys and
    *                     compares them. If {@linkplain null}, the hash code and
    *                     equality functions of each key are used.
    * @throws ArgumentOutOfRangeException {@code capacity} is less than zero.
    */
   public HebrewCalendar(
         int capacity,
         EqualityComparer hashProvider) {
      this(
            capacity,
            1.0F,
            hashProvider);
   }

   /**
    * Initializes a new instance of the class using the specified initial
    * capacity, hash code provider and comparer.
    *
    * @param capacity The number of elements that the new table can initially
    *                 store.
    * @param hasher   The object that computes the hash codes of the keys. If
    *                 {@linkplain null}, the hash code function of each key is
    *                 used.
    * @param comparer The object to use to compare the keys. If {@linkplain null}, 
    *                 the default comparer is used.
    * @throws ArgumentOutOfRangeException {@code capacity} is less than zero.
    */
   @Deprecated
   public HebrewCalendar(
         int capacity,
         Hasher hasher,
         Comparator comparer) {
      this(
            capacity,
            (float) 1.0F,
            hasher,
            comparer);
   }

   /**
    * Initializes a new instance of the class using the specified initial
    * dictionary, load factor, hash code provider and comparer.
    *
    * @param dictionary The dictionary whose entries are copied to the new
    *                   table.
    * @param fillRate   The ratio of the hash table size to the number of buckets
    *                   in the table. This must be a value between 0.1 and 1.0,
    *                   and it is scaled by 0.72 internally.
    * @param hasher     The object that computes the hash codes of the keys. If
    *                   {@linkplain null}, the hash code function of each key is
    *                   used.
    * @param comparer   The object to use to compare the keys. If
    *                   {@linkplain null}, the default comparer is used.
    * @throws ArgumentNullException {@code dictionary} is {@linkplain null}.
    * @throws ArgumentOutOfRangeException {@code fillRate} is less than 0.1 or
    *                   greater than 1.0.
    */
   @Deprecated
   public HebrewCalendar(
         Dictionary dictionary,
         float fillRate,
         Hasher hasher,
         Comparator comparer) {
      this(
            dictionary != null
            ? dictionary.size()
            : 0,
            fillRate,
            hasher,
            comparer);

      // The delegated constructor must run first, so a null dictionary is passed on as capacity 0
      // and rejected only here.
      if (dictionary == null) {
         throw new ArgumentNullException(
               "d",
               "Dictionary cannot be null");
      }

      DictionaryEntryEnumerator enumerator = dictionary.getIterator();
      while (enumerator.hasNext()) {
         this.put2(
               enumerator.getKey(),
               enumerator.getValue());
      }
   }

   /**
    * Initializes a new instance of the class using the specified initial
    * dictionary, hash code provider and comparer.
    *
    * @param dictionary The dictionary whose entries are copied to the new
    *                   table.
    * @param hasher     The object that computes the hash codes of the keys. If
    *                   {@linkplain null}, the hash code function of each key is
    *                   used.
    * @param comparer   The object to use to compare the keys. If
    *                   {@linkplain null}, the default comparer is used.
    * @throws ArgumentNullException {@code dictionary} is {@linkplain null}.
    */
   @Deprecated
   public HebrewCalendar(
         Dictionary dictionary,
         Hasher hasher,
         Comparator comparer) {
      this(
            dictionary,
            1.0F,
            hasher,
            comparer);
   }

   /**
    * Initializes a new empty instance of the class using the specified hash
    * code provider and comparer.
    *
    * @param hasher     The object that computes the hash codes of the keys. If
    *                   {@linkplain null}, the hash code function of each key is
    *                   used.
    * @param comparer   The object to use to compare the keys. If
    *                   {@linkplain null}, the default comparer is used.
    */
   @Deprecated
   public HebrewCalendar(
         Hasher hasher,
         Comparator comparer) {
      this(
            0,
            1.0F,
            hasher,
            comparer);
   }

   /**
    * Computes the hash values.
    *
    * @param key    The key to compute the hash for.
    * @param size   The size of the hash table.
    * @param h1_ref The reference to a variable to receive the primary hash.
    * @param h2_ref The reference to a variable to receive the probe step value.
    *
    * @return The primary hash of the key. This value is also stored in
    *          {@code h1_ref}.
    */
   private long computeHashes(
         Object key,
         int size,
         long[] h1_ref,
         long[] h2_ref) {
      // Masking with 0x7FFFFFFF keeps h1 non-negative, so h1 % length is always a valid index. It
      // also leaves bit 31 free for the collision mark.
      h1_ref[0] = (this.hashOf(key) & 0x7FFFFFFF);
      // The step is in 1..size-1, so it is never zero. When size is prime, every such step is
      // coprime with it, and the probe sequence visits every slot before repeating. For example,
      // with size 11 and h1 = 100: (100 >> 5) + 1 = 4, 4 % 10 = 4, and the step is 5. The start is
      // 100 % 11 = 1, so the probes go 1, 6, 0, 5, 10, and so on. Size must be at least 2 or the
      // modulo divides by zero; the shown code never makes a table smaller than 11.
      h2_ref[0] = ((((h1_ref[0] & 0xFFFFFFFFL) >> 5) + 1) % (size - 1)) + 1;
      return h1_ref[0];
   }

   /**
    * Rebuilds the hash table using a new size.
    *
    * @param size The new size of the hash table.
    */
   private void rehash(
         int size) {
      this.collisions = 0;
      // Entries are placed in a fresh array that readers cannot see. The writing flag is only
      // raised for the swap below.
      Bucket[] entries = HebrewCalendar.newBuckets(size);
      for (int index = 0; index < this.buckets.length; ++index) {
         Bucket copy = this.buckets[index].copy();
         Object key = copy.key;
         // Removed and never-used slots are dropped, so the new array holds no removed markers.
         // Collision marks are recounted from zero.
         if (key == null || key == this.buckets) {
            continue;
         }
         Object value = copy.value;
         int h1_ref = (copy.hash & 0x7FFFFFFF);
         long h1_ref_ = h1_ref & 0xFFFFFFFFL;
         long hash2 = (((h1_ref_ >> 5) + 1) % (entries.length - 1)) + 1L;
         long h0 = h1_ref_ % entries.length;
         // The new array has no removed slots, so the first null key found is free.
         while (entries[(int) h0].key != null && entries[(int) h0].key != this.buckets) {
            if (entries[(int) h0].hash >= 0) {
               entries[(int) h0].hash |= 0xFFFFFFFF80000000L;
               ++this.collisions;
            }
            h0 = (h0 + (hash2 & 0xFFFFFFFFL)) % entries.length;
         }
         entries[(int) h0].value = value;
         entries[(int) h0].key = key;
         entries[(int) h0].hash |= h1_ref;
      }
      // The array swap, the new threshold and the modCount bump happen inside one writing window.
      // A reader copying a bucket meanwhile retries, and live enumerators become invalid.
      this.writing = true;
      this.buckets = entries;
      this.threshold = (int) (this.loadFactor * size);
      ++this.modCount;
      this.writing = false;
   }

   /**
    * Returns a synchronized (thread-safe) view of the table. For a synchronized
    * view, calls to any methods of that view are synchronized on the return
    * value rather than this instance.
    *
    * @param table The table to synchronize.
    *
    * @return A synchronized view of the specified HebrewCalendar.
    * @throws ArgumentNullException {@code table} is {@linkplain null}.
    */
   public static HebrewCalendar synchronizedView(
         HebrewCalendar table) {
      if (table == null) {
         throw new ArgumentNullException("table");
      }
      return new SynchronizedTable(table);
   }

   /**
    * Inserts (and enlarges if it is too small).
    *
    * @param key    The key of the value to add.
    * @param value  The value to add.
    * @param add    If {@linkplain true} an exception is thrown if the key already
    *                exists.
    */
   private void insert(
         Object key,
         Object value,
         boolean add) {
      if (key == null) {
         throw new ArgumentNullException(
               "key",
               "Key cannot be null");
      }
      // The growth check runs before hashing, because the step h2 depends on the array length.
      // Growth roughly doubles the length, using PrimeFinder on twice the current size.
      if (this.count >= this.threshold) {
         int p = PrimeFinder.nextPrime(
               this.buckets.length << 1);
         this.rehash(p);
      }
      else if (this.collisions > this.threshold && this.count > 100) {
         // Too many collision markers: rehash to the same size to clear them
         this.rehash(this.buckets.length);
      }

      // These hashes must be computed after any rehash above. Otherwise index and step would refer
      // to the old length.
      long h1;
      long h2;
      {
         long[] h1_ref = new long[] { 0L };
         long[] h2_ref = new long[] { 0L };
         this.computeHashes(
               key,
               this.buckets.length,
               h1_ref,
               h2_ref);
         h1 = h1_ref[0];
         h2 = h2_ref[0];
      }

      int first_empty = -1;
      int index = (int) ((h1 & 0xFFFFFFFFL) % this.buckets.length);
      int probes = 0;
      while (true) {
         // Remember the first removed slot that can be reused
         if (first_empty == -1 &&
             this.buckets[index].key == this.buckets &&
             this.buckets[index].hash < 0) {
            first_empty = index;
         }
         // The chain ends at a never-used slot, or at a removed slot without a collision mark.
         // Nothing with this key can lie further along, so the key is new and the search stops.
         if (this.buckets[index].key == null ||
             (this.buckets[index].key == this.buckets &&
              (this.buckets[index].hash & 0x80000000L) == 0)) {
            break;
         }
         if ((this.buckets[index].hash & 0x7FFFFFFF) == (h1 & 0xFFFFFFFFL) &&
             this.keysEqual(
                   this.buckets[index].key,
                   key)) {
            if (add) {
               throw new ArgumentRangeException(
                     StringUtil.formatString(
                           "Item has already been added. Key in dictionary: '{0}'  "
                           + "Key being added: '{1}'",
                           this.buckets[index].key,
                           key));
            }
            this.writing = true;
            this.buckets[index].value = value;
            ++this.modCount;
            this.writing = false;
            return;
         }
         // Marking is only needed while no reusable slot has been seen. After that the new key
         // lands at first_empty, which comes before this slot in the chain. collisions counts
         // slots whose mark was newly set.
         if (first_empty == -1 && this.buckets[index].hash >= 0) {
            this.buckets[index].hash |= 0xFFFFFFFF80000000L;
            ++this.collisions;
         }
         index = (int) ((index + (h2 & 0xFFFFFFFFL)) %
                        this.buckets.length);
         // After a full cycle every slot has been visited. With no removed slot to reuse, the
         // table is full for this key and the insert fails. Otherwise the earliest removed slot
         // seen takes the entry.
         if (++probes >= this.buckets.length) {
            if (first_empty == -1) {
               throw new InvalidStateException(
                     "Hashtable insert failed. Load factor too high.");
            }
            this.writing = true;
            this.buckets[first_empty].value = value;
            this.buckets[first_empty].key = key;
            this.buckets[first_empty].hash |= (int) h1;
            ++this.count;
            ++this.modCount;
            this.writing = false;
            return;
         }
      }
      // A removed slot seen earlier in the chain is preferred over the empty one that ended the
      // search. This keeps the entry as close to its start index as possible.
      if (first_empty != -1) {
         index = first_empty;
      }
      this.writing = true;
      this.buckets[index].value = value;
      this.buckets[index].key = key;
      // Null-key slots always have hash 0, and removed slots keep only bit 31. OR-ing the 31-bit
      // h1 therefore stores exactly h1 and keeps any collision mark. The cast is lossless because
      // h1 never exceeds 0x7FFFFFFF.
      this.buckets[index].hash |= (int) h1;
      ++this.count;
      ++this.modCount;
      this.writing = false;
   }

   /**
    * Increments the modification count for the Hashtable.
    */
   private void incrementModCount() {
      ++this.modCount;
   }

   /**
    * Creates a new array of entries with the specified number of elements. Each
    * element in the array is set to its default value.
    *
    * @param size The number of elements that the new array can store.
    *
    * @return An new array of entries.
    */
   private static Bucket[] newBuckets(
         int size) {
      Bucket[] newBuckets = new Bucket[size];
      for (int index = 0; index < size; ++index) {
         newBuckets[index] = new Bucket();
      }
      return newBuckets;
   }

   /**
    * Creates the entries for a deep copy of the table.
    *
    * @return An array of entries.
    */
   Pair[] toEntries() {
      // The array is sized from count, so count must equal the number of live slots. Every insert
      // and removal path keeps them equal.
      Pair[] nodes = new Pair[this.count];
      int index = this.buckets.length;
      int j = 0;
      while (--index >= 0) {
         Object key = this.buckets[index].key;
         if (key == null || key == this.buckets) {
            continue;
         }
         nodes[j++] = new Pair(
               key,
               this.buckets[index].value);
      }
      return nodes;
   }

   /**
    * Removes the entry corresponding to the specified key.
    *
    * @param key The key of the entry to remove.
    */
   public void removeKey(
         Object key) {
      Bucket tmp = new Bucket();
      if (key == null) {
         throw new ArgumentNullException(
               "key",
               "Key cannot be null");
      }

      long h1;
      long h2;
      {
         long[] h1_ref = new long[] { 0L };
         long[] h2_ref = new long[] { 0L };
         this.computeHashes(
               key,
               this.buckets.length,
               h1_ref,
               h2_ref);
         h1 = h1_ref[0];
         h2 = h2_ref[0];
      }

      int index = (int) ((h1 & 0xFFFFFFFFL) % this.buckets.length);
      int probes = 0;
      // The search follows the chain only while the slot just examined carries a collision mark.
      // An unmarked slot ends the chain, and a missing key is ignored silently.
      do {
         this.buckets[index].copyInto(tmp);
         // Low bits are compared before keysEqual. keysEqual rejects the removed marker, so a
         // removed slot with low bits 0 never matches a key whose h1 is 0.
         if ((tmp.hash & 0x7FFFFFFF) == (h1 & 0xFFFFFFFFL) &&
             this.keysEqual(
                   tmp.key,
                   key)) {
            this.writing = true;
            // Only bit 31 survives. If the slot carried a collision mark, other keys may have
            // probed past it, so the removed marker keeps their chains intact. Without a mark no
            // chain runs through it, so it can go back to empty.
            this.buckets[index].hash &= 0xFFFFFFFF80000000L;
            if (this.buckets[index].hash != 0) {
               // This element has had a collision
               this.buckets[index].key = this.buckets;
            }
            else {
               this.buckets[index].key = null;
            }
            this.buckets[index].value = null;
            --this.count;
            ++this.modCount;
            this.writing = false;
            return;
         }
         index = (int) ((index + (h2 & 0xFFFFFFFFL)) %
                        this.buckets.length);
      } while (tmp.hash < 0 && ++probes < this.buckets.length);
   }

   /**
    * Adds an entry with the specified key and value.
    *
    * @param key   The key to use when searching for the entry.
    * @param value The value of the entry. This can be {@linkplain null}.
    */
   public void put2(
         Object key,
         Object value) {
      // add = true makes a duplicate key throw instead of replacing the value.
      this.insert(
            key,
            value,
            true);
   }

   /**
    * Copies the keys in the table into an array.
    *
    * @param buffer The array into which to copy the keys.
    * @param index  The index in the array at which to start copying.
    */
   final void copyKeysTo(
         Group buffer,
         int index) {
      // Keys, values, entries and the enumerator all walk from the highest slot down. Keys and
      // values copied from an unchanged table line up index by index.
      int i = this.buckets.length;
      while (--i >= 0) {
         Object key = this.buckets[i].key;
         if (key == null || key == this.buckets) {
            continue;
         }
         buffer.setItem(
               key,
               index++);
      }
   }

   /**
    * Gets a collection containing the keys in the table.
    *
    * @return The keys in the table.
    */
   public CopyableBuffer keys() {
      // The view is created once and reused. It reads the table live, so it always reflects the
      // current entries.
      if (this.keysCache == null) {
         this.keysCache = new KeysView(this);
      }
      return this.keysCache;
   }

   /**
    * Copies the entries in the table into an array.
    *
    * @param buffer The array into which to copy the entries.
    * @param index  The index in the array at which to start copying.
    */
   public void copyTo(
         Group buffer,
         int index) {
      if (buffer == null) {
         throw new ArgumentNullException(
               "array",
               "Array cannot be null");
      }
      if (buffer.getRank() != 1) {
         throw new ArgumentRangeException(
               "Only single dimensional arrays are supported for the requested "
               + "action");
      }
      if (index < 0) {
         throw new ArgumentOutOfRangeException(
               "arrayIndex",
               "Non-negative number required");
      }
      if (buffer.getCount() - index < this.count) {
         throw new ArgumentRangeException(
               "Destination array is not long enough to copy all the items in the "
               + "collection. Check array index and length");
      }
      int i = this.buckets.length;
      while (--i >= 0) {
         Object key = this.buckets[i].key;
         if (key == null || key == this.buckets) {
            continue;
         }
         buffer.setItem(
               new KeyValue(
                     key,
                     this.buckets[i].value).produce(),
               index++);
      }
   }

   /**
    * Gets a collection containing the values in the table.
    *
    * @return The values in the table.
    */
   public CopyableBuffer valuesView() {
      if (this.valuesCache == null) {
         this.valuesCache = new ValuesView(this);
      }
      return this.valuesCache;
   }

   /**
    * Removes all entries from the table.
    */
   public void clear() {
      // An empty table returns without touching slots. Removed markers and collision marks left by
      // earlier removals stay in place.
      if (this.count == 0) {
         return;
      }
      this.writing = true;
      for (int index = 0; index < this.buckets.length; ++index) {
         // Resetting hash to 0 clears collision marks, restoring the rule that never-used slots
         // hold hash 0.
         this.buckets[index].hash = 0;
         this.buckets[index].key = null;
         this.buckets[index].value = null;
      }

      this.count = 0;
      this.collisions = 0;
      // An empty table returns above, so modCount is bumped, and enumerators invalidated, only
      // when entries are actually dropped.
      ++this.modCount;
      this.writing = false;
   }

   /**
    * Determines whether an element is in the dictionary.
    *
    * @param item The object to locate in the collection.
    *
    * @return {@linkplain true} if {@code item} is found in the dictionary;
    *          otherwise, {@linkplain false}.
    */
   public boolean contains(
         Object item) {
      return this.containsKey(item);
   }

   /**
    * Determines whether the table contains a specific key.
    *
    * @param key The key to locate in the table.
    *
    * @return {@linkplain true} if the table contains an entry with the specified
    *          key; otherwise, {@linkplain false}.
    */
   public boolean containsKey(
         Object key) {
      Bucket tmp = new Bucket();
      if (key == null) {
         throw new ArgumentNullException(
               "key",
               "Key cannot be null");
      }
      Bucket[] entries = this.buckets;

      long h1;
      long h2;
      {
         long[] h1_ref = new long[] { 0L };
         long[] h2_ref = new long[] { 0L };
         this.computeHashes(
               key,
               entries.length,
               h1_ref,
               h2_ref);
         h1 = h1_ref[0];
         h2 = h2_ref[0];
      }

      int index = (int) ((h1 & 0xFFFFFFFFL) % entries.length);
      int probes = 0;
      do {
         entries[index].copyInto(tmp);
         // Same rule as in get3: a null key ends every chain. This method copies the bucket once,
         // without the retry get3 uses.
         if (tmp.key == null) {
            return false;
         }
         if ((tmp.hash & 0x7FFFFFFF) == (h1 & 0xFFFFFFFFL) &&
             this.keysEqual(
                   tmp.key,
                   key)) {
            return true;
         }
         index = (int) ((index + (h2 & 0xFFFFFFFFL)) %
                        entries.length);
      } while (tmp.hash < 0 && ++probes < entries.length);
      return false;
   }

   /**
    * Determines whether the table contains a specific value.
    *
    * @param value The value to locate in the table.
    *
    * @return {@linkplain true} if the table contains an entry with the specified
    *          value; otherwise, {@linkplain false}.
    */
   public boolean containsValue(
         Object value) {
      // A null value only counts for a live slot. Removed and never-used slots also hold null
      // values.
      if (value == null) {
         int index = this.buckets.length;
         while (--index >= 0) {
            if (this.buckets[index].key != null &&
                this.buckets[index].key != this.buckets &&
                this.buckets[index].value == null) {
               return true;
            }
         }
      }
      else {
         int index = this.buckets.length;
         while (--index >= 0) {
            // Removed slots hold a null value, so they never match here. Values are compared with
            // equals, ignoring the hash provider.
            if (this.buckets[index].value != null &&
                this.buckets[index].value.equals(value)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * The set is a snapshot. AbstractMap.SimpleEntry.setValue changes only the copy, and later
    * changes to the table are not reflected.
    */
   public Set entrySet() {
      Pair[] pairs = this.toEntries();
      int n = pairs.length;
      Map.Entry[] entries = new Map.Entry[n];
      for (int i = 0; i < n; i++) {
         entries[i] = new AbstractMap.SimpleEntry(
               pairs[i].getFirst(),
               pairs[i].getSecond());
      }
      return new ReadOnlySet(Group.wrap(entries));
   }

   public Object get(
         Object key) {
      return this.get3(key);
   }

   /**
    * Gets the value associated with the specified key.
    *
    * @param key The key of the value to get.
    *
    * @return The value associated with {@code key}, if {@code key} is found in
    *          the table; otherwise, {@linkplain null}.
    */
   public Object get3(
         Object key) {
      Bucket tmp = new Bucket();
      if (key == null) {
         throw new ArgumentNullException(
               "key",
               "Key cannot be null");
      }
      Bucket[] entries = this.buckets;

      long h1;
      long h2;
      {
         long[] h1_ref = new long[] { 0L };
         long[] h2_ref = new long[] { 0L };
         this.computeHashes(
               key,
               entries.length,
               h1_ref,
               h2_ref);
         h1 = h1_ref[0];
         h2 = h2_ref[0];
      }

      int index = (int) ((h1 & 0xFFFFFFFFL) % entries.length);
      int probes = 0;
      while (true) {
         // Re-read the bucket until no write happened during the copy
         int spins = 0;
         int modCount2;
         // Readers take no lock. The bucket is copied again while a write is in progress or
         // modCount changed during the copy, so key, value and hash in tmp come from one
         // consistent state. Every eighth try sleeps for 1 ms, so a long write does not keep the
         // reader spinning.
         do {
            modCount2 = this.modCount;
            entries[index].copyInto(tmp);
            if (++spins % 8 == 0) {
               ManagedThread.sleep(1);
            }
         } while (this.writing || modCount2 != this.modCount);
         // A never-used slot ends every chain, so the key is absent. A removed slot has a non-null
         // key and is passed over.
         if (tmp.key == null) {
            return null;
         }
         if ((tmp.hash & 0x7FFFFFFF) == (h1 & 0xFFFFFFFFL) &&
             this.keysEqual(
                   tmp.key,
                   key)) {
            break;
         }
         index = (int) ((index + (h2 & 0xFFFFFFFFL)) %
                        entries.length);
         // The search moves on only past a marked slot, and at most one full cycle of the table.
         if (tmp.hash < 0 && ++probes < entries.length) {
            continue;
         }
         return null;
      }
      return tmp.value;
   }

   /**
    * Gets a value indicating whether the table contains no entries.
    */
   public boolean isEmpty() {
      return this.size() == 0;
   }

   /**
    * Returns an enumerator that can iterate through the table.
    *
    * @return An enumerator for the table.
    */
   public DictionaryEntryEnumerator getIterator() {
      return new Enumerator(this, 3);
   }

   /**
    * Returns an enumerator that can iterate through the table.
    *
    * @return An enumerator for the table.
    */
   public Iterator iterator() {
      return this.getIterator();
   }

   public Set keySet() {
      // A snapshot sized from the current count. Changes made after this call are not reflected.
      Group keys = Group.wrap(new Object[this.size()]);
      this.keys().copyTo(keys, 0);
      return new ReadOnlySet(keys);
   }

   /**
    * Copies the values of the table into an array.
    *
    * @param buffer The array into which to copy the values.
    * @param index  The index in the array at which to start copying.
    */
   final void copyValuesTo(
         Group buffer,
         int index) {
      int i = this.buckets.length;
      while (--i >= 0) {
         Object key = this.buckets[i].key;
         if (key == null || key == this.buckets) {
            continue;
         }
         buffer.setItem(
               this.buckets[i].value,
               index++);
      }
   }

   /**
    * Sets the value associated with the specified key.
    *
    * @param key   The key of the value to set.
    * @param value The value to set. This can be {@linkplain null}.
    */
   public void setEntry(
         Object key,
         Object value) {
      // add = false replaces the value of an existing key in place, keeping count. modCount still
      // changes, so open enumerators become invalid.
      this.insert(
            key,
            value,
            false);
   }

   /**
    * Callers reject null keys first, so key.hashCode() is reached only with a non-null key.
    */
   protected int hashOf(
         Object key) {
      if (this.hashProvider != null) {
         return this.hashProvider.getHashCode(key);
      }
      return key.hashCode();
   }

   /**
    * The old value comes from a separate lookup. It is null both for an absent key and for a key
    * mapped to null.
    */
   public Object put(
         Object k,
         Object v) {
      Object old = this.get3(k);
      this.setEntry(k, v);
      return old;
   }

   public void putAll(
         java.util.Map m) {
      for (Object key : m.keySet()) {
         this.put(
               key,
               m.get(key));
      }
   }

   /**
    * Removing an absent key is a no-op, so this returns null without changing the table.
    */
   public Object remove(
         Object o) {
      Object return_ = this.get3(o);
      this.removeKey(o);
      return return_;
   }

   public int size() {
      return this.count;
   }

   /**
    * Also a snapshot. Duplicate values stay, in the same slot order as keySet().
    */
   public java.util.Collection values() {
      Group values = Group.wrap(new Object[this.size()]);
      this.valuesView().copyTo(values, 0);
      return new ReadOnlySet(values);
   }

   /**
    * Compares two keys for equality.
    *
    * @param p The stored key.
    * @param q The key to compare with {@code p}.
    *
    * @return {@linkplain true} if the items compare as equal; otherwise,
    *          {@linkplain false}.
    */
   protected boolean keysEqual(
         Object p,
         Object q) {
      // A removed slot's marker must never equal a caller's key. It is rejected before any
      // comparer sees it.
      if (ObjectHelper.isSameReference(
            this.buckets,
            p)) {
         return false;
      }
      if (this.hashProvider != null) {
         // The stored key is passed first and the caller's key second.
         return this.hashProvider.areEqual(
               p,
               q);
      }
      // With no provider, equality is the stored key's equals.
      return p != null && p.equals(q);
   }

   /**
    * Gets the object used to synchronize access to the collection.
    *
    * @return The object used to synchronize access to the collection.
    */
   public Object self() {
      // Every table has its own lock object. The synchronized wrapper returns its wrapped table's
      // object instead.
      return this.syncRoot;
   }

   /**
    * A slot has three states. A null key means the slot was never used or was cleared, and it ends
    * every probe chain. A key that is the owning table's own buckets array marks a removed entry;
    * probes continue past it. Any other key is a live entry. Bit 31 of hash is the collision mark,
    * meaning some probe has stepped over this slot. The low 31 bits hold the key's primary hash.
    */
   static final class Bucket extends OrderedValue<Bucket> {
      public Object value;

      public Object key;

      public int hash;

      public Bucket() {
      }

      /**
       * Lookups copy the slot into a scratch bucket, so a check never mixes fields read at
       * different moments.
       */
      public final void copyInto(
            Bucket duplicate) {
         duplicate.key = this.key;
         duplicate.value = this.value;
         duplicate.hash = this.hash;
      }

      public final Object clone() {
         return this.copy();
      }

      public final boolean equals(
            Object $value) {
         if (!Bucket.assertionsDisabled && $value == null) {
            throw new java.lang.AssertionError();
         }
         if (ObjectHelper.isSameReference(
               null,
               $value)) {
            return false;
         }
         if (ObjectHelper.isSameReference(
               this,
               $value)) {
            return true;
         }
         if (!($value instanceof Bucket)) {
            return false;
         }
         Bucket other = ((Bucket) $value);
         return ObjectHelper.equalsNullSafe(
               other.key,
               this.key) &&
                ObjectHelper.equalsNullSafe(
                  other.value,
                  this.value) &&
                other.hash == this.hash;
      }

      /**
       * Combines key, value and hash. For example, key hash 1, value hash 2 and slot hash 3 give
       * (1 * 31 + 2) * 31 + 3 = 1026.
       */
      public final int hashCode() {
         return ((this.key != null
                  ? this.key.hashCode()
                  : 0) * 31 +
                 (this.value != null
                  ? this.value.hashCode()
                  : 0)) * 31 +
                this.hash;
      }

      public final Object produce() {
         return this.copy();
      }

      public final Bucket copy() {
         Bucket duplicate = new Bucket();
         this.copyInto(duplicate);
         return duplicate;
      }

      private static boolean assertionsDisabled = true;
   }

   final class ReadOnlySet implements java.util.Set {
      private Group inner;

      ReadOnlySet(
            Group inner) {
         this.inner = inner;
      }

      public final boolean add(
            Object e) {
         throw new NotSupportedException(
               "Collection is read only");
      }

      public final boolean addAll(
            java.util.Collection c) {
         throw new NotSupportedException(
               "Collection is read only");
      }

      public final void clear() {
         throw new NotSupportedException(
               "Collection is read only");
      }

      public final boolean contains(
            Object o) {
         return this.inner.contains(o);
      }

      public final boolean containsAll(
            java.util.Collection c) {
         Iterator iter = c.iterator();
         while (iter.hasNext()) {
            if (!this.contains(iter.next())) {
               return false;
            }
         }
         return true;
      }

      public final boolean isEmpty() {
         return this.inner.size() == 0;
      }

      public final Iterator iterator() {
         return this.inner.resettableIterator();
      }

      public final boolean remove(
            Object o) {
         throw new NotSupportedException(
               "Collection is read only");
      }

      public final boolean removeAll(
            java.util.Collection c) {
         throw new NotSupportedException(
               "Collection is read only");
      }

      public final boolean retainAll(
            java.util.Collection c) {
         throw new NotSupportedException(
               "Collection is read only");
      }

      public final int size() {
         return this.inner.size();
      }

      public final Object[] toArray() {
         Object[] values = new Object[this.size()];
         Group array = Group.wrap(values);
         this.inner.copyTo(
               array,
               0);
         return values;
      }

      public final Object[] toArray(
            Object[] a) {
         // A shorter array is replaced by a new one of the same component type. An array at least
         // as long as the set is filled in place.
         if (a.length < this.size()) {
            a = (Object[]) java.lang.reflect.Array.newInstance(
                  a.getClass().getComponentType(),
                  this.size());
         }
         this.inner.copyTo(
               Group.wrap(a),
               0);
         return a;
      }
   }

   /**
    * Adapts a {@link Comparator Comparator} and a hash code provider to an
    * equality comparer.
    */
   static class ComparerAdapter
         implements EqualityComparer {
      /**
       * The comparer used to compare keys, or {@linkplain null}.
       */
      private Comparator comparer;

      /**
       * The hash code provider, or {@linkplain null}.
       */
      private Hasher hashCodeProvider;

      /**
       * Initializes a new instance of the class with a comparer and hash code
       * provider.
       *
       * @param comparer         The comparer to use.
       * @param hashCodeProvider The hash code provider to use.
       */
      ComparerAdapter(
            Comparator comparer,
            Hasher hashCodeProvider) {
         this.comparer = comparer;
         this.hashCodeProvider = hashCodeProvider;
      }

      /**
       * Returns the hash code for a given object.
       *
       * @param obj The object for which to get a hash code.
       *
       * @return The hash code for {@code obj}.
       */
      public int getHashCode(
            Object obj) {
         // Null is rejected here, matching the table's own rule that keys are never null.
         if (obj == null) {
            throw new ArgumentNullException("obj");
         }
         return this.hashCodeProvider != null
                ? this.hashCodeProvider.hash(obj)
                : obj.hashCode();
      }

      /**
       * Compares two objects for equality.
       *
       * @param x The first object.
       * @param y The second object.
       *
       * @return {@linkplain true} if the objects are equal; otherwise,
       *          {@linkplain false}.
       */
      public boolean areEqual(
            Object x,
            Object y) {
         int c;
         // Keys are equal when they are the same reference, or when the comparison yields 0. A
         // single null is never equal to a non-null.
         if (x == y) {
            c = 0;
         }
         else if (x == null) {
            c = -1;
         }
         else if (y == null) {
            c = 1;
         }
         else {
            if (this.comparer != null) {
               c = this.comparer.compare(
                     x,
                     y);
            }
            else {
               // Without a comparer, the first key must be Comparable; if the cast yields null,
               // the call throws. The second key is passed to compareTo as it is.
               Comparable cmp = ValueConverter.checkedCast(
                     x,
                     Comparable.class);
               if (cmp == null) {
                  throw new ArgumentRangeException(
                        "At least one object must implement java.lang.Comparable");
               }
               c = cmp.compareTo(y);
            }
         }
         return c == 0;
      }
   }
}
