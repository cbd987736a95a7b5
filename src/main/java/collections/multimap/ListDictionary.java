/*
 * Implements a map as a singly linked list of key/value nodes, searched front to back with equals
 * or with a supplied Comparator. put2 rejects duplicate keys and set overwrites; both add a new
 * key by linking it after the last node findNode walked past, so entries stay in insertion order.
 * Every lookup rejects a null key. A version counter, raised on each insert and on clear, lets
 * ListDictionaryEnumerator throw when the list changes during iteration, and DictionaryView wraps
 * that enumerator to yield just keys or just values.
 */
package collections.multimap;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.IndexOutOfRangeException;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotSupportedException;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.Dictionary;
import app.collections.buffer.DictionaryEntryEnumerator;
import app.collections.buffer.KeyValue;
import app.collections.buffer.ResettableIterator;
import app.collections.buffer.TypedIterable;

import java.util.Comparator;
import java.util.Iterator;

public class ListDictionary implements CopyableBuffer, Dictionary, TypedIterable {

    
    public ListDictionary(){
    	
    }
    
    public ListDictionary(Comparator comparator) {
		this.comparer = comparator;
	}

	/**
	 * When null, keys match through equals; otherwise a compare result of 0 counts as a match.
	 */
	private Comparator comparer = null;
    private ListDictionaryNode head = null;
    private int count = 0;
    /**
     * Raised by insertNode and clear but not when set overwrites a value, so enumerators survive
     * value updates and fail after structural changes.
     */
    private int version = 0;

    // previous[0] receives the node before the match, or the last node when there is none.
    private ListDictionaryNode findNode(Object key, ListDictionaryNode[] previous)
    {
        // Throwing before the walk means no node can ever hold a null key, since both put2 and set
        // pass through here.
        if (key == null)
        {
            throw new ArgumentNullException("key", "Attempted lookup for a null key.");
        }

        ListDictionaryNode index = this.head;
        previous[0] = null;
        if (this.comparer == null)
        {
            while (index != null && !key.equals(index.key))
            {
                previous[0] = index;
                index = index.next;
            }
        }
        else
        {
            while (index != null && this.comparer.compare(key, index.key) != 0)
            {
                previous[0] = index;
                index = index.next;
            }
        }

        return index;
    }
    
    private void insertNode(Object key, Object value, ListDictionaryNode previous)
    {
        // previous is null only when the list is empty, because a failed search leaves previous[0]
        // at the last node; the new node then becomes the head.
        if (previous == null)
        {
            this.head = new ListDictionaryNode(key, value, this.head);
        }
        else
        {
            previous.next = new ListDictionaryNode(key, value, previous.next);
        }

        this.count++;
        this.version++;
    }
    
    /**
     * Same walk as findNode without tracking the predecessor, used by the read-only lookups.
     */
    private ListDictionaryNode getNode(Object key)
    {
        if (key == null)
        {
            throw new ArgumentNullException("key", "Attempted lookup for a null key.");
        }

        ListDictionaryNode index = this.head;
        if (this.comparer == null)
        {
            while (index != null && !key.equals(index.key))
            {
                index = index.next;
            }
        }
        else
        {
            while (index != null && this.comparer.compare(key, index.key) != 0)
            {
                index = index.next;
            }
        }

        return index;
    }
    
	@Override
	public void put2(Object key, Object value) {
		// A one-element array lets findNode hand back the predecessor alongside the matched node.
		ListDictionaryNode[] previous = new ListDictionaryNode[1];
        ListDictionaryNode node = this.findNode(key, previous);
        if (node != null)
        {
            throw new ArgumentRangeException("key", "Duplicate key in add.");
        }

        this.insertNode(key, value, previous[0]);
	}
	
	public void set(Object key, Object value) {
		ListDictionaryNode[] previous = new ListDictionaryNode[1];
        ListDictionaryNode node = this.findNode(key, previous);
        if (node != null)
        {
            node.value = value;
        }
        else
        {
            this.insertNode(key, value, previous[0]);
        }
	}
	
	@Override
	public void copyTo(Group array, int index) {
		if (array == null)
        {
            throw new ArgumentNullException("array", "Array cannot be null.");
        }
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException("index", "index is less than 0");
        }
        if (index > array.getCount())
        {
            throw new IndexOutOfRangeException("index is too large");
        }
        // With a Group of count 5 and index 3 only 2 slots remain, so a dictionary of 3 entries
        // throws here before anything is written.
        if (this.size() > array.getCount() - index)
        {
            throw new ArgumentRangeException("Not enough room in the array");
        }

