// Stand-in for the background task type of the crash-report SDK the app carries (not in the first commit).
package app.task;

public abstract class BackgroundTask implements Runnable {
}
