package regex.match;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of regex matches.
 */
public class MatchList
        implements Iterable<RegexMatch> {

  private ArrayList<RegexMatch> matches;

  public MatchList() {
    matches = new ArrayList<RegexMatch>();
  }

  /**
   * Get the item by index.
   *
   * @param index Zero based index.
   * @return
   */
  public RegexMatch get(int index) {
    // Throws IndexOutOfBoundsException unless the index is between 0 and getCount() - 1.
    return matches.get(index);
  }

  /**
   * Add a single match to the collection.
   *
   * @param match
   */
  final void add(RegexMatch match) {
    // Only this package can add. Insertion order is the order used by get and iteration.
    matches.add(match);
  }

  /**
   * The current count of matched items.
   *
   * @return
   */
  public int getCount() {
    return this.matches.size();
  }

  /**
   * Iterate through the matches.
   */
  @Override
  public Iterator<RegexMatch> iterator() {
    // Adding a match while iterating makes the iterator throw ConcurrentModificationException.
    return this.matches.iterator();
  }
}
