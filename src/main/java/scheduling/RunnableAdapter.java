package scheduling;

/**
 * Wraps the start action of a ManagedThread.
 *
 */
final class RunnableAdapter
        extends VoidAction {

  private VoidAction target;

  RunnableAdapter(ManagedThread outer, VoidAction target) {
    // The owning thread is not stored. invoke only forwards to target.
    this.target = target;
  }

  @Override
  public final void invoke() {
    target.invoke();
  }
}
