package scheduling;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.Disposable2;

import java.util.Timer;

/**
 * Callback disposable implementation. Invokes the constructor callback
 * whenever the timer fires.
 *
 * Scheduling starts upon construction unless dueTime equals
 * Terminal.UNSET. A period of Terminal.UNSET or 0 runs the
 * callback only once.
 *
 */
public final
class TimerDisposable implements Disposable2 {
  /**
   * Creates a timer that invokes the callback after dueTime
   * and then every period milliseconds.
   *
   * @param callback object callback to execute
   * @param state object state to pass to the object callback
   */
  public TimerDisposable(
      ObjectCallback callback,
      Object state,
      int dueTime,
      int period) {
    // Both start at UNSET and are replaced only after schedule has checked every argument, so a
    // rejected argument leaves them unchanged.
    this.dueTime = Terminal.UNSET;
    this.period = Terminal.UNSET;
    this.disposed = false;
    // The int arguments widen to long here, so any int value reaches the range checks unchanged.
    this.schedule(callback, state, dueTime, period);
  }

  /**
   * Validates the arguments and schedules the callback task.
   */
  private void schedule(
      ObjectCallback callback,
      Object state,
      long dueTime,
      long period) {
    if (callback == null) {
      throw new ArgumentNullException("callback");
    }
    // Values below UNSET are rejected, while UNSET itself is accepted and means "not scheduled"
    // for dueTime and "run once" for period.
    if (dueTime < Terminal.UNSET)
    {
      throw new ArgumentOutOfRangeException("dueTime");
    }
    if (period < Terminal.UNSET)
    {
      throw new ArgumentOutOfRangeException("period");
    }
    this.dueTime = dueTime;
    this.period = period;
    // A daemon timer thread does not keep the JVM alive after the other threads end.
    this.timer = new Timer(true);
    task = new CallbackTask(callback, state);
    // When dueTime is UNSET the timer and task still exist, but nothing is ever scheduled on them.
    if (this.dueTime != Terminal.UNSET) {
      // java.util.Timer rejects a period of zero or less, so zero must take the one-shot path.
      if (this.period == Terminal.UNSET || this.period == 0L) {
        timer.schedule(task, this.dueTime);
      } else {
        // Fixed-delay scheduling times each run from the start of the previous one, so a late run
        // pushes back the runs after it.
        timer.schedule(task, this.dueTime, period);
      }
    }
  }

  /**
   * The callback task executed by this disposable object
   *
   */
  final class CallbackTask extends java.util.TimerTask {
    /**
     * The object to invoke when this object is dispatched.
     */
    private ObjectCallback callback;
    /**
     * The state to pass to the object callback
     * when dispatched.
     */
    private Object state;
    /**
     * The parent disposable object
     */
    private final TimerDisposable owner;
    /**
     * Constructor for a callback task
     *
     * @param callback the object callback to invoke
     *        when this object is dispatched
     */
    CallbackTask(ObjectCallback callback, Object state) {
      super();
      this.owner = TimerDisposable.this;
      this.callback = callback;
      this.state = state;
    }

    /**
     * Returns a duplicate of this timer task
     *
     * @return the duplicate instance
     *
     * @see #clone()
     */
    public final CallbackTask duplicate() {
      // A new task bound to the same owner, sharing the callback and state references, since a
      // TimerTask can be scheduled only once.
      return owner.new CallbackTask(
          callback,
          state);
    }

    /**
     * (overrides Object)
     * Calls the duplicate() method of this task
     *
     * @see java.lang.Object#clone()
     * @see #duplicate()
     *
     * @exception CloneNotSupportedException
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
      return duplicate();
    }
    /**
     * (implements TimerTask)
     */
    @Override
    public final void run() {
      // Runs on the timer thread, and an exception thrown here ends that thread and every later
      // run.
      callback.invoke(state);
    }
  }

  /**
   * The internal timer object
   */
  private java.util.Timer timer;

  /**
   * The delay in milliseconds
   * before the first execution of the callback
   * specified in the constructor
   */
  private long dueTime;

  /**
   * The period in milliseconds
   * between executions of the callback
   * specified in the constructor
   */
  private long period;

  /**
   * The callback task to execute
   */
  private CallbackTask task;

  private boolean disposed;

  /**
   * Cancels the timer dispatch and
   * releases the timer and its task
   */
  @Override
  public final void dispose() {
    // A second call returns here, so it never touches the nulled timer.
    if (disposed) return;
    disposed = true;
    // Cancel drops the pending runs, but a run already in progress is allowed to finish.
    timer.cancel();
    task = null;
    timer = null;
    dueTime = Terminal.UNSET;
    period = Terminal.UNSET;
  }
}
