/*
 * Accepts every throwable, since canHandle returns true, by building a CrashReport, recording it
 * in ReportStore, sending it through ReportSender and passing the result to uploadSync on the
 * calling thread.
 */
package app.crash.dispatch;

import app.crash.ReportStore;
import app.crash.ReportType;
import app.crash.upload.CrashUploader;
import app.report.CrashReport;
import app.report.send.ReportSender;

import android.content.Context;

public class CrashReporter implements CrashCallback{
    private Context context;

    public CrashReporter(Context context){
        this.context = context;
    }

    @Override
    public void onCrash(long occurTime, Thread thread, Throwable throwable) {
        CrashReport rawLog = CrashReport.create(occurTime, context,thread, throwable);
        // Tagged with the name of the thread running this method, not the thread argument.
        ReportStore.saveReport(context, ReportType.JAVA.getValue(), Thread.currentThread().getName());
        CrashReport ret = ReportSender.getInstance().send(ReportType.JAVA, rawLog);
        CrashUploader.getInstance().uploadSync(ret.toJson());
    }

    @Override
    public boolean canHandle(Throwable throwable) {
        return true;
    }
}
