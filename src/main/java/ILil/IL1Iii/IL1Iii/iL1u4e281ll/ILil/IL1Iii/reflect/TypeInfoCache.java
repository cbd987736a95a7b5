package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.util.hash.Box;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.RuntimeType;

import java.util.LinkedHashMap;

/**
 * Provides cached representations of RuntimeType objects.
 */
public final class TypeInfoCache {
  /**
   * Keeps one descriptor per Class for the life of the process, and entries are never removed.
   */
  static private final LinkedHashMap <Class, RuntimeType> cache =
      new LinkedHashMap <Class, RuntimeType> ();
  /**
   * Returns the RuntimeType that represents the given class.
   *
   * @param aClass Target class.
   * @return the RuntimeType that represents the given class
   */
  public static RuntimeType of(Class<?> aClass) {
    // Rejects null before any map access.
    if (aClass == null)
      throw new ArgumentNullException("aClass", "Class should be not null");
    Box theType = new Box<>(null);
    // The first call for a class stores a new DocType, and later calls return that same instance.
    if (cache.containsKey(aClass)) {
      theType.value = cache.get(aClass);
    }
    else {
      theType.value = new DocType(aClass);
      if (!cache.containsKey(aClass))
        cache.put(aClass, (RuntimeType) theType.value);
    }
    return (RuntimeType) theType.value;
  }
}
