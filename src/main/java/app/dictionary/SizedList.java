/*
 * Adds an element count to iteration for list types.
 */
package app.dictionary;

public interface SizedList<T> extends SizedIterable<T>
{
  public int size();
}
