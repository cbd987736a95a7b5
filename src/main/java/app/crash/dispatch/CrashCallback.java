/*
 * Receives crashes from the dispatcher once canHandle accepts the throwable.
 */
package app.crash.dispatch;

public interface CrashCallback {
    void onCrash(long occurTime, Thread thread, Throwable throwable);
    boolean canHandle(Throwable throwable);
}
