package app.pdf.crypt;

/**
 * A crypt filter, identified by its type.
 */
public interface CryptFilter {
  /**
   * A crypt filter is identified only by this type string.
   */
  public String getType();
}
