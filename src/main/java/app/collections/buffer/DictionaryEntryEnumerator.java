package app.collections.buffer;

/**
 * An interface for an Iterator that supports a keyValue collection.
 *
 */
public interface DictionaryEntryEnumerator<T> extends ResettableIterator<T> {

	/**
	 * getKey and getValue refer to the current node returned by getNode.
	 */
	Object getKey();


	public Object getValue();
	
	/**
	 * @return the current node
	 */
    KeyValue getNode();
}
