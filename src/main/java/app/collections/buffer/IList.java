/*
 * Untyped list contract that adds index-based insertion, replacement, removal and lookup to
 * CopyableBuffer.
 */
package app.collections.buffer;

public interface IList  extends CopyableBuffer  {


	int add(Object value);
	
	void removeAt(int index);
	
	void remove3(Object value);
	
	Object getItem(int index);
	
	void insert(int index, Object value);
	
	void set(int index, Object value);
	
	boolean isReadOnly();
	
	void clear();
	
	boolean contains(Object value);
	

}
