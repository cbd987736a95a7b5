package scheduling;

/**
 * The time-out value that stands for "never": a timer given it as due time is not started, and
 * as period it runs once.
 */
public final class Terminal {
    public static final int UNSET = -1;

    private Terminal() {
    }
}
