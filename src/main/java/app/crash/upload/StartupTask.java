/*
 * Schedules a one-off job on the shared main-thread handler that uploads the loaded config and
 * then starts the report session. Scheduling is limited to the process whose name equals the
 * package name. The session starts even when the upload throws.
 */
package app.crash.upload;

import app.crash.AppRuntime;
import app.crash.sdk.core.common.MainThreadHandler;
import app.crash.sdk.core.common.Uploader;
import app.crash.sdk.core.ErrorLogger;
import app.crash.sdk.core.ConfigLoader;
import app.crash.sdk.core.session.ReportSession;

import android.content.Context;

public final class StartupTask implements Runnable {
    private Context context;

    private StartupTask(Context context) {
        this.context = context;
    }

    public static void start(Context context) {
        startDelayed(context, 0);
    }

    public static void startDelayed(Context context, int delayInMillis) {
        try {
            // only run in the main process
            if (!AppRuntime.getInstance().getProcessName().equals(context.getPackageName())) {
                return;
            }
        } catch (Exception e) {
            // ignore
        }
        // Also reached when the process-name lookup throws, so the task is still posted then;
        // start passes 0, queuing it behind messages already due.
        MainThreadHandler.getHandler().postDelayed(new StartupTask(context), delayInMillis);
    }

    @Override
    public void run() {
        try {
            Uploader uploader = new Uploader(context);
            uploader.upload(ConfigLoader.load(context));
        } catch (Throwable e) {
            ErrorLogger.log(e);
        } finally {
            // In finally so the session starts whether or not the upload succeeded.
            ReportSession.getInstance(MainThreadHandler.getHandler(), context).start();
        }
    }
}
