package regex.match;

/**
 * Base type for a piece of captured text.
 */
public class CaptureBase {

  private int end;
  private int start;
  private String text;

  /**
   * 
   * @param text
   */
  CaptureBase(String text) {
    // Start and end both default to 0.
    this(text, 0, 0);
  }

  /**
   * 
   * @param text
   * @param start
   * @param end
   */
  CaptureBase(String text, int start, int end) {
    this.text = text;
    this.start = 0;
    this.end = end;
  }

  /**
   * Not supported on the base type; subclasses supply the text.
   *
   * @return never returns normally
   */
  public String getText() {
    // Subclasses must override this, because toString calls it and would throw otherwise.
    throw new NullPointerException();
  }

  /**
   * Returns the text.
   */
  @Override
  public String toString() {
    return this.getText();
  }
}
