/*
 * Wraps a ByteChunkList of strings, passing adding, membership, indexed access, copying to a Group
 * and resettable iteration through to that list.
 */
package collections.multimap;

import app.bytes.util.Group;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.ResettableIterator;
import app.collections.buffer.TypedIterable;

import java.util.Iterator;

public class StringList implements CopyableBuffer<String>, TypedIterable<String>
{
  private ByteChunkList items = new ByteChunkList();

  public StringList()
  {
  }

  /**
   * Adds the item and returns ByteChunkList.add's result; it does not look the item up first.
   */
  public int indexOfItem(String item)
  {
    return items.add(item);
  }

  public boolean containsItem(String item)
  {
    return items.contains(item);
  }

  @Override
  public void copyTo(Group dest, int index)
  {
    // An empty list returns before delegating, so the destination is not touched.
    if(items.size() == 0)
      return;

    items.copyTo(dest, index);
  }

  @Override
  public int size()
  {
    return items.size();
  }

  @Override
  public Object self()
  {
    return this;
  }

  @Override
  public ResettableIterator resettableIterator()
  {
    return items.resettableIterator();
  }

  @Override
  public Iterator iterator()
  {
    return resettableIterator();
  }

  /**
   * Casts the stored item to String.
   */
  public String getItem(int index)
  {
    return (String)items.get(index);
  }
}
