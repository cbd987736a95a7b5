package scheduling;

/**
 * <code>Runnable</code> object that executes a callback and supplies the
 * callback with a state object.
 *
 */
final class CallbackRunnable implements Runnable {
  /**
   * Master constructor.
   *
   */
  CallbackRunnable(WorkItem m, Object state) {
    // Both references are stored as given, so run passes the same state object to m on every call.
    this.m = m;
    this.state = state;
  }

  /**
   * The callback to be executed.
   */
  private WorkItem m;

  /**
   * The <code>Object</code> that will be used as the argument when the
   * the callback is invoked.
   */
  private Object state;

  /**
   * Executes the callback <code>m</code>.
   */
  @Override
  public final void run() {
    // Any exception from the callback propagates to the thread that called run.
    m.run(state);
  }
}
