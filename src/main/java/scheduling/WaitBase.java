package scheduling;

import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.Disposable2;

import java.util.concurrent.CountDownLatch;

/**
 * Represents a thread synchronization event.
 *
 */
public abstract class WaitBase
        implements Disposable2 {

  protected final Object lock = new Object();
  protected boolean signaled = false;
  private CountDownLatch latch = null;
  protected int waiters = 0;

  protected WaitBase() {
    // A one-shot latch, counted down by set().
    this.latch = new CountDownLatch(1);
  }

  /**
   * Clears the signal and renews the latch when the event is signaled and the wait count is zero.
   */
  private void autoReset() {
    synchronized (lock) {
      // Clears only when waiters is 0. Events created with 1 stay signaled until reset.
      if ((waiters == 0) && (signaled)) {
        signaled = false;
        latch = new CountDownLatch(1);
      }
    }
  }

  /**
   * Closes the object by disposing it.
   */
  public void close() {
    this.dispose();
  }

  /**
   * Blocks the current thread until the event is signaled.
   *
   * @return true once signaled.
   */
  public boolean await() {
    return waitFor(-1, false);
  }

  /**
   * Gets the latch that is counted down when the event is set.
   *
   * @return the current CountDownLatch.
   */
  final CountDownLatch getLatch() {
    return latch;
  }
  
  @Override
  public void dispose() {

  }

  /**
   * @param timeout The number of milliseconds to wait, or -1 to wait indefinitely.
   * @param suppressExit unused.
   *
   * @return true if signaled; otherwise, false.
   */
  public boolean waitFor(int timeout, boolean suppressExit) {
    // -1 means wait forever, and anything below -1 is rejected.
    if (timeout < -1) {
      throw new ArgumentOutOfRangeException("timeout");
    }
    synchronized (lock) {
      if (!signaled) {
        try {
          if (timeout == -1) {
            // An untimed wait keeps waiting until the event is signaled, then reports true.
            while (!signaled) {
              lock.wait();
            }
            autoReset();
            return true;
          }
          else {
            // 0 becomes 1 ms, because Object.wait(0) would wait forever.
            lock.wait((timeout == 0) ? 1 : timeout);
            // A timed wait reports the state at wake-up, so a timeout gives false unless set()
            // ran.
            boolean returnValue = signaled;
            autoReset();
            return returnValue;
          }
        } catch (InterruptedException ex) {
          throw new ThreadInterruptedException(ex.getMessage());
        }
      } else {
        // When the event is already signaled, this returns at once, and auto-reset events are
        // cleared here.
        autoReset();
        return true;
      }
    }
  }
}
