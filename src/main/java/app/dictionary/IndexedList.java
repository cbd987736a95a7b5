/*
 * List type adding index-based reads and inserts of untyped values.
 */
package app.dictionary;

public interface IndexedList<T> extends SizedList<T>{

	public abstract Object getAt(int index);

	public abstract void insert(int index, Object value);
}
