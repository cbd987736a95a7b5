/*
 * Indexes cross-reference entries by object id in a list of slots. Each slot is null, a single
 * XRefEntry, or a ByteChunkList of entries that share that id but differ under the shared
 * EntryComparator. add, removeItem, find and contains go straight to the slot at the entry's id.
 * As a result, the slot list grows to the largest id ever added and only clear empties it.
 * SlotIterator walks the slots in ascending id order and descends into lists, and copyTo builds on
 * that walk.
 */
package ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree;

import java.util.Iterator;

import app.pdf.core.io.xref.XRefEntry;
import app.util.hash.ValueConverter;
import app.bytes.util.Group;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.ResettableIterator;

/**
 * Keeps entries in slots indexed by object id. A slot holds either a single
 * entry or a list of entries that share the same object id.
 */
public class SortedMultiIndex
  implements CopyableBuffer
{
  /**
   * Shared by all instances; it decides when two entries count as the same in add, removeItem and
   * contains.
   */
  private static XRefEntry.EntryComparator comparator = new XRefEntry.EntryComparator();
  /**
   * Largest object id ever passed to add; neither removeItem nor clear lowers it.
   */
  private int maxIndex = 0;
  private ByteChunkList slots = new ByteChunkList();

  public int add(XRefEntry paramXRefEntry)
  {
    int i = paramXRefEntry.getObjectId();
    if (this.maxIndex < i)
      this.maxIndex = i;
    // Pads with nulls up to the id; for example, id 5 on an empty index appends six nulls and the
    // entry goes into slot 5.
    while (this.slots.size() <= i)
      this.slots.add(null);
    if (this.slots.getItem(i) == null)
    {
      this.slots.set(i, paramXRefEntry);
      // The return value is always the object id, whether the entry was stored or found already
      // present.
      return i;
    }
    ByteChunkList localByteChunkList;
    if ((this.slots.getItem(i) instanceof ByteChunkList))
    {
      localByteChunkList = ValueConverter.checkedCast(this.slots.getItem(i), ByteChunkList.class);
    }
    else
    {
      // a second entry for this id turns the slot into a list
      localByteChunkList = new ByteChunkList();
      localByteChunkList.add(this.slots.getItem(i));
      this.slots.set(i, localByteChunkList);
    }
    // An entry that the comparator finds equal to one already in the list is not added again.
    Iterator localIterator = localByteChunkList.resettableIterator();
    while (localIterator.hasNext())
    {
      Object localObject = localIterator.next();
      if (comparator.compare(localObject, paramXRefEntry) == 0)
        return i;
    }
    localByteChunkList.add(paramXRefEntry);
    return i;
  }

  public void addAll(CopyableBuffer paramCopyableBuffer)
  {
    Iterator localIterator = paramCopyableBuffer.resettableIterator();
    while (localIterator.hasNext())
    {
      Object localObject = localIterator.next();
      // Items that are not XRefEntry are skipped without notice.
      if ((localObject instanceof XRefEntry))
        add(ValueConverter.checkedCast(localObject, XRefEntry.class));
    }
  }

  /**
   * Matches on object id and generation, not through the comparator. Returns null when the id is
   * beyond the slots or nothing matches.
   */
  public XRefEntry find(int paramInt1, int paramInt2)
  {
    if (paramInt1 < this.slots.size())
    {
      if ((this.slots.getItem(paramInt1) instanceof ByteChunkList))
      {
        for (XRefEntry localXRefEntry : (Iterable<XRefEntry>)(Iterable)ValueConverter.checkedCast(this.slots.getItem(paramInt1), ByteChunkList.class))
        {
          if ((localXRefEntry.getObjectId() == paramInt1) && (localXRefEntry.getGeneration() == paramInt2))
            return localXRefEntry;
        }
        return null;
      }
      if ((this.slots.getItem(paramInt1) instanceof XRefEntry))
      {
        XRefEntry localXRefEntry = ValueConverter.checkedCast(this.slots.getItem(paramInt1), XRefEntry.class);
        if ((localXRefEntry.getObjectId() == paramInt1) && (localXRefEntry.getGeneration() == paramInt2))
          return localXRefEntry;
      }
    }
    return null;
  }

  @Override
  public void copyTo(Group paramSystemArray, int paramInt)
  {
    // Entries go to consecutive positions starting at paramInt, in ascending id order, and in list
    // order within a slot.
    Iterator localIterator = iterator();
    while (localIterator.hasNext())
    {
      XRefEntry localXRefEntry = (XRefEntry)localIterator.next();
      paramSystemArray.setItem(localXRefEntry, paramInt);
      paramInt++;
    }
  }

  public void clear()
  {
    // Only the slots are emptied; maxIndex keeps its value.
    this.slots.clear();
  }

  @Override
  public ResettableIterator resettableIterator()
  {
    return new SlotIterator(this);
  }

  @Override
  public Iterator iterator()
  {
    return resettableIterator();
  }

  public void removeItem(XRefEntry paramXRefEntry)
  {
    int i = paramXRefEntry.getObjectId();
    // An id beyond the slots, a null slot or an entry that doesn't match leaves the index
    // unchanged.
    if (i >= this.slots.size())
      return;
    if ((this.slots.getItem(i) instanceof ByteChunkList))
    {
      ByteChunkList localByteChunkList = ValueConverter.checkedCast(this.slots.getItem(i), ByteChunkList.class);
      for (int j = 0; ; j++)
      {
        if (j >= localByteChunkList.size())
          return;
        if (comparator.compare(localByteChunkList.getItem(j), paramXRefEntry) == 0)
        {
          localByteChunkList.removeAt(j);
          // a list left with one entry collapses back into a single slot
          if (localByteChunkList.size() == 1)
            this.slots.set(i, localByteChunkList.getItem(0));
          return;
        }
      }
    }
    if ((this.slots.getItem(i) == null) || (comparator.compare(this.slots.getItem(i), paramXRefEntry) != 0))
      return;
    // The slot is set to null rather than removed, so later ids keep their positions.
    this.slots.set(i, null);
  }

  public boolean contains(XRefEntry paramXRefEntry)
  {
    int i = paramXRefEntry.getObjectId();
    if (this.slots.size() > i)
    {
      if ((this.slots.getItem(i) instanceof ByteChunkList))
      {
        for (XRefEntry localXRefEntry : (Iterable<XRefEntry>)(Iterable)ValueConverter.checkedCast(this.slots.getItem(i), ByteChunkList.class))
        {
          if (comparator.compare(localXRefEntry, paramXRefEntry) == 0)
            return true;
        }
        return false;
      }
      if ((this.slots.getItem(i) != null) && (comparator.compare(this.slots.getItem(i), paramXRefEntry) == 0))
        return true;
    }
    return false;
  }

  @Override
  public int size()
  {
    // Counts by walking every slot, so the cost grows with the number of slots, not with the
    // number of entries.
    int i = 0;
    Iterator localIterator = this.slots.resettableIterator();
    while (localIterator.hasNext())
    {
      Object localObject = localIterator.next();
      if ((localObject instanceof ByteChunkList))
        i += ValueConverter.checkedCast(localObject, ByteChunkList.class).size();
      else if (localObject != null)
        i++;
    }
    return i;
  }

  public int getMaxIndex()
  {
    return this.maxIndex;
  }

  @Override
  public Object self()
  {
    // Delegates to the slot list, not to this object.
    return this.slots.self();
  }

  /** Walks every entry, descending into slots that hold lists. */
  static final class SlotIterator
    implements ResettableIterator
  {
    /**
     * index is the current slot (-1 before the first). subIndex is the position inside a list
     * slot, or -1 when the slot holds a single entry.
     */
    private int index = -1;
    private SortedMultiIndex owner;
    private int subIndex = -1;

    public SlotIterator(SortedMultiIndex paramSortedMultiIndex)
    {
      this.owner = paramSortedMultiIndex;
    }

    /**
     * hasNext itself moves the cursor. So next must be called only after a hasNext that returned
     * true, and calling hasNext twice in a row skips an entry.
     */
    @Override
    public final boolean hasNext()
    {
      if (this.index >= this.owner.slots.size())
        return false;
      int i = this.subIndex;
      // Inside a list, the next element is tried first; when the list is used up, the walk falls
      // through to the next slot.
      if (i >= 0)
      {
        this.subIndex = (1 + i);
        if (this.subIndex < ValueConverter.checkedCast(this.owner.slots.getItem(this.index), ByteChunkList.class).size())
          return true;
        this.subIndex = -1;
      }
      // Example with slots [null, A, [B, C]]: the first call stops at slot 1, the second at slot 2
      // with subIndex 0, the third at subIndex 1, and the fourth runs past the end and returns
      // false.
      while (true)
      {
        this.index = (1 + this.index);
        if (this.index >= this.owner.slots.size())
          return false;
        if (this.owner.slots.getItem(this.index) != null)
        {
          if ((this.owner.slots.getItem(this.index) instanceof ByteChunkList))
          {
            // Empty lists are skipped like null slots.
            if (ValueConverter.checkedCast(this.owner.slots.getItem(this.index), ByteChunkList.class).size() <= 0)
              continue;
            this.subIndex = 0;
          }
          return true;
        }
      }
    }

    @Override
    public final Object next()
    {
      ByteChunkList localByteChunkList;
      int i;
      // Reads the element the last hasNext positioned on, either from the list or from the slot
      // itself.
      if ((this.owner.slots.getItem(this.index) instanceof ByteChunkList))
      {
        localByteChunkList = ValueConverter.checkedCast(this.owner.slots.getItem(this.index), ByteChunkList.class);
        i = this.subIndex;
      }
      else
      {
        localByteChunkList = this.owner.slots;
        i = this.index;
      }
      return localByteChunkList.getItem(i);
    }

    @Override
    public final void remove()
    {
      throw new UnsupportedOperationException();
    }

    @Override
    public final void reset()
    {
      this.index = -1;
    }
  }
}
