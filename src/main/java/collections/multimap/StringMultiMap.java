/*
 * Maps string keys to lists of string values, kept as ByteChunkList entries in the inherited keyed
 * list. addValue appends under a key, putSingleValue and setValue replace a key's values with a
 * single value, and the join helpers turn an entry into one comma-separated string. copyTo builds
 * a snapshot of every entry's joined values once and reuses it; addValue, remove and
 * putSingleValue discard it, so changes must go through them for copyTo to see them.
 */
package collections.multimap;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.text.encoding.codecs.StrBuilder;

public class StringMultiMap extends AbstractKeyedList
{
  private String[] cachedValues;
  private String[] snapshot; // Joined values per entry, built on demand by copyTo

  private static String[] toStringArray(ByteChunkList items)
  {
    int valueCount;

    // Returns null, not an empty array, for a missing or empty entry.
    if(items == null)
      return null;

    valueCount = items.size();

    if(valueCount == 0)
      return null;

    String[] values = new String[valueCount];

    items.copyTo(Group.wrap(values), 0);

    return values;
  }

  /// Joins all the items in the list together, separated by comma
  private static String joinValues(ByteChunkList items)
  {
    int i, valueCount, valueSize;
    String value;

    if(items == null)
      return null;

    valueCount = items.size();

    // Small counts skip the builder: 0 gives null, 1 returns the stored string itself and 2 is a
    // single concatenation.
    switch(valueCount)
    {
      case 1:
        return (String)items.get(0);
      case 0:
        return null;
      case 2:
        return StringUtil.concatObjects((String)items.get(0), ',', (String)items.get(1));
      default:
        // The capacity is the total item length plus one per item, which covers the count-1
        // commas: for a, bb, c it is 3 + 4 = 7, producing a,bb,c of length 6.
        valueSize = valueCount;

        for(i = 0; i < valueCount; i++)
        {
          value = (String)items.get(i);

          valueSize += value.length();
        }

        // Start with the first item, followed by comma, and then append each subsequent item
        StrBuilder builder = new StrBuilder((String)items.get(0), valueSize);

        for(i = 1; i < valueCount; i++)
        {
          builder.appendChar(',');
          builder.appendObject(items.get(i));
        }

        return builder.toString();
    }
  }

  private void clearCaches()
  {
    cachedValues = null;
    snapshot = null;
  }

  public StringMultiMap()
  {
  }

  public String getValueAt2(int index)
  {
    return this.getKeyAt(index);
  }

  @Override
  public void copyTo(Group dest, int index)
  {
    if(dest == null)
      throw new ArgumentNullException("dest", "Null argument - dest");

    if(index < 0)
      throw new ArgumentOutOfRangeException("index", "index is less than 0");

    if(dest.getRank() > 1)
      throw new ArgumentRangeException("dest", "multidim");

    // Because size is never negative, this check also rejects any index past the end of dest.
    if(((dest.getCount() - index) < size()))
      throw new ArgumentRangeException("The number of elements in the collection is greater than the available space from index to the end of the destination array");

    // Built only when absent; the joined values are then reused until addValue, remove or
    // putSingleValue clears them.
    if(snapshot == null)
    {
      snapshot = null;
      snapshot = new String[size()];

      for(int i = 0; i < snapshot.length; i++)
        snapshot[i] = joinedValueAt(i);
    }

    Group.copy(Group.wrap(snapshot), 0, dest, index, snapshot.length);
  }

  public void addValue(String key, String value)
  {
    this.clearCaches();

    ByteChunkList entry = (ByteChunkList)getValue(key);

    // A missing key gets a new list, which stays empty when value is null, so the key is added
    // anyway; a null value is not put into the list.
    if(entry == null)
    {
      entry = new ByteChunkList();

      if(value != null)
        entry.add(value);

      addEntry(key, entry);
    }
    else
    {
      if(value != null)
        entry.add(value);
    }
  }

  /// Joins the values of the entry at the given position, separated by comma
  public String joinedValueAt(int index)
  {
    Object value = this.getValueAt(index);

    return joinValues((ByteChunkList)value);
  }

  public void setValue(String key, String value)
  {
    // Delegates to putSingleValue, so it also clears the caches.
    putSingleValue(key, value);
  }

  public String[] getValues(String key)
  {
    ByteChunkList result = (ByteChunkList)getValue(key);

    // Returns a new array of the values, or null when the key is missing or has no values.
    return toStringArray(result);
  }

  public void remove(String key)
  {
    this.clearCaches();

    this.removeKey(key);
  }
  // Joins the values stored under the key into a comma separated string
  public String joinedValueOf(String key)
  {
    // Null for a missing key or an empty entry, as joinValues returns for null or zero items.
    return joinValues((ByteChunkList)getValue(key));
  }
  // Replaces the values stored under the key with the single value
  public void putSingleValue(String key, String value)
  {
    ByteChunkList list;

    this.clearCaches();

    list = new ByteChunkList();

    // A non-null value replaces the entry with a one-item list. setValue(key, list) passes a
    // ByteChunkList, which cannot match the String overload, so it does not call back into this
    // method. A null value stores null for the key.
    if(value != null)
    {
      list.add(value);
      setValue(key, list);
    }
    else
      super.setValue(key, null);
  }

  public String getJoinedValue(String key)
  {
    return joinedValueOf(key);
  }
}
