/*
 * Scheduled pool whose finalizer interrupts each ManagedThread held in its tasks map and then
 * empties that map before running the executor's own finalization.
 */
package scheduling;

import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Scheduled thread pool that interrupts its tracked threads when finalized.
 */
final class WorkerPool
        extends ScheduledThreadPoolExecutor {

  private HashMap<?, ManagedThread> tasks;

  public WorkerPool(int corePoolSize) {
    super(corePoolSize);
    // The map starts empty with initial capacity 1000.
    this.tasks = new HashMap<Object, ManagedThread>(1000);
  }

  @Override
  protected final void finalize() {
    for (ManagedThread task : this.tasks.values()) {
      task.interrupt();
    }
    this.tasks.clear();
    super.finalize();
  }
}
