/*
 * Typed list of ObjectIdentifier items held in a ByteChunkList. Adding, indexed reads, copying,
 * size and self all delegate to that list, and both iteration methods hand out a new
 * CollectionIterator over this object.
 */
package app.crypto.primitives;

import app.bytes.util.Group;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.TypedIterable;
import java.util.Iterator;

public final class ObjectList
	implements CopyableBuffer, TypedIterable
	{
	private ByteChunkList items;
	private boolean readOnly;

	public ObjectList()
		{
		items = new ByteChunkList();
		}	// ObjectList()

	/**
	 * While readOnly is set, the item is dropped and 0 is returned. readOnly starts false and
	 * nothing in this class sets it.
	 */
	public final int add( ObjectIdentifier item )
		{
		if ( readOnly )
			{
			return 0;
			}	// Then
		return items.add( item );
		}	// add()

	public final ObjectIdentifier get( int index )
		{
		return ( ObjectIdentifier )( items.getItem( index ) );
		}	// get()

	@Override
	public final void copyTo( Group buffer, int index )
		{
		items.copyTo( buffer, index );
		}	// copyTo()

	@Override
	public final Iterator iterator()
		{
		// iterator returns the same kind of object as resettableIterator, so both ways of
		// iterating behave alike.
		return resettableIterator();
		}	// iterator()

	@Override
	public final CollectionIterator resettableIterator()
		{
		return new CollectionIterator( this );
		}	// typedIterator()

	@Override
	public final int size()
		{
		return items.size();
		}	// size()

	@Override
	public final Object self()
		{
		return items.self();
		}	// self()
	}
