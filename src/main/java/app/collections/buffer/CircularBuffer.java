package app.collections.buffer;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotImplementedException;
import app.bytes.util.ValueSource;

import java.util.Arrays;

/**
 * Implements a first-in, first-out collection.
 * Resizable, circular. When full, the backing array grows
 * by the configured growth factor (at least by one element).
 */
public class CircularBuffer implements CopyableBuffer, TypedIterable, ValueSource {
	private int head = 0;
	private int count = 0;
	private int tail = 0;
	private int modCount = 0;
	private Object[] elements;
	private int growthPercent;
	
	/**
	 * Creates an empty queue with an initial capacity
	 * of 32 and a growth factor of 2.0
	 */
	public CircularBuffer() {
		this(32, 2.0f);
	}
	
	/**
	 * Creates an empty queue with a growth factor of 2.0
	 * and the provided initial capacity.
	 * 
	 * @param capacity The initial capacity.
	 */
	public CircularBuffer(int capacity) {
		this(capacity, 2.0f);
	}
	
	/**
	 * Initializes a new instance of a queue with the provided
	 * capacity and growth factor.
	 * 
	 * @param capacity The number of elements which the queue can initially contain.
	 * @param growFactor The factor by which the queue grows. Must be between 1.0 and 10.0, inclusive
	 */
	public CircularBuffer(int capacity, float growFactor) {
		if (capacity < 0) 
			throw new ArgumentOutOfRangeException("capacity", "Needs a non-negative number");
	
		if (growFactor >= 1.0f && growFactor <= 10.0f) { 
			elements = new Object[capacity];
			growthPercent = (int)(growFactor * 100.0f);
		}
		else {
			throw new ArgumentOutOfRangeException("growFactor", "Queue growth factor must be between 1.0 and 10.0, inclusive");
		}
	}
	
	/**
	 * Removes and returns the object at the head of the queue.
	 * 
	 * @return The object from the queue.
	 */	
	public Object dequeue( )	{
		// modCount is bumped before the empty check, so even a dequeue that throws invalidates
		// open iterators.
		modCount++;
		
		if (count > 0) {
			Object ret = elements[head];
			
			// The slot is cleared so the buffer no longer holds a reference to the removed
			// element.
			elements[head] = null;
			head = (head + 1) % elements.length;
			
			count--;
			
			return ret;
		}
		
		throw new InvalidStateException( );
	}
	
	/**
	 * Copies the queue to an existing one-dimensional Array, starting at the specified array index.
	 * 
	 * @param array The one-dimensional Array in which to copy the queue.
	 * @param index The zero-based index in array at which copying begins.
	 */
	public void copyTo(Group array, int index)	{
		if (array == null) 
			throw new ArgumentNullException( "array" );
		
		if (index < 0)
			throw new ArgumentOutOfRangeException("index" );
		
		// Index 0 is allowed on an empty destination. Otherwise index must lie inside the
		// destination, and count elements must fit after it.
		if (array.getRank() > 1 || (index != 0 && index >= array.getCount()) || count > array.getCount() - index)
			throw new ArgumentRangeException( );
			
		// Number of slots from head to the end of the backing array. With length 8, head 6 and
		// count 4, two elements are copied from 6..7 and then two from 0..1 to index+2.
		int masterTail = elements.length - head;
		
		Group.copy(
				Group.wrap(elements), 
				head, 
				array, 
				index, 
				Math.min(count, masterTail));

		if (count > masterTail) {
			Group.copy(
					Group.wrap(elements),
					0,
					array,
					(index + masterTail),
					count - masterTail);
		}																
	}
	
	/**
	 * Removes all elements
	 */
	public void clear( )	{
		modCount++;
		
		head = 0;
		count = 0;
		tail = 0;
		
		// Every slot is cleared, not just the count live ones, because live elements may wrap
		// around the end.
		for (int i = elements.length - 1; i >= 0; i--) {
			elements[i] = null;
		}
	}

