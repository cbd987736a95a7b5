/*
 * Presents one dictionary that stores entries in a ListDictionary while small and in a
 * HebrewCalendar once larger, forwarding every read and write to whichever is currently set.
 * Exactly one of the two fields is non-null at a time, and put2 is the only call that moves
 * entries across, once an insert pushes the count past ten. When caseInsensitive is true both
 * stores get the invariant comparer, and the hash structure also the invariant hasher; otherwise
 * null is passed for both.
 */
package collections.multimap;

import app.bytes.util.Group;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.CultureComparer;
import app.collections.buffer.CultureHasher;
import app.collections.buffer.Dictionary;
import app.collections.buffer.DictionaryEntryEnumerator;
import app.collections.buffer.HebrewCalendar;

import java.util.Iterator;

public class HybridDictionary implements CopyableBuffer, Dictionary {

    private ListDictionary listDictionary;
    private HebrewCalendar hashtable;
    private boolean caseInsensitive;
    
    public HybridDictionary() {
		this(0, false);
	}
    
    public HybridDictionary(int initialSize, boolean caseInsensitive) {
    	
    	this.caseInsensitive = caseInsensitive;
    	
        CultureComparer comparer = caseInsensitive ? CultureComparer.forInvariant() : null;
        CultureHasher hasher = caseInsensitive ? CultureHasher.getInvariant() : null;
        
        // Small dictionaries start as a linked list.
        if (initialSize <= 10) {
            this.listDictionary = new ListDictionary(comparer);
        } else {
            this.hashtable = new HebrewCalendar(initialSize, hasher, comparer);
        }
	}
    
    private void switchToHashtable() {
    	CultureComparer comparer = this.caseInsensitive ? CultureComparer.forInvariant() : null;
        CultureHasher hasher = this.caseInsensitive ? CultureHasher.getInvariant() : null;
        // The list is handed over while it still holds its entries and is cleared only afterwards,
        // then dropped so getActiveDictionary falls through to the hash structure.
        this.hashtable = new HebrewCalendar(this.listDictionary, hasher, comparer);
        this.listDictionary.clear();
        this.listDictionary = null;
    }
    
	private Dictionary getActiveDictionary() {
		Dictionary dictionary = this.listDictionary;
		// The list is preferred while it exists; after a switch it is null and the hash structure
		// answers.
		return dictionary == null ? this.hashtable : dictionary;
	}
	
	@Override
	public void put2(Object key, Object value) {
		Dictionary dictionary = getActiveDictionary();
		dictionary.put2(key, value);
		// Move to a hash table once the list holds more than ten entries.
		if (listDictionary != null && this.size() > 10) {
			switchToHashtable();
		}
	}
	
	@Override
	public void copyTo(Group array, int index) {
		getActiveDictionary().copyTo(array, index);
	}
	
	@Override
	public boolean contains(Object key) {
		return getActiveDictionary().contains(key);
	}

	@Override
	public Object get3(Object key) {
		return getActiveDictionary().get3(key);
	}

	@Override
	public DictionaryEntryEnumerator getIterator() {
		return getActiveDictionary().getIterator();
	}

	@Override
	public Iterator iterator() {
		return this.getIterator();
	}

	@Override
	public int size() {
		return getActiveDictionary().size();
	}

	@Override
	public Object self() {
		return this;
	}
}
