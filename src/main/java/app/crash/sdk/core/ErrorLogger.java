package app.crash.sdk.core;

import android.util.Log;

/**
 * Reports the crash SDK's own failures to the system log; nothing here is rethrown.
 */
public final class ErrorLogger {

    private static final String TAG = "npth";

    private ErrorLogger() {
    }

    /** A failure inside the SDK's own work (database, upload, start-up). */
    public static void log(Throwable t) {
        Log.w(TAG, "internal error", t);
    }

    /** A failure of an exception listener while a crash was being dispatched. */
    public static void logError(Throwable t) {
        Log.e(TAG, "exception listener failed", t);
    }

    /** A failure while handling the crash itself. */
    public static void logCrash(Throwable t) {
        Log.e(TAG, "crash handling failed", t);
    }
}
