/*
 * Keeps values in a circular doubly linked ring of Node2 objects reached through head, with a
 * count and a modification counter. append creates a node tied to this list and makes it the new
 * head, findNode and removeValue walk the ring once starting at head, and removeNode detaches a
 * node after checking that this list owns it. ListCursor records the modification counter when
 * created, and its hasNext and reset throw once an append or removal has changed it, so cursors
 * must be recreated after the list changes.
 */
package app.dictionary;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.Disposable2;
import app.bytes.util.InvalidStateException;
import app.bytes.util.ObjectDisposedException;
import app.bytes.util.ObjectHelper;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.Liil1L1l.placeholder.Placeholder;
import app.util.hash.OrderedValue;
import app.util.hash.ValueConverter;

import java.util.Iterator;

public class CircularLinkedList<T> implements SizedList<T>
{
  /**
   * Entry point of the ring; null when the list is empty, and getLast reads its prev neighbour.
   */
  Node2<T> head;

  private long count;
  /**
   * Bumped by every append and removeNode; cursors compare it with their recorded value to detect
   * changes made while iterating.
   */
  private long modCount;

  public CircularLinkedList() {}

  /**
   * Rejects null and nodes whose owner is another list, so removeNode only unlinks nodes that this
   * list's append created.
   */
  private void checkNode(Node2<T> node)
  {
    if(node == null)
      throw new ArgumentNullException("node");

    if(node.getOwner() != this)
      throw new InvalidStateException();
  }

  public Node2<T> append(T value)
  {
    Node2<T> node;

    // The first node is built with no neighbours; later nodes are built against head.prev and head
    // and then become head, so a cursor starting at head yields the newest value first: appending
    // A then B iterates B, A, and getLast returns A.
    if(this.head == null)
      node = new Node2<T>(this, value);
    else
      node = new Node2<T>(this, value, head.prev, head);

    this.count = ++count;
    // Invalidates any open ListCursor.
    this.modCount = ++modCount;

    this.head = node;

    return head;
  }

  /**
   * Returns the first node in head order whose value matches, or null for an empty list or no
   * match; a null query matches only a null stored value, and a non-null query compares itself by
   * equals against the unwrapped stored value.
   */
  public Node2<T> findNode(T value)
  {
    Node2<T> node = this.head;

    if(node == null)
      return null;

    // A do-while loop tests head itself before the loop stops on coming back round to head.
    do
    {
      if(value == null && node.getValue() == null
          || value != null && value.equals(ValueConverter.unwrap(node.getValue())))
        return node;

      node = node.next;
    }
    while(node != head);

    return null;
  }

  public Node2<T> getLast()
  {
    Node2<T> node = this.head;

    // In a ring the node before head is the last one.
    return node != null ? node.prev : null;
  }

  public void removeNode(Node2<T> node)
  {
    checkNode(node);

    // When the decremented count reaches zero the ring becomes empty; otherwise removing the head
    // moves head to its successor, so head is not left pointing at a detached node.
    if(ValueConverter.toUnsignedLong(--count, 10) == 0)
      head = null;
    else if(node == head)
      head = node.next;

    this.modCount = ++modCount;

    // Runs last because head is read from node.next before the node is unlinked.
    node.unlink();
  }

  public boolean removeValue(Object value)
  {
    // The cast to T is unchecked, so any object can be passed; only the first match from head is
    // removed.
    Node2<T> node = this.findNode((T)value);

    if(node == null)
      return false;

    this.removeNode(node);

    return true;
  }

  @Override
  public Iterator iterator()
  {
    return getEnumerator();
  }

  public Node2<T> getHead()
  {
    return head;
  }

  @Override
  public int size()
  {
    // The count is kept as a long and converted to an int for the SizedList contract.
    return ValueConverter.toInt(count, 10);
  }

  @Override
  public ListCursor<T> getEnumerator()
  {
    return new ListCursor<T>(this);
  }

  public static class ListCursor<T> extends OrderedValue<ListCursor> implements Enumerator<T>, Disposable2
  {
    private Placeholder payload;
    private CircularLinkedList<T> owner;
    private Node2<T> current;
    /**
     * Zero-based position of current; -1 before the first hasNext and after the end.
     */
    private int index;
    private long expectedModCount;

    public ListCursor() {}

    ListCursor(CircularLinkedList<T> owner)
    {
      this.owner = owner;
      this.current = null;
      this.index = -1;
      this.expectedModCount = owner.modCount;
    }

    /**
     * A clone shares the owner, current node, position and recorded counter, so it continues
     * independently from the same spot.
     */
    @Override
    public ListCursor produce()
    {
      ListCursor clone = new ListCursor();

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
      // A second dispose throws, and after disposal hasNext, next and reset also throw.
      if(owner == null)
        throw new ObjectDisposedException(null);

      current = null;
      owner = null;
    }

    @Override
    public boolean equals(Object obj)
    {
      assert(obj != null);

      if(ObjectHelper.isSameReference(null, obj))
        return false;

      if(ObjectHelper.isSameReference(this, obj))
        return true;

      if(!(obj instanceof ListCursor))
        return false;

      ListCursor that = (ListCursor)obj;

      return ObjectHelper.equalsNullSafe(that.owner, this.owner)
          && ObjectHelper.equalsNullSafe(that.current, this.current)
          && that.index == this.index
          && that.expectedModCount == this.expectedModCount
          && ObjectHelper.equalsNullSafe(that.payload, this.payload);
    }

    /**
     * Advances and reports whether a value is available, while next only reads current, so hasNext
     * must come before each next. For the ring B, A, the first call lands on B (index 0), the
     * second on A (index 1), and the third wraps round to B, which is head, so it clears current
     * and returns false.
     */
    @Override
    public boolean hasNext()
    {
      if(owner == null)
        throw new ObjectDisposedException(null);

      if(ValueConverter.toUnsignedLong(expectedModCount, 10) != ValueConverter.toUnsignedLong(owner.modCount, 10))
        throw new InvalidStateException("list modified");

      if(current == null)
        current = owner.head;
      else
      {
        current = current.next; // Advance; coming back to the head ends the iteration

        if(current == owner.head)
          current = null;
      }

      // Reached for an empty list or after wrapping; because current is left null, a further
      // hasNext starts again from head.
      if(current == null)
      {
        this.index = -1;
        return false;
      }

      this.index++;
      return true;
    }

    @Override
    public int hashCode()
    {
      return 31 * (31 * (31 * (31 * (owner != null ? owner.hashCode() : 0)
          + (current != null ? current.hashCode() : 0))
          + index)
          + (int)(expectedModCount ^ (expectedModCount >>> 32)))
          + (payload != null ? payload.hashCode() : 0);
    }

    @Override
    public Object next()
    {
      if(owner == null)
        throw new ObjectDisposedException(null);

      // Before the first hasNext or after the end this returns null instead of throwing.
      if(current == null)
        return null;

      return current.getValue();
    }

    @Override
    public void remove()
    {
      throw new UnsupportedOperationException();
    }

    @Override
    public void reset()
    {
      if(owner == null)
        throw new ObjectDisposedException(null);

      // A cursor whose list has changed cannot be rewound either.
      if(ValueConverter.toUnsignedLong(expectedModCount, 10) != ValueConverter.toUnsignedLong(owner.modCount, 10))
        throw new InvalidStateException("list modified");

      this.current = null;
      this.index = -1;
    }

    public void copyStateTo(ListCursor clone)
    {
      clone.owner = owner;
      clone.current = current;
      clone.index = index;
      clone.expectedModCount = expectedModCount;
    }
  }
}
