/*
 * Keyed buffer contract in which plain untyped iteration walks the entry enumerator, yielding
 * entries rather than bare keys.
 */
package app.collections.buffer;

public interface Dictionary extends CopyableBuffer {

	void put2(Object key, Object value);


	public boolean contains(Object key);
	
	public Object get3(Object key);
	
	public DictionaryEntryEnumerator getIterator();

	/**
	 * The untyped enumerator is the entry enumerator.
	 */
	@Override
	default ResettableIterator resettableIterator() {
		return getIterator();
	}
}
