package app.collections.buffer;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotImplementedException;
import app.bytes.util.ValueSource;

import java.util.Arrays;

public class ArrayStack implements CopyableBuffer, TypedIterable, ValueSource {
	/**
	 * top is always count - 1, so -1 means the stack is empty.
	 */
	private int top = -1;
	private int modCount;
	private int count;
	private int capacity;
	private Object[] elements = new Object[16];
	
	public ArrayStack() {
		capacity = 16;
	}
	
	private void grow( int increment ) {
	
		// grow serves both growing and shrinking, and it never goes below 16 slots. Only the count
		// live elements are copied.
		int newCapacity = Math.max(increment, 16);
		Object[] newArray = new Object[newCapacity];
																						
		Group.copy(
			Group.wrap(elements),
			0, 
			Group.wrap(newArray),
			0,
			count);
																	
		capacity = newCapacity;
		elements = newArray;
	}
	
	/**
	 * Copies the elements of the stack to an Array, starting at a particular Array index.<br>
	 * <ul>
	 * <li>Note that the last item added is the first item of the array.</li>
	 * </ul>
	 * 
	 * @param array - The one-dimensional Array that is the destination of the elements copied from the stack.
	 * @param index - The zero-based index of an array at which copying begins.
	 */
	public void copyTo(Group array, int index ) {
		if (array == null)
			throw new ArgumentNullException( "array" );

		if (index < 0)
			throw new ArgumentOutOfRangeException( "index" );

		// An empty destination is accepted at any non-negative index, provided count still fits.
		if (array.getRank() > 1 
				|| (array.getCount() > 0 && (index >= array.getCount()))
				|| count > array.getCount() - index)
			throw new ArgumentRangeException( );

		// Copies in LIFO order. With count 3 and index 0, elements[2] goes to 0, elements[1] to 1
		// and elements[0] to 2.
		for (int i = top; i != -1; i--) {
			array.setItem(elements[i], (count - (i + 1) + index));
		}
	}
	
	/**
	 * Removes all objects from the stack.
	 *
	 */
	public void clear( ) {
		modCount++;
		
		for (int i = 0; i < count; i++) {
			elements[i] = null;
		}
		
		count = 0;
		top = -1;
	}
	
	/**
	 * Determines whether an element is in the stack.
	 * 
	 * @param anObj - The object to locate in the stack.
	 * @return True if the item is included in the stack, false otherwise.
	 */
	public boolean contains(Object anObj )	{
		if (count == 0)
			return false;
		
		// A null target is searched by identity, since calling equals on null would throw.
		if (anObj == null) /* nulls can't call anything */
		{
			for (int i = 0; i < count; i++) {
				if (elements[i] == null) return true;
			}
		} else
			for (int i = 0; i < count; i++) {
				if (anObj.equals(elements[i])) return true;
			}
		
		return false;
	}
	
	/**
	 * Creates a ResettableIterator for the stack.
	 * 
	 * @return A Iterator for the stack object.
	 */
	public ResettableIterator iterator( ) {
		return new StackIterator( this );
	}

	@Override
	public ResettableIterator resettableIterator() {
		return iterator();
	}
	
	/**
	 * Returns the object at the top of the stack without removing it
	 * 
	 * @return The object at the top of the stack.
	 * */
	public Object peek( ) {
		if (top == -1)
			throw new InvalidStateException( );
		
		return elements[top]; 
	}
	
	/**
	 * Removes and returns the object at the top of the stack.<br>
	 * 
	 * @return The object removed from the top of the stack.
	 */
	public Object pop( ) {
		if (top == -1)
			throw new InvalidStateException( );
		else
		{
			modCount++;
			
			Object t = elements[top]; 
			elements[top] = null;
			
			count--;
			top--;
			
			// Shrinks to half when at most a quarter is in use. With capacity 128, popping down to
			// 32 elements leaves capacity 64. The count > 16 condition keeps small stacks from
			// shrinking.
			if (count <= capacity / 4 && count > 16)
				grow( capacity / 2 );

			return t;
		}
	}
	
	/**
	 * Inserts an object at the top of the stack.
	 * 
	 * @param toPush - The object to push onto the stack.
	 */
	public void push( Object toPush ) {
		modCount++;
		
		// When full, the capacity doubles, for example from 16 to 32.
		if (capacity == count)
			grow(capacity << 1);
		
		count++;
		top++; 
		
		elements[top] = toPush;
	}
	
	/**
	 * Gets the number of elements contained in the stack.
	 */
	public int size( ) {
		return count;
	}
	
	/**
	 * Copies the stack to an array.<br>
	 * <ul>
	 * <li>The elements are copied onto the array in last-in-first-out (LIFO) order.</li>
	 * </ul>
	 * 
	 * @param a The destination array; a new one of the same type is created if it is too small.
	 * @return The array holding the elements.
	 */
	public <T> T[] toArray( T[] a)	{
		if (a.length < count) {
			// Creates an array of the caller's runtime type, then reverses it so the top element
			// comes first.
			T[] t = (T[]) Arrays.copyOf(elements, count, a.getClass());
			ArrayUtils2.reverse(t);
			return t;
		}
		
		System.arraycopy(elements, 0, a, 0, count);
		
		if (a.length > count) {
			a[count] = null;
		}
		
		for (int i = 0, j = count - 1; i < j; i++, j--) {
			T tmp = a[i];
			a[i] = a[j];
			a[j] = tmp;
		}
		
		return a;
	}
	
	public Object self( ) {
		return this;
	}
	
	static final class StackIterator implements ResettableIterator, ValueSource, Cloneable {
		private ArrayStack owner;
		private int expectedMod;
		private int index;
		
		private StackIterator() {;}
		
		StackIterator(ArrayStack owner) {
			this.owner = owner;
			expectedMod = this.owner.modCount;
			// -2 means not started and -1 means exhausted. Any other value is the slot of the
			// current element.
			index = -2;
		}

		/**
		 * The clone keeps the position and expected modCount, so it continues on its own from the
		 * same element.
		 */
		protected final Object clone( ) throws CloneNotSupportedException {
			StackIterator cloned = new StackIterator();
			
			cloned.owner = owner;
			cloned.expectedMod = expectedMod;
			cloned.index = index;
			
			return cloned;
		}

		public final boolean hasNext( ) {
			if (expectedMod == owner.modCount) {
				if (index == -2)
					return (index = owner.top) != -1;
				
				// Once -1 is reached it stays -1, so later calls keep returning false.
				return index != -1 && (index = index - 1) != -1;
			}
			
			throw new InvalidStateException( );
		}

		public final Object next( ) {
			if (expectedMod == owner.modCount && index != -2 && index != -1 && index <= owner.count)
				return owner.elements[index];
			
			throw new InvalidStateException( );
		}

		public final void remove( ) {
			throw new NotImplementedException( );
		}

		public final void reset( ) {
			if (expectedMod != owner.modCount)
				throw new InvalidStateException( );
			index = -2;
		}
	}
}
