package app.crypto.primitives;

import app.crypto.rsa.NativeSettings;
import app.crypto.rsa.SecureRandoms;

public class HmacSha512 extends BufferedCipherStream {

  // static constructor
  //
  private static boolean nativeEnabled = "1".equals(NativeSettings.getFlag()); //$NON-NLS-1$

  /**
   * When this is <tt>true</tt> the block size is set to 64; otherwise it is
   * set to 128.
   */
  private boolean shortTag;

  public HmacSha512()
  {
    // The 8-byte random key and the block size are applied by the chained constructor. The second
    // setShortTag sets the same value.
    this(SecureRandoms.randomBytes(8));
    setShortTag(nativeEnabled);
  }

  public HmacSha512(byte[] key)
  {
    setShortTag(nativeEnabled);
    setAlgorithm("SHA512"); //$NON-NLS-1$
    hashSize = 512;
    setKey(key);
  }

  /**
   * When this variable is set to <tt>true</tt>, the <tt>blockSize</tt> variable is set to 64; otherwise it is set to 128.
   *
   * @param value <tt>True</tt> to use a block size of 64; otherwise <tt>false</tt>.
   */
  public void setShortTag(boolean value)
  {
    shortTag = value;
    setBlockSize(value ? 64 : 128);
  }
}
