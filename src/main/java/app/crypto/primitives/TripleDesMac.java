package app.crypto.primitives;

import app.bytes.util.ArrayUtils2;
import app.bytes.util.ObjectDisposedException;
import app.runtime.compat.dotnet.lib.extra.security.rsa.impl.BufferedCipherStream;

/**
 * MAC built by running a TripleDES cipher through a buffered cipher stream. The tag size is the
 * cipher's block size.
 */
public class TripleDesMac extends KeyedHashAlgorithm {

  private boolean closed;

  private BufferedCipherStream macEngine;

  private SymmetricCipher desEngine;

  public TripleDesMac() {
    initEngine("TripleDES", null); //$NON-NLS-1$
  }

  private void initEngine(String name, byte[] rgbKey)
  {
    desEngine = SymmetricCipher.createFromName(name);
    desEngine.setPadding(3);
    if (rgbKey != null) {
      desEngine.setKey(rgbKey);
    }
    // Read only after the cipher exists, because the tag size follows its block size.
    hashSize = desEngine.getBlockSize();
    // The key the cipher reports becomes the MAC key, so reset() starts the stream with that key
    // even when no key was given.
    setKey(desEngine.getKey());
    macEngine = new BufferedCipherStream(desEngine);
    closed = false;
  }

  @Override
  protected final void writeBlock(byte[] input, int offset, int len)
  {
    if (closed) {
      throw new ObjectDisposedException("MACTripleDES"); //$NON-NLS-1$
    }
    // State 0 means no data since the last reset or final. The first update after that starts the
    // stream again with the current key.
    if (state == 0) {
      reset();
      state = 1;
    }
    macEngine.write(input, offset, len);
  }

  /**
   * Clear states and fields and internal buffers. If the <tt>disposing</tt>
   * parameter is <tt>true</tt>, managed objects referenced by this instance are
   * set to null to facilitate memory clean up by the <tt>Garbage Collector</tt>
   * thread.
   *
   * @param disposing <TT>true</TT> to set managed object(s) to null.
   */
  @Override
  protected final void dispose(boolean disposing)
  {
    // Runs only once. After it, update, final and reset all throw.
    if (!closed) {
      if (key != null) {
        // The key bytes are zeroed before the reference is dropped.
        ArrayUtils2.clearBytes(key, 0, key.length);
      }
      if (desEngine != null) {
        desEngine.clear();
      }
      if (disposing) {
        key = null;
        desEngine = null;
      }
      super.dispose(disposing);
      closed = true;
    }
  }

  @Override
  protected final byte[] digestFinal()
  {
    if (closed) {
      throw new ObjectDisposedException("MACTripleDES"); //$NON-NLS-1$
    }
    // Setting state to 0 makes the next update begin a new MAC.
    state = 0;
    return macEngine.finish();
  }

  @Override
  public void reset()
  {
    if (closed) {
      throw new ObjectDisposedException("MACTripleDES"); //$NON-NLS-1$
    }
    state = 0;
    macEngine.init(key);
  }
}
