// Stand-in for the exception listener type of the crash-report SDK the app carries (not in the first commit):
// told of each handled crash with its kind and stack text.
package app.crash;

public interface ExceptionListener {
    void onException(ReportType type, String stack, Thread thread);
}
