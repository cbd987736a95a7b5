package app.dictionary;

import app.collections.buffer.ResettableIterator;
import app.collections.buffer.TypedIterable;

/**
 * Iterable whose enumerator can also be reset and disposed, as Enumerator defines.
 */
public interface SizedIterable<T> extends TypedIterable<T> {
	Enumerator <T> getEnumerator ();

	/**
	 * The untyped enumerator is the typed one.
	 */
	@Override
	default ResettableIterator<T> resettableIterator() {
		return getEnumerator();
	}
}
