package app.collections.buffer;

import app.bytes.util.Group;

/**
 * Defines the methods a collection must implement to be copied.
 */
public interface CopyableBuffer<T> extends TypedIterable<T>
{
	/**
	 * Copies the contents of a collection to a specified array.
	 * 
	 * @param array The destination storage for the elements of the collection.
	 * @param index The index in the destination array at which storing begins.
	 */
	void copyTo(Group array, int index);
	
	/**
	 * Gets the number of elements in the collection.
	 * 
	 * @return Returns the number of elements.
	 */
	int size();
	
	/**
	 * @return Returns a self-reference.
	 */
	Object self();
}
