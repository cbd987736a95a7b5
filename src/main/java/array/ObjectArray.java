/*
 * Holds objects in a ByteChunkList and exposes them through a resettable iterator, a size and a
 * lock object. copyTo walks that iterator and writes each item, cast to ObjectHolder, into a Group
 * at consecutive indexes. Each iterator call wraps a fresh iterator from the backing list, so
 * iterations never share a position.
 */
package array;

import app.lib.core.interop.nodes.ObjectHolder;
import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.ResettableIterator;
import app.collections.buffer.CopyableBuffer;

import java.util.Iterator;

/** The object array.  */
public final class ObjectArray implements CopyableBuffer
{
  /** The internal storage where array is contained.  */
  private ByteChunkList backing = new ByteChunkList();
  /**
   * Returned by self() for callers to synchronize on; nothing in this class locks on it.
   */
  private final Object lock = new Object();
	
	/** Copies the array to the specified array object.  */
	public final void copyTo( Group aryDst, int aiDstStart ) {

		// The destination's type info must match that of Object[] or ObjectHolder[]; any other
		// class throws before anything is written.
		if( ValueConverter.getTypeInfo( aryDst.getClass() ) != ValueConverter.getTypeInfo( Object[].class )
				&& ValueConverter.getTypeInfo( aryDst.getClass() ) != ValueConverter.getTypeInfo( ObjectHolder[].class ) )
			throw new ArgumentRangeException( "Array can be only Object[] or FontSubstitution[]." );

		Iterator iterator = iterator();

		while( iterator.hasNext() ) {

			// Each item is cast to ObjectHolder, so an item of another type throws here with
			// earlier slots already written. With aiDstStart 3 and two items, slots 3 and 4 are
			// set.
			aryDst.setItem( (ObjectHolder) iterator.next(), aiDstStart );

			++aiDstStart;
		}
	}

	/** Returns iterator over the collection.  */
	public final ResettableIterator resettableIterator()
	{
		return iterator();
	}

	/** Returns iterator over the collection.  */
	public final ResettableIterator iterator()
	{
		// Each call builds a new CountingIterator that starts at the first item.
		return( new CountingIterator( backing ) );
	}

	/** Returns the number of items in the collection.  */
	public final int size() {

		return backing.size();
	}

	/** Returns the object used to synchronize multiple-thread access.  */
	public final Object self() {
		
		return lock;
	}

	// nested types ////////////////////////////////////////////////////////////
	
	/** The item iterator.  */
	final class CountingIterator implements ResettableIterator {
		
		/** The iterator over collection.  */
		private ResettableIterator delegate;
	
		/**
		 * Creates new instance.
		 * @param c The collection.
		 */
		public CountingIterator( ByteChunkList c ) {

			delegate = c.resettableIterator();
		}

		/** Tests whether there are more items in iterator.  */
		public final boolean hasNext() {
			
			return delegate.hasNext();
		}

		/** Returns the next item in the iterator.  */
		public final Object next() {

			++count;

			return delegate.next();
		}
		
		/** Removal is not supported; does nothing.  */
		public final void remove() {

		}

		/** Resets the iterator to its initial state.  */
		public final void reset() {

			delegate.reset();

			count = 0;
		}
		
		/** The item count.  */
		private int count = 0;
	}
}
