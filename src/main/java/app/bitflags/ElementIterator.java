package app.bitflags;

import app.collections.buffer.ResettableIterator;

/**
 * Resettable iterator over the elements of a {@link HijriCalendar}.
 */
public final class ElementIterator implements ResettableIterator {
	private ResettableIterator delegate;

	/**
	 * Initializes a new instance of the {@link ElementIterator} class.
	 *
	 * @param owner The collection on which we can iterate.
	 */
	public ElementIterator(HijriCalendar owner) {
		// Iterates the collection returned by getElements when the iterator is built. next() casts
		// each item to Entry.
		delegate = owner.getElements().resettableIterator();
	}

	/**
	 * Gets the next entry in the {@link HijriCalendar}.
	 */
	@Override
	public final Entry next() {
		return (Entry) delegate.next();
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
