package scheduling;

/**
 * <code>Runnable</code> object that executes an action without arguments.
 *
 */
final class ActionRunnable implements Runnable {
  /**
   * Master constructor.
   *
   */
  ActionRunnable(ManagedThread m, VoidAction action) {
    this.action = action;
  }

  /**
   * The action to be executed.
   */
  private VoidAction action;

  /**
   * Executes the action.
   */
  @Override
  public final void run() {
    // Runs on whichever thread calls run, and nothing is caught here.
    action.invoke();
  }
}
