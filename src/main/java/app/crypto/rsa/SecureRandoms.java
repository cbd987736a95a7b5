/*
 * Hands out arrays of random bytes from one lazily created RandomNumberGenerator shared
 * process-wide, and both public methods fill a new array of the requested length.
 */
package app.crypto.rsa;

import app.crypto.primitives.RandomNumberGenerator;

public final class SecureRandoms
{
  private static RandomNumberGenerator random;
  
  private static RandomNumberGenerator getRandom()
  {
    if (random == null)
      random = RandomNumberGenerator.create();

    return random;
  }
  
  /**
   * A negative count throws NegativeArraySizeException before any bytes are drawn.
   */
  public static byte[] randomBytes(int count)
  {
    byte[] bits = new byte[count];
    getRandom().nextBytes(bits);
    return bits;
  }
  
  /**
   * Returns random bytes.
   */
  public static byte[] randomByteArray(int count)
  {
    byte[] bits = new byte[count];
    
    getRandom().nextBytes(bits);
    
    return bits;
  }
}
