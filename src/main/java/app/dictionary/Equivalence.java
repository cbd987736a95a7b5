/*
 * Defines comparers for key equality; DefaultEquivalence hashes null to 0, treats it as equal only
 * to null, and otherwise uses the object's own equals and hashCode.
 */
package app.dictionary;

public abstract class Equivalence<T> implements EqualityComparer<T>
{
  @Override
  public abstract boolean areEqual(Object a, Object b);

  public static final class DefaultEquivalence<T> extends Equivalence<T>
  {
    @Override
    public final int getHashCode(Object key)
    {
      if(key == null)
        return 0;

      return key.hashCode();
    }

    @Override
    public final boolean areEqual(Object a, Object b)
    {
      if(a == null)
        return b == null;
      else
        return a.equals(b);
    }
  }
}
