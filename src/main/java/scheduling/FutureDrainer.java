package scheduling;

/**
 * Repeatedly removes completed futures from the pending list until it is
 * empty, then shuts the executor down.
 */
final class FutureDrainer extends VoidAction {
  @Override
  public final void invoke() {
    // The flag is true while draining and is cleared when the loop ends.
    TaskRunner.started.set(true);
    while (TaskRunner.futures.size() > 0) {
      // Let this function hold the lock.
      synchronized (TaskRunner.lock) {
        TaskRunner.futures.removeAllMatching(new FutureDonePredicate(this));
        if (TaskRunner.futures.size() == 0) {
          if (TaskRunner.executor != null) {
            // The executor is shut down only once the pending list is empty.
            TaskRunner.executor.shutdown();
            TaskRunner.executor = null;
            break;
          }
        }
      }
      // Sleeping outside the synchronized block lets other threads use the lock between passes.
      ManagedThread.sleep(100);
    }
    TaskRunner.started.set(false);
  }
}
