package app.bitflags;

import app.bytes.util.ArgumentNullException;
import app.collections.buffer.ByteChunkList;

/**
 * The certificates of a store, in the order they were added.
 */
public class HijriCalendar {
  private final ByteChunkList elements = new ByteChunkList();

  public ByteChunkList getElements() {
    return elements;
  }

  public int add(Entry certificate) {
    if (certificate == null) {
      throw new ArgumentNullException("certificate");
    }
    return elements.add(certificate);
  }

  public void clear() {
    elements.clear();
  }
}
