/*
 * Iterates the elements of a ByteChunkList as GenericExtension values by forwarding every call to
 * the list's own resettable iterator; removal is refused and reset restarts the underlying
 * traversal.
 */
package app.bitflags;

import app.collections.buffer.ByteChunkList;
import app.collections.buffer.ResettableIterator;

public final class CertificateStoreIterator implements ResettableIterator {

  private ResettableIterator delegate;

  public CertificateStoreIterator(ByteChunkList chunks)
  {
    super();
    delegate = chunks.resettableIterator();
  }

  @Override
  public final GenericExtension next()
  {
    // The cast fails with ClassCastException if the chunk list holds any other element type.
    return (GenericExtension) delegate.next();
  }

  @Override
  public final boolean hasNext()
  {
    return delegate.hasNext();
  }

  @Override
  public final void remove()
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void reset()
  {
    delegate.reset();
  }
}
