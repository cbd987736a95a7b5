/*
 * Catches uncaught exceptions for the whole process: the first getInstance call builds the
 * singleton, and its constructor sets it as the default handler and keeps the handler it replaced.
 * Each crash is throttled by device uptime, checked against the runtime's ExceptionFilter,
 * announced to the runtime's ExceptionListeners and given to the CrashCallback from setCallback,
 * then forwarded to the replaced handlers. reportCustom wraps a caller's stack string into a
 * CUSTOM_JAVA report and uploads it off the calling thread.
 */
package app.crash.dispatch;

import app.crash.AppRuntime;
import app.crash.sdk.core.ErrorLogger;
import app.crash.ExceptionFilter;
import app.crash.ExceptionListener;
import app.crash.ReportType;
import app.crash.ThrowableParser;
import app.crash.upload.CrashUploader;
import app.report.CrashReport;
import app.report.send.ReportSender;
import app.task.BackgroundExecutor;
import app.task.BackgroundTask;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashSet;
import java.util.List;

public class CrashDispatcher implements Thread.UncaughtExceptionHandler{
    private static CrashDispatcher instance = null;

    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashCallback callback;

    /**
     * Handlers displaced after previousHandler is already set; being a set, each is chained at
     * most once.
     */
    private HashSet<Thread.UncaughtExceptionHandler> extraHandlers = new HashSet<>();

    /**
     * SystemClock uptime of the last crash that passed the throttle.
     */
    private long lastCrashUptime = -1;

    /**
     * Null stacks are dropped, and any failure while building, sending or uploading is swallowed
     * inside the task, so callers never see it.
     */
    public static void reportCustom(final String stack) {
        if (stack == null) {
            return;
        }
        BackgroundExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            public void run() {
                try {
                    CrashReport rawLog = new CrashReport();
                    rawLog.put("data", stack);
                    rawLog.put("userdefine", 1);

                    CrashReport ret = ReportSender.getInstance().send(ReportType.CUSTOM_JAVA, rawLog);
                    if (ret != null) {
                        CrashUploader.getInstance().uploadAsync(ret.toJson());
                    }
                } catch (Throwable throwable) {
                }
            }
        });
    }

    public static CrashDispatcher getInstance(){
        if(null == instance){
            instance = new CrashDispatcher();
        }

        return instance;
    }

    private CrashDispatcher(){
        installHandler();
    }

    private void installHandler(){
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentHandler != this) {
            Thread.setDefaultUncaughtExceptionHandler(this);
            if (previousHandler == null) {
                previousHandler = currentHandler;
            } else {
                extraHandlers.add(currentHandler);
            }
        }
    }

    /**
     * Returns true unless a filter exists and answers false; a filter that throws leaves the
     * default true, so the crash is still processed.
     */
    private boolean shouldDispose(Thread thread, Throwable throwable){
        boolean ret = true;
        ExceptionFilter exceptionFilter =AppRuntime.getInstance().getExceptionFilter();

        if (exceptionFilter != null) {
            try {
                ret = exceptionFilter.shouldHandle(throwable,thread);
            } catch (Throwable ignored) {
            }
        }

        return ret;
    }

    /**
     * Each extra handler gets its own try so one failure does not stop the rest; if
     * previousHandler is null the call on it throws and the outer catch swallows it.
     */
    private void passToDefaultHandlers(Thread thread, Throwable throwable) {
        try {
            for (Thread.UncaughtExceptionHandler handler : extraHandlers) {
                try {
                    handler.uncaughtException(thread, throwable);
                } catch (Throwable ignored) {
                }
            }

            previousHandler.uncaughtException(thread, throwable);
        } catch (Throwable ignored) {
        }
    }

    private void notifyListeners(Thread thread, Throwable throwable){
        List<ExceptionListener> listeners = AppRuntime.getInstance().getExceptionListeners();

        ReportType type = ReportType.JAVA;

        for (ExceptionListener listener : listeners) {
            try {
                // The throwable is parsed again for every listener; a throwing listener is logged
                // and the loop continues.
                listener.onException(type, ThrowableParser.parse(throwable), thread);
            } catch (Throwable throwable2) {
                ErrorLogger.logError(throwable2);
            }
        }
    }

    public void setCallback(CrashCallback callback){
        this.callback = callback;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // A crash within 20 s of the last processed one returns here, before the try, so it is
        // neither reported nor forwarded; e.g. last at 5000 ms, new at 15000 ms gives 10000 <
        // 20000 and is dropped.
        if (SystemClock.uptimeMillis() - this.lastCrashUptime < 20000L) {
            //Ignore
            return;
        }

        long occurTime = System.currentTimeMillis();
        try {
            // Stamped before filtering, so a crash the filter rejects still opens a new 20 s
            // window.
            this.lastCrashUptime = SystemClock.uptimeMillis();
            boolean disposed = this.shouldDispose(thread, throwable);
            // Returning here still runs the finally block, so filtered crashes reach the chained
            // handlers.
            if (!disposed) { return; }

            ReportType type = ReportType.JAVA;

            notifyListeners(thread, throwable);
            if (disposed) {
                if (callback != null && callback.canHandle(throwable)) {
                    callback.onCrash(occurTime, thread,throwable);
                    Log.i("crash_dispatcher", "end dispose " + throwable);
                }
            }
        } catch (Throwable throwable2) {
            ErrorLogger.logCrash(throwable2);
        } finally {
            this.passToDefaultHandlers(thread, throwable);
        }

    }

}
