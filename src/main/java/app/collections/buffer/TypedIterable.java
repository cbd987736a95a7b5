/*
 * An Iterable whose elements can also be walked by a ResettableIterator.
 */
package app.collections.buffer;

public interface TypedIterable<T> extends Iterable<T>
{

	public ResettableIterator<T> resettableIterator();
}
