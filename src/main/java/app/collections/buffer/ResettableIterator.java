package app.collections.buffer;

import java.util.Iterator;

/**
 * Simple read-only version resettable iterator adds 'reset' method to the
 * iterator in order to run through the elements again.
 *
 */
public interface ResettableIterator  <T> extends Iterator<T> {
	public boolean hasNext();
	public T next();
	/**
	 * After reset, hasNext and next walk the elements again from the start.
	 */
	public void reset();
}
