/*
 * Implements a last-in-first-out stack on a growable Object array, where slot 0 is the bottom and
 * slot count-1 is the top. push and pop bump modCount, and StackCursor walks the array from the
 * top down, throwing once modCount differs from the value it recorded at creation. copyTo writes
 * the elements into a Group in the same top-first order that the cursor yields.
 */
package app.dictionary;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.util.hash.OrderedValue;
import app.bytes.util.ArrayTypeException;
import app.bytes.util.ArrayUtils2;
import app.bytes.util.Disposable2;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotImplementedException;
import app.bytes.util.ObjectHelper;
import app.collections.buffer.CopyableBuffer;

import java.util.Arrays;
import java.util.Iterator;

public class ObjectStack<T> implements SizedIterable<T>, CopyableBuffer<T>
{
  private int modCount;
  /**
   * Allocated by the first push; until then it is null, which contains and copyTo treat as empty.
   */
  private Object[] elements;
  private int count;

  @Override
  public StackCursor<T> getEnumerator()
  {
    return new StackCursor<T>(this);
  }

  @Override
  public void copyTo(Group dest, int idx)
  {
    try
    {
      if(dest == null)
        throw new ArgumentNullException();

      // An unallocated stack copies nothing and returns before the index checks run.
      if(elements == null)
        return;

      if(idx < 0)
        throw new ArgumentOutOfRangeException("idx");

      if(idx > dest.getCount())
        throw new ArgumentOutOfRangeException("idx");

      // Requires count free slots from idx: a destination of 5 slots with idx 3 accepts at most 2
      // elements.
      if(dest.getCount() - idx < count)
        throw new ArgumentRangeException("idx");

      // Copy bottom to top, then reverse so the top of the stack comes first
      Group.copy(Group.wrap(elements), 0, dest, idx, count);
      Group.reverse(dest, idx, count);
    }
    catch(ArrayTypeException aex)
    {
      throw new ArgumentRangeException();
    }
  }

  public boolean contains(Object value)
  {
    // Searches only the first count slots, so cleared slots above the top are never matched.
    return elements != null && ArrayUtils2.indexOf(elements, value, 0, count) != -1;
  }

  @Override
  public Iterator iterator()
  {
    return getEnumerator();
  }

  /**
   * Removes the topmost object from the stack and returns it
   */
  public Object pop()
  {
    // An empty stack throws, and the vacated slot is set to null so the array no longer holds the
    // popped object.
    if(count == 0)
      throw new InvalidStateException();

    ++modCount;

    Object result = elements[--count];

    elements[count] = null;

    return result;
  }

  /**
   * Inserts an object at the top of the stack
   */
  public void push(Object value)
  {
    // Grows when unallocated or full: the first push gets 16 slots, and a full array doubles in
    // size, for example from 16 to 32.
    if(elements == null || count == elements.length)
    {
      if(elements == null)
        elements = new Object[16];

      elements = Arrays.copyOf(elements, count != 0 ? count << 1 : 16);
    }

    ++modCount;

    elements[count++] = value;
  }

  @Override
  public int size()
  {
    return count;
  }

  @Override
  public Object self()
  {
    return this;
  }

  public static class StackCursor<T> extends OrderedValue<StackCursor> implements Enumerator<T>, Disposable2
  {
    private ObjectStack<T> stack;
    private int cursor; // -2 before iteration starts, -1 when finished or disposed
    /**
     * Copy of stack.modCount taken at creation; hasNext and reset throw once they differ.
     */
    private int expectedModCount;

    public StackCursor() {}

    StackCursor(ObjectStack<T> stack)
    {
      this.stack = stack;
      this.cursor = -2;
      this.expectedModCount = stack.modCount;
    }

    @Override
    public StackCursor produce()
    {
      StackCursor clone = new StackCursor();

      this.copyStateTo(clone);

      return clone;
    }

    @Override
    public Object clone()
    {
      return this.produce();
    }

    @Override
    public void dispose()
    {
      cursor = -1;
    }

    @Override
    public boolean equals(Object obj)
    {
      assert(obj != null);

      if(ObjectHelper.isSameReference(null, obj))
        return false;

      if(ObjectHelper.isSameReference(this, obj))
        return true;

      if(!(obj instanceof StackCursor))
        return false;

      StackCursor that = (StackCursor)obj;

      return ObjectHelper.equalsNullSafe(that.stack, this.stack)
          && that.cursor == this.cursor
          && that.expectedModCount == this.expectedModCount;
    }

    /**
     * On the first call the cursor starts at count, and each call steps down by one. For a stack
     * holding A, B, C with C pushed last, the calls land on slots 2, 1 and 0 (C, B, A), and the
     * fourth call returns false with the cursor at -1, where it stays.
     */
    @Override
    public boolean hasNext()
    {
      // Checked before anything else, so even a disposed cursor throws if its stack has changed.
      if (expectedModCount != stack.modCount)
        throw new IllegalStateException();

      int i = cursor;

      if(i == -2)
        i = cursor = stack.count;

      return i != -1 && (cursor = --i) != -1;
    }

    @Override
    public int hashCode()
    {
      return 31 * (31 * (stack != null ? stack.hashCode() : 0)
          + cursor)
          + expectedModCount;
    }

    @Override
    public Object next()
    {
      // A negative value means hasNext has not been called yet (-2) or iteration has ended (-1).
      if(cursor < 0)
        throw new InvalidStateException();

      return this.stack.elements[cursor];
    }

    @Override
    public void remove()
    {
      throw new NotImplementedException();
    }

    @Override
    public void reset()
    {
      if (expectedModCount != stack.modCount)
        throw new IllegalStateException();

      // Rewinds so that the next hasNext starts again from the current top.
      cursor = -2;
    }

    public void copyStateTo(StackCursor clone)
    {
      clone.stack = this.stack;
      clone.cursor = this.cursor;
      clone.expectedModCount = this.expectedModCount;
    }
  }
}
