package app.pdf.crypt;

/**
 * Marker for an object holding additional security information,
 * such as the permissions bitmask.
 */
public interface CryptMarker {
  
}
