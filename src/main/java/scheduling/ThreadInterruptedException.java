package scheduling;

import app.bytes.util.SystemException;

/**
 * A system exception class which indicates
 * that a thread has been interrupted
 *
 *
 */
public class ThreadInterruptedException extends SystemException {
  /**
   * Initializes a new instance
   * of the ThreadInterruptedException class
   * with a generic message
   */
  public ThreadInterruptedException() {
    // The fixed message used when no details are given.
    super("Thread interrupted");
  }

  /**
   * Initializes a new instance
   * of the ThreadInterruptedException class
   * with a specified interruption message
   *
   * @param msg details describing the interruption
  */
  public ThreadInterruptedException(String msg) {
    // The caller's message is passed to SystemException unchanged, and may be null.
    super(msg);
  }
}
