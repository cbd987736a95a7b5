// Stand-in for the exception filter type of the crash-report SDK the app carries (not in the first commit):
// tells whether a crash is to be handled.
package app.crash;

public interface ExceptionFilter {
    boolean shouldHandle(Throwable throwable, Thread thread);
}
