package scheduling;

import app.dictionary.GenericList;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * NOTE: Post to this type to be run on a thread-pool.
 *
 */
public class TaskRunner {

  /**
   * The executor for submitted work items, created on first use.
   */
  static ThreadPoolExecutor executor;
  /**
   * The number of threads of the executor.
   */
  private static int maxPoolSize = 500;
  private static int corePoolSize = 2;
  static GenericList<Future<?>> futures = new GenericList<Future<?>>();
  static AtomicBoolean started = new AtomicBoolean(false);
  static final Object lock = new Object();
  private static WorkerPool pool = new WorkerPool(corePoolSize);

  /**
   * Singleton getter.
   *
   * @return the executor.
   */
  private static ThreadPoolExecutor getExecutor() {
    // Only called while holding lock, so one executor is created.
    if (executor == null) {
      // 500 core threads plus an unbounded queue. The keep-alive of 0 has no effect because core
      // size equals max size.
      executor = new ThreadPoolExecutor(maxPoolSize, maxPoolSize,
              0L, TimeUnit.MILLISECONDS,
              new LinkedBlockingQueue<Runnable>());
    }
    return executor;
  }

  /**
   * Submits the work item with a state object to the executor and starts the drainer thread when it is not running.
   *
   * @param identifier the state object passed to the work item.
   * @return always true.
   */
  public static boolean executeWith(WorkItem task, Object identifier) {

    // request a task from the pool of threads.
    synchronized (lock) {

      Future<?> future = getExecutor().submit(new CallbackRunnable(task, identifier));

      // queue a future object
      futures.add(future);
    }

    // start the thread that collects the futures
    if (!started.get()) {
      new ManagedThread(new FutureDrainer()).start();
    }

    return true;
  }

  public static boolean execute(WorkItem task) {
    // The work item receives null as its state object.
    return executeWith(task, null);
  }
}
