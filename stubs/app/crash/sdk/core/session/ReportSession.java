// Stand-in for the session of the crash-report SDK the app carries (not in the first commit): starting it
// does nothing, as no session is reported.
package app.crash.sdk.core.session;

import android.content.Context;
import android.os.Handler;

public final class ReportSession {

    private static ReportSession instance;

    private ReportSession() {
    }

    public static synchronized ReportSession getInstance(Handler handler, Context context) {
        if (instance == null) {
            instance = new ReportSession();
        }
        return instance;
    }

    public void start() {
    }
}
