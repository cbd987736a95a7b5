package scheduling;

/**
 * Represents a thread synchronization event that resets itself after a waiting thread is released.
 *
 */
public final class ResetEvent
        extends ManualEvent {

  public ResetEvent(boolean initialState) {
    // A wait count of 0 lets autoReset clear the signal after each released wait.
    super(initialState, 0);
  }
}
