package scheduling;

import app.bytes.util.SystemException;

/**
 * Indicates that a thread is being aborted.
 *
 */
public final class ThreadAbortedException extends SystemException {
  /**
   * Initializes a new instance
   * of the ThreadAbortedException class
   */
  ThreadAbortedException() {
    // Package-private, so only this package can create it; the message is fixed.
    super("Thread was being aborted");
  }
}
