/*
 * Holds two int values set once in the constructor; no member reads them back.
 */
package pdf.annotation;

public final class IntPair {
  private int first;
  
  private int second;
  
  public IntPair(int first, int second) {
    this.first = first;
    this.second = second;
  }
}