	/**
	 * Creates a forward iterator for the collection.
	 */
	public ResettableIterator iterator( )	{
		return new BufferIterator(this);
	}

	@Override
	public ResettableIterator resettableIterator() {
		return iterator();
	}
	
	/**
	 * Adds an object to the back of the queue
	 * 
	 * @param o The object to add.
	 */
	public void enqueue(Object o)	{
		modCount++;
		
		if (count == elements.length)	{
			// The growth factor is kept as an integer percentage, so a factor of 2.0 turns a full
			// array of 32 into 64 and 1.5 turns 32 into 48.
			int newCapacity = (elements.length * growthPercent) / 100;
			
			// The result can stay the same size, for example a capacity of 0 at any factor or a
			// capacity of 1 at factor 1.0. Forcing one extra slot makes sure the write below
			// always has room.
			if (newCapacity < elements.length + 1) {
				newCapacity = elements.length + 1;
			}
						
			Object[] newArray = new Object[newCapacity];
			
			// copyTo writes the elements in queue order starting at 0. This unwraps them, so head
			// can be reset to 0 and tail to count, the first free slot.
			copyTo(Group.wrap(newArray), 0);
			
			elements = newArray;
			
			head = 0;
			tail = 0 + count;
		}
		
		elements[tail] = o;
		// Tail wraps to 0 after the last slot. When the buffer is full, tail equals head again.
		tail = (tail + 1) % elements.length;
		count++;
	}
	
	/**
	 * Returns the object at the head of the collection.
	 * 
	 * @return The first, unremoved object from the collection.
	 */
	public Object peek()	{
		if (count > 0) {
			return elements[head];
		}
		
		throw new InvalidStateException();	
	}
	
	/**
	 * Gets the number of elements in the queue.
	 */
	public int size( )	{
		return count;
	}
	
	/**
	 * Copies from the first valid element in the collection.
	 * 
	 * @param a The destination array; a larger one of the same type is created if it is too small.
	 * @return The array holding the elements in queue order.
	 */
	public <T> T[] toArray( T[] a) {	
		if (a.length < count) {
			// Arrays.copyOf keeps the runtime component type of the caller's array.
			a = Arrays.copyOf(a, count);
		}
		
		/* the elements may wrap around the end of the backing array */
		int firstPart = Math.min(count, elements.length - head);
		System.arraycopy(elements, head, a, 0, firstPart);
		System.arraycopy(elements, 0, a, firstPart, count - firstPart);
		
		// A null follows the last element when the destination is larger than the queue.
		if (a.length > count) {
			a[count] = null;
		}
		
		return a;
	}
		
	public Object self( )	{
		return this;
	}
	
	static final class BufferIterator implements ResettableIterator, ValueSource {
		private CircularBuffer owner;
		private int expectedMod;
		private int index;
		
		BufferIterator(CircularBuffer owner) {
			this.owner = owner;
			expectedMod = this.owner.modCount;
			
			// -1 means before the first element. hasNext advances the position, so it must be
			// called before each next.
			index = -1;
		}
		
		public final boolean hasNext( )	{
			if (expectedMod == owner.modCount) {
				if (index < owner.count - 1) {
					index++;
					return true;
				}
				
				// Marks the iterator as exhausted, so next throws and later hasNext calls keep
				// returning false.
				index = Integer.MAX_VALUE;
				return false;
			}
			
			throw new InvalidStateException( );
		}
		
		public final Object next( )	{
			if (expectedMod == owner.modCount && index >= 0 && index < owner.count) {
				// Maps the logical position to a physical slot, wrapping past the end of the
				// array.
				return owner.elements[(owner.head + index) % owner.elements.length];
			}
			
			throw new InvalidStateException( );
		}
		
		public final void remove( )	{
			throw new NotImplementedException( );
		}
		
		/**
		 * Sets enumerator to its initial 	position, which is before the first element in the collection.
		 */
		public final void reset( )	{
			if (expectedMod != owner.modCount)
				throw new InvalidStateException( );
			
			index = -1;
		}
	}
}
