/*
 * Walks an ObjectList by position: hasNext moves the cursor and next only reads the element under
 * it, so each next must follow a hasNext that returned true. reset rewinds the cursor to before
 * the first element.
 */
package app.crypto.primitives;

import app.bytes.util.ArgumentOutOfRangeException;
import app.collections.buffer.ResettableIterator;

public final class CollectionIterator implements ResettableIterator {

	private ObjectList list;
	private int index;

	public CollectionIterator(final ObjectList names) {
		this.list = names;
		index = -1;
	}

	@Override
	public final ObjectIdentifier next() {
		if (index >= 0) {
			return list.get(index);
		}
		throw new ArgumentOutOfRangeException();
	}

	@Override
	public final boolean hasNext() {
		// Each call moves forward, so calling hasNext twice skips an element. At the end the
		// cursor is pinned to the last index, so a later next repeats the last element. On an
		// empty list the cursor stays at -1, so next throws.
		if (++index < list.size()) {
			return true;
		}
		index = list.size() - 1;
		return false;
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void reset() {
		index = -1;
	}

}
