package app.pdf.crypt;

/**
 * Holds a permissions bitmask, zero unless one is given.
 */
public class SecurityMarker implements CryptMarker {
  @SuppressWarnings("unused")
  private int permissions = 0;
  
  /**
   * Creates a marker with no permissions set
   */
  public SecurityMarker(){}
  
  /**
   * Creates a marker holding a permissions bitmask.
   * 
   * @param perms - the permissions bitmask
   */
  public SecurityMarker(int perms){
    this();
    permissions = perms;
  }
}
