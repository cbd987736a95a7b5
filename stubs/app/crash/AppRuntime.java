// Stand-in for the runtime of the crash-report SDK the app carries (not in the first commit). The SDK is
// not set up here: it has no context, no app id, no exception filter and no listeners.
package app.crash;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class AppRuntime {

    private static final AppRuntime INSTANCE = new AppRuntime();
    private static final Config CONFIG = new Config();

    /** The SDK's settings; no app id is set. */
    public static final class Config {
        public String getAppId() {
            return null;
        }
    }

    private AppRuntime() {
    }

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return null;
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public String getProcessName() {
        return Application.getProcessName();
    }

    public ExceptionFilter getExceptionFilter() {
        return null;
    }

    public List<ExceptionListener> getExceptionListeners() {
        return Collections.emptyList();
    }
}
