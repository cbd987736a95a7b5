/*
 * Caches lists of values by name under one lock object, which both put and get synchronize on. At
 * most ten named entries are kept, and the earliest-inserted one is dropped when an eleventh
 * arrives. A null name uses its own slot outside that limit.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.dictionary.GenericList;
import app.dictionary.HashDictionary;

final class BoundedCache<T>
{
  private final Object lock = new Object();
  private final HashDictionary<String, GenericList<T>> entries = new HashDictionary();
  private GenericList<T> nullValue = null;
  private final GenericList<String> keyOrder = new GenericList();

  private BoundedCache(ParentNode owner) {}

  BoundedCache(ParentNode owner, byte dummy)
  {
    this(owner);
  }

  final void put(String name, GenericList<T> object)
  {
    synchronized (lock)
    {
      if (name == null)
      {
        nullValue = object;
        return;
      }
      // An existing name keeps its first list. A repeated put is ignored and does not move the
      // name later in the eviction order.
      if (entries.containsKey(name)) {
        return;
      }
      entries.add(name, object);
      keyOrder.append(name);

      // Keep at most 10 named entries, evicting the oldest
      if (keyOrder.size() > 10)
      {
        String key = (String)keyOrder.getAt(0);
        entries.remove(key);
        keyOrder.removeAt(0);
      }
    }
  }

  final GenericList<T> get(String name)
  {
    synchronized (lock)
    {
      if (name == null)
        return nullValue;
      Object[] value = { null };
      entries.tryGetValue(name, value);
      return (GenericList)value[0];
    }
  }
}
