// Stand-in for the stack parser of the crash-report SDK the app carries (not in the first commit): the
// throwable's stack trace as text.
package app.crash;

import android.util.Log;

public final class ThrowableParser {

    private ThrowableParser() {
    }

    public static String parse(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
