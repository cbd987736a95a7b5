package scheduling;

import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.BaseCodec;
import app.bytes.util.StringUtil;
import app.core.lib.platform.shared.util.ThreadStartException;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.Liil1L1l.core.DisposableBase;

import java.util.Locale;

/**
 * <p>
 * Represents a thread.</p>
 *
 */
public final class ManagedThread
        extends DisposableBase {

  /**
   * Initializes a new instance of the ManagedThread class.
   *
   * @param start A VoidAction that is invoked when this thread begins executing.
   * @throws ThreadStartException start is null.
   */
  public ManagedThread(final VoidAction start) {
    if (start == null) {
      throw new ThreadStartException("Null ThreadStart");
    }
    this.startAction = new RunnableAdapter(this, start);
    // The thread joins the creating thread's group and gets a generated name. It does not run
    // until start().
    this.thread = new Thread(Thread.currentThread().getThreadGroup(), new ActionRunnable(this, (VoidAction) this.startAction), generateName());
  }

  /**
   * Wraps an existing thread for current(). It has no start action.
   */
  private ManagedThread(final Thread real) {
    this.thread = real;
    this.name = real.getName();
  }

  /**
   * Gets the currently running thread.
   *
   * @return A ManagedThread that represents the currently running thread.
   */
  public static ManagedThread current() {
    // The first call on a thread creates its wrapper and stores it. Later calls on that thread
    // return the same object.
    ManagedThread value = ManagedThread.current.get();
    if (value == null) {
      value = new ManagedThread(Thread.currentThread());
      ManagedThread.current.set(value);
    }
    return value;
  }

  /**
   * Builds a thread name from the current thread group and a running counter.
   *
   * @return the generated name.
   */
  private String generateName() {
    synchronized (lock) {
      // The counter grows by one per named thread, so successive names from this group differ in
      // their suffix.
      nameCounter++;
    }
    return StringUtil.formatString("{0}_{1}", Thread.currentThread().getThreadGroup(), nameCounter);
  }

  /**
   * Suspends the current thread for a specified time.
   *
   * @param millisecondsTimeout The number of milliseconds to sleep, or -1 to sleep indefinitely.
   * @throws ArgumentOutOfRangeException millisecondsTimeout is a negative number other than -1.
   * @throws ThreadInterruptedException The sleep has been interrupted.
   */
  public static void sleep(int millisecondsTimeout) {
    if (millisecondsTimeout < -1) {
      throw new ArgumentOutOfRangeException("timeout");
    }
    try {
      // flag 0x20 is set while sleeping
      ManagedThread.current().flags |= 0x20;

      if (millisecondsTimeout == -1) {
        // -1 sleeps Long.MAX_VALUE milliseconds, which in practice never ends.
        Thread.sleep(Long.MAX_VALUE);
      } else {
        Thread.sleep(millisecondsTimeout);
      }

      // XOR clears 0x20 only because it was set just above. If the sleep throws, the flag stays
      // set.
      ManagedThread.current().flags ^= 0x20;

    } catch (SecurityException ex) {
      // Platform exceptions are rethrown as the library's own types.
      throw new app.bytes.util.SecurityException(ex.getMessage());
    } catch (InterruptedException ex) {
      throw new ThreadInterruptedException(ex.getMessage());
    }
  }

  /**
   * Gets the culture information.
   *
   * @return The culture information.
   */
  public final ConfigSource getCulture() {
    if (this.culture == null) {
      // Resolved once per thread object. A configured default culture takes precedence over the
      // JVM default locale.
      ConfigSource defaultCulture = ConfigSource.defaultCulture;
      this.culture = defaultCulture == null ? ConfigSource.getLocale(Locale.getDefault()) : defaultCulture;
    }
    // send the culture information.
    return this.culture;
  }

  /**
   * Interrupts the underlying thread.
   */
  public final void interrupt() {
    try {
      // This overwrites every flag bit, including 0x20, with 16.
      this.flags = 16;
      this.thread.interrupt();
    } catch (SecurityException ex) {
      throw new app.bytes.util.SecurityException(ex.getMessage());
    }
  }

  /**
   * Gets the culture information for resource lookups at runtime.
   *
   * @return The UI culture information.
   */
  public final ConfigSource getUiCulture() {
    if (this.uiCulture == null) {
      // Resolved once per thread object and kept afterwards.
      this.uiCulture = ConfigSource.getUiDefault();
    }
    return this.uiCulture;
  }

  @Override
  public final void finalize()
          throws Throwable {
    super.finalize();
  }

  /**
   * Starts the underlying thread.
   *
   * @throws ThreadStateException the thread was aborted, is already running or cannot be started.
   */
  public final void start() {
    try {
      // Once an abort is requested, the thread cannot be started.
      if (this.abortRequested) {
        throw new ThreadStateException("Thread was aborted");
      }
      // Only a live thread fails here. A finished thread fails in Thread.start, and that is mapped
      // to ThreadStateException below.
      if (thread.isAlive()) {
        throw new ThreadStateException();
      }

      // check that the caller may modify the thread
      thread.checkAccess();

      thread.start();
      {
        // Start clears all flags, including the initial 8.
        this.flags = 0;
      }
    } catch (IllegalThreadStateException ex) {
      throw new ThreadStateException(ex.getMessage());
    }
  }
  private static int nameCounter;
  private static volatile ThreadLocal<ManagedThread> current = new ThreadLocal<>();
  private static volatile ThreadLocal<?> currentContext = new ThreadLocal<>();
  private ConfigSource culture;
  private ConfigSource uiCulture;
  private int state = 2;
  private boolean started = false;
  /**
   * Holds 8 until start() clears it.
   */
  private int flags = 8;
  private Object lock = new Object();
  private Object data = null;

  private boolean abortRequested = false;

  private BaseCodec startAction;

  private Thread thread;
  private String name;
}
