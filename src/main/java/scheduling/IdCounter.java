package scheduling;

/**
 * Shared counter, starting at -1.
 */
public class IdCounter {
  /**
   * Starts at -1, so the first increment yields 0.
   */
  public static int counter=-1;
}
