/*
 * Keeps a duplicate-free list of font sources and reports changes through the listener slot, which
 * the ListenerHolder built in the constructor fills with a broadcaster over the public listeners.
 * Adding a new source and copying into an array both fire the event. Iteration wraps the
 * underlying chunk list's resettable iterator.
 */
package app.pdf.font.model;

import pdf.annotation.PdfBaseMarker;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.Singleton;
import app.bytes.util.ValueWriter;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.ResettableIterator;
import app.util.hash.ItemList;
import app.util.hash.ValueConverter;

import java.util.Iterator;

public final class ObservableFontList implements CopyableBuffer {
	private final Object             lock = new Object();

	private       ByteChunkList items;
	ValueWriter listener;

	public final ItemList<ValueWriter> listeners;

	private void fireChanged() { 
		if(this.listener!=null) this.listener.write(this, Singleton.INSTANCE); 
	}

	public ObservableFontList() {
		this.items     = new ByteChunkList();
		// ListenerHolder's constructor assigns this.listener, so change events reach listeners
		// from here on.
		this.listeners = new ListenerHolder(this);
	}

	public final void add(PdfBaseMarker source) {
		// A source already present is neither added nor reported.
		if(!(  this.items.contains(source)  )) {
			this.items.add(source); 
			fireChanged(); }
	}

	@Override
	public final void copyTo(final Group dest, 
			                 final int index)
	{
			Class c = dest.getClass();
		if((   ValueConverter.getTypeInfo(c)==ValueConverter.getTypeInfo(Object[]  .class)) ||
		   (   ValueConverter.getTypeInfo(c)==ValueConverter.getTypeInfo(PdfBaseMarker[]  .class)))
		{
			// Slots are filled from index upward in iteration order, e.g. three items at index 2
			// land in slots 2, 3 and 4.
			int i = index;
			Iterator iterator = iterator();
			while(iterator.hasNext()) {
				dest.setItem((PdfBaseMarker) iterator.next(),i); i++; }
			fireChanged();
			return;
		}
		   throw new ArgumentRangeException("Array can be only Object[] or FontSource[].");
	}

	@Override
	public final ResettableIterator resettableIterator() {
		return new CountingIterator(items); 
	}

	@Override
	public final Iterator iterator() {
		return this.resettableIterator();
	}

	@Override
	public final int size() {
		return items.size(); 
	}


	@Override
	public final Object self() {
		// Hands out a private lock object rather than the list itself.
		return lock;
	}

	/**
	 * Passes calls to the chunk list's iterator, counting next calls; reset clears both, and
	 * remove does nothing.
	 */
	final class CountingIterator implements ResettableIterator {
		private int count = 0;
		private ResettableIterator delegate;

		public CountingIterator(ByteChunkList source) {
			delegate = source.resettableIterator();
		}

		@Override
		public final boolean hasNext() {
			return delegate.hasNext();
		}

		@Override
		public final Object next() {
			count++;
			return delegate.next();
		}

		@Override
		public final void remove() {}

		@Override
		public final void reset() {
			delegate.reset();
			count = 0;
		}
	}


}
