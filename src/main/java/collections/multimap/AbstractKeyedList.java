/*
 * Keeps string-keyed entries in insertion order in a list, and indexes only the first entry for
 * each key in a hash structure, so a key can repeat while lookups by key see its first entry.
 * Subclasses work through the protected methods: addEntry appends, setValue overwrites the indexed
 * entry or appends, removeKey drops the index entry and every listed entry with an equal key, and
 * getKeyAt/getValueAt read by position. A null key is held in its own field instead of the hash
 * structure. Iteration walks positions and yields keys only.
 */
package collections.multimap;

import app.bytes.util.InvalidStateException;
import app.bytes.util.NotSupportedException;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.CultureComparer;
import app.collections.buffer.CultureHasher;
import app.collections.buffer.Hasher;
import app.collections.buffer.HebrewCalendar;
import app.collections.buffer.ResettableIterator;
import app.collections.buffer.TypedIterable;
import app.dictionary.EqualityComparer;

import java.util.Comparator;
import java.util.Iterator;

public abstract class AbstractKeyedList implements CopyableBuffer,  TypedIterable {
   
	protected AbstractKeyedList() {
	    	
	        // Field initializers have already run, so initialize sees the invariant hasher and
	        // comparator; hashProvider is private and never assigned in this class, so
	        // construction always takes the hasher-and-comparator branch.
	        initialize();
	}
	
    private ByteChunkList entries;
    private HebrewCalendar hashtable;
    private KeyValueEntry nullKeyEntry;
    private EqualityComparer hashProvider;
    private boolean readOnly = false;
    private Hasher defaultHasher = CultureHasher.getInvariant();
    private Comparator comparator = CultureComparer.forInvariant();
    private int initialCapacity = 0;
    
    /**
     * Clears and discards both structures and the null-key entry together, so the index never
     * points at entries the list no longer holds.
     */
    private void initialize() {
    	
    	if (hashtable != null) {
    		hashtable.clear();
    		hashtable = null;
    	}

    	if (entries != null) {
    		entries.clear();
    		entries = null;
    	}

    	if (hashProvider != null)
    	{
    		hashtable = new HebrewCalendar(initialCapacity, hashProvider);
    	}
    	else
    	{
    		hashtable = new HebrewCalendar(initialCapacity, defaultHasher, comparator);
    	}
    	
        entries = new ByteChunkList();
        nullKeyEntry = null;
    }
	
    // A null key is kept outside the hash table.
    private KeyValueEntry findEntry(String key)
    {
        if (key != null)
        {
            return (KeyValueEntry)hashtable.get3(key);
        }
        
        return nullKeyEntry;
    }
    
    protected final void setValue(String key, Object value)
    {
        // Only the indexed first entry for the key is changed; later duplicates added through
        // addEntry keep their old values.
        KeyValueEntry entry = findEntry(key);
        if (entry != null)
        {
            entry.value = value;
            return;
        }

        addEntry(key, value);
    }
    
    // Only the first entry for a key is indexed; every entry is appended to the list.
    protected final void addEntry(String key, Object value)
    {
        KeyValueEntry entry = new KeyValueEntry(key, value);

        if (key == null)
        {
            if (nullKeyEntry == null)
            {
                nullKeyEntry = entry;
            }
        }
        else
        {
            // Adding "a" twice finds the first entry here on the second call, so the index keeps
            // pointing at it while the list grows to two entries.
            if (null == hashtable.get3(key))
            {
                hashtable.put2(key, entry);
            }
        }

        entries.add(entry);
    }
    
    
    protected final void removeKey(String key)
    {
        if (key != null)
        {
            hashtable.removeKey(key);
        }
        else
        {
            nullKeyEntry = null;
        }

        // After a removal, count shrinks instead of i growing because the next entry has shifted
        // into position i; for keys [a, a, b], removing "a" removes at 0 twice and leaves [b].
        for (int i = 0, count = entries.size(); i < count;)
        {
            String k = this.getKeyAt(i);
            // Matching uses the comparator when it is set, otherwise hashProvider, so list removal
            // follows the same equality the index was built with.
            if (comparator != null ? comparator.compare(k, key) == 0 : hashProvider.areEqual(k, key))
            {
                entries.removeAt(i);
                count--;
            }
            else
                i++;
        }
    }

    protected final String getKeyAt(int i)
    {
        return ((KeyValueEntry)entries.getItem(i)).key;
    }
    
	@Override
	public ResettableIterator resettableIterator() {
		return new ListIndexEnumerator(this);
	}

	@Override
	public Iterator iterator() {
		return resettableIterator();
	}
    
    protected final Object getValueAt(int i)
    {
        return ((KeyValueEntry)entries.getItem(i)).value;
    }
    
    protected final Object getValue(String key)
    {
        KeyValueEntry entry = findEntry(key);
        if (entry == null)
        {
            return null;
        }

        return entry.value;
    }
	
	@Override
	public int size() {
		return entries.size();
	}

	@Override
	public Object self() {
		return this;
	}
	
	static final class KeyValueEntry
    {
        public String key;
        public Object value;

        public KeyValueEntry(String key, Object value)
        {
            this.key = key;
            this.value = value;
        }
    }
	
    static final class ListIndexEnumerator implements ResettableIterator
    {
    	public ListIndexEnumerator(AbstractKeyedList list) {
    		this.owner = list;
    		this.reset();
    	}
    	
    	private int index;
        private AbstractKeyedList owner;

        @Override
        public final boolean hasNext()
        {
            // hasNext advances the cursor itself, so each next must follow exactly one hasNext;
            // calling hasNext twice skips a key.
            return ++this.index < this.owner.size();
        }
        
        @Override
        public final Object next()
        {
            if (this.index < this.owner.size() || this.index < 0)
            {
                return this.owner.getKeyAt(this.index);
            }

            throw new InvalidStateException();
        }
        
        @Override
        public final void remove()
        {
            throw new NotSupportedException();
        }
        
        @Override
        public final void reset()
        {
            // Starting at -1 lets the first hasNext step to position 0.
            this.index = -1;
        }
    }

}
