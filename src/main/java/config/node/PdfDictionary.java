package config.node;

import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.TypedIterable;

/**
 * PDF dictionary that is also iterable and acts as an object source.
 */
public interface PdfDictionary extends PdfObject, TypedIterable, ObjectSource {

	/**
	 * Puts an object into the dictionary under the specified key.
	 * 
	 * @param key The key identifying the entry.
	 * @param value The object to store.
	 */
	void put(String key, PdfObject value);

	/**
	 * Gets the direct map of entries.
	 * 
	 * @return CopyableBuffer of the entries.
	 */
	CopyableBuffer getDirectMap();

	/**
	 * Gets the resolved map of entries.
	 * 
	 * @return CopyableBuffer of the entries.
	 */
	CopyableBuffer getResolvedMap();

	@Override
	Scope getContext();
	void replace(String key, PdfObject value);

	/**
	 * ObjectStreamParser reads Type, First and N through lookup, not getEntry.
	 */
	PdfObject getEntry(String key);	
	boolean containsKey(String key);
	boolean isReadOnly();
	
	void remove(String key);
	public PdfObject lookup(String key);

}
