package app.bitflags;

import app.collections.buffer.ResettableIterator;
import app.collections.buffer.TypedIterable;

/**
 * Resettable iterator over the {@link FlagTable} items of a collection.
 */
public final class SequenceIterator implements ResettableIterator {
	private ResettableIterator delegate;

	/**
	 * Initializes a new instance of the {@link SequenceIterator} class.
	 *
	 * @param parent The collection to iterate.
	 */
	public SequenceIterator(TypedIterable parent) {
		delegate = parent.resettableIterator();
	}

	/**
	 * Returns the next item of the collection.
	 */
	@Override
	public final FlagTable next() {
		// The cast assumes the collection yields only FlagTable items. Any other item throws
		// ClassCastException.
		return (FlagTable) delegate.next();
	}

	@Override
	public final boolean hasNext() {
		return delegate.hasNext();
	}

	@Override
	public final void remove() {
		// Removal is not supported.
		throw new UnsupportedOperationException();
	}

	@Override
	public final void reset() {
		delegate.reset();
	}
}
