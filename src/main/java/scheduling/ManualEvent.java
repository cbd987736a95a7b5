package scheduling;

/**
 * Represents a thread synchronization event.
 *
 */
public class ManualEvent
        extends WaitBase {

  public ManualEvent(boolean initialState, int waitCount) {
    this.signaled = initialState;
    this.waiters = waitCount;
  }

  /**
   * Sets the state of the event to signaled, wakes the waiting threads and counts down the latch.
   *
   * @return true if the operation succeeds; otherwise, false.
   */
  public boolean set() {
    synchronized (lock) {
      this.signaled = true;
      lock.notifyAll();
      // Once the latch reaches zero, further countDown calls do nothing until autoReset installs a
      // new latch.
      getLatch().countDown();
      return true;
    }
  }

  /**
   * Sets the state of the event to nonsignaled.
   *
   * @return true if the operation succeeds; otherwise, false.
   */
  public boolean reset() {
    synchronized (lock) {
      // This does not renew the latch. Only autoReset does.
      this.signaled = false;
      return true;
    }
  }
}
