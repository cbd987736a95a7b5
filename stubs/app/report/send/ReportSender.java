// Stand-in for the report assembler of the crash-report SDK the app carries (not in the first commit): it
// adds nothing and gives the report back as it is (it sends nothing).
package app.report.send;

import app.crash.ReportType;
import app.report.CrashReport;

public final class ReportSender {

    private static final ReportSender INSTANCE = new ReportSender();

    private ReportSender() {
    }

    public static ReportSender getInstance() {
        return INSTANCE;
    }

    public CrashReport send(ReportType type, CrashReport report) {
        return report;
    }
}
