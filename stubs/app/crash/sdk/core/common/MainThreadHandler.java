// Stand-in for the main-thread handler of the crash-report SDK the app carries (not in the first commit).
package app.crash.sdk.core.common;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {

    private static Handler handler;

    private MainThreadHandler() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