        Iterator enumerator = iterator();
        while (enumerator.hasNext())
        {
            // Writes what produce returns for each entry, in list order, into consecutive slots
            // starting at index.
            array.setItem(((KeyValue)enumerator.next()).produce(), index);
            index++;
        }
	}
	
    public CopyableBuffer getValues()
    {
        // The view keeps a reference to this dictionary rather than a copy, so its size and
        // contents follow later changes.
        return new DictionaryView(this, false);
    }
    
    public void clear()
    {
        this.count = 0;
        this.head = null;
        // Dropping head releases every node at once, and the version bump makes any open
        // enumerator throw on its next call.
        this.version++;
    }

	@Override
	public boolean contains(Object key) {
		return this.getNode(key) != null;
	}

	@Override
	public Object get3(Object key) {
		ListDictionaryNode node = this.getNode(key);
        // A missing key yields null, which cannot be told apart from a key stored with a null
        // value; contains separates the two.
        if (node == null)
        {
            return null;
        }
        else
        {
            return node.value;
        }
	}

	@Override
	public DictionaryEntryEnumerator getIterator() {
		return new ListDictionaryEnumerator(this);
	}

	@Override
	public Iterator iterator() {
		return this.getIterator();
	}

	@Override
	public int size() {
		return this.count;
	}

	@Override
	public Object self() {
		return this;
	}
	
	static final class ListDictionaryNode
    {
        public Object key;

        public Object value;

        public ListDictionaryNode next;

        public ListDictionaryNode(Object key, Object value, ListDictionaryNode next)
        {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }
	
    static final class ListDictionaryEnumerator implements DictionaryEntryEnumerator, ResettableIterator
    {
    	
    	public ListDictionaryEnumerator(ListDictionary dictionary) {
			this.dictionary = dictionary;
			// Snapshotting version here makes later calls throw once an insert or clear has
			// happened, including reset, which checks before rewinding.
			this.expectedVersion = this.dictionary.version;
			this.reset();
		}
    	
        private ListDictionary dictionary;
        private ListDictionaryNode current;
        private int expectedVersion;
        /**
         * True before the first hasNext; it separates not started from past the end, since current
         * is null in both.
         */
        private boolean atStart;
        
        private void checkVersion()
        {
            if (this.expectedVersion != this.dictionary.version)
            {
                throw new InvalidStateException("The ListDictionary's contents changed after this enumerator was instantiated.");
            }
        }
        
        
        private ListDictionaryNode currentNode()
        {
            this.checkVersion();
            ListDictionaryNode node = this.current;
            if (node == null)
            {
                throw new InvalidStateException("Enumerator is positioned before the collection's first element or after the last element.");
            }

            return node;
        }

        @Override
        public final Object getKey()
        {
            return this.currentNode().key;
        }
        
        @Override
        public final Object getValue()
        {
            return this.currentNode().value;
        }
        
        // Advances to the next node; the first call moves to the head.
        @Override
        public final boolean hasNext()
        {
            this.checkVersion();
            ListDictionaryNode node = this.current;

            // Past the end, current is null and atStart false, so further calls keep returning
            // false instead of restarting at the head.
            if (node == null && !this.atStart)
            {
                return false;
            }

            node = this.atStart ? this.dictionary.head : node.next;
            this.current = node;
            this.atStart = false;
            return node != null;
        }
        
        @Override
        public final KeyValue getNode()
        {
            Object key = this.currentNode().key;
            // current is read again after currentNode has checked the version and that it is
            // non-null.
            return new KeyValue(key, current.value);
        }
        
        @Override
        public final Object next()
        {
            // next does not advance; hasNext does, so each next must follow a hasNext that
            // returned true.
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
            this.checkVersion();
            this.atStart = true;
            this.current = null;
        }
    }
    
    /**
     * keys chooses whether enumeration yields keys (true) or values (false); getValues builds it
     * with false.
     */
    static final class DictionaryView implements CopyableBuffer {
    	
    	public DictionaryView(ListDictionary dictionary, boolean keys) {
			this.dictionary = dictionary;
			this.keys = keys;
		}
    	
    	private ListDictionary dictionary;
    	private boolean keys;
    	
    	@Override
        public final void copyTo(Group array, int index)
        {
            if (array == null)
            {
                throw new ArgumentNullException("array", "Array cannot be null.");
            }
            if (index < 0)
            {
                throw new ArgumentOutOfRangeException("index", "index is less than 0");
            }
            if (index > array.getCount())
            {
                throw new IndexOutOfRangeException("index is too large");
            }
            // Uses the dictionary's live count, so the room check and the copy see the same number
            // of entries unless the dictionary changes in between.
            if (this.size() > array.getCount() - index)
            {
                throw new ArgumentRangeException("Not enough room in the array");
            }

            Iterator enumerator = resettableIterator();
            while (enumerator.hasNext())
            {
                array.setItem(enumerator.next(), index);
                index++;
            }
        }
    	
    	@Override
        public final ResettableIterator resettableIterator()
        {
            // Each call starts a fresh dictionary enumerator, so it snapshots the version current
            // at that moment.
            return new DictionaryViewEnumerator(this.dictionary.getIterator(), this.keys);
        }
    	
    	@Override
        public final Iterator iterator()
        {
            return resettableIterator();
        }
        
    	@Override
        public final int size()
        {
            return this.dictionary.size();
        }
        
    	@Override
        public final Object self()
        {
            // Returns the underlying dictionary's self, not the view.
            return this.dictionary.self();
        }
        
    	
        static final class DictionaryViewEnumerator implements ResettableIterator {
        	
        	public DictionaryViewEnumerator(DictionaryEntryEnumerator enumerator, boolean returnKeys) {
				this.enumerator = enumerator;
				this.returnKeys = returnKeys;
			}
        	
        	private DictionaryEntryEnumerator enumerator;
        	private boolean returnKeys;
        	
        	@Override
            public final boolean hasNext()
            {
                return this.enumerator.hasNext();
            }

        	@Override
            public final Object next()
            {
                // hasNext on the wrapped enumerator must have returned true first, or
                // getKey/getValue throw because no node is current.
                if (this.returnKeys)
                {
                    return this.enumerator.getKey();
                }
                
                return this.enumerator.getValue();
            }
            
        	@Override
            public final void remove(){
            	throw new NotSupportedException();
            }
            
        	@Override
            public final void reset()
            {
                this.enumerator.reset();
            }
        }
    }
	

}
