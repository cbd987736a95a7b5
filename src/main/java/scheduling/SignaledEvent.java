package scheduling;

/**
 * Represents a thread synchronization event that, when signaled, must be reset manually. This class cannot be inherited.
 *
 */
public final class SignaledEvent
        extends ManualEvent {

  public SignaledEvent(boolean initialState) {
    // A wait count of 1 stops autoReset, so the signal stays set until reset().
    super(initialState, 1);
  }
}
