// Stand-in for the report store of the crash-report SDK the app carries (not in the first commit): keeps
// nothing (no report is kept for a later upload), so save gives no path.
package app.crash;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public final class ReportStore {

    private ReportStore() {
    }

    public static void saveReport(Context context, String type, String threadName) {
    }

    public static String save(JSONObject commonParams, String key, String url, JSONObject report,
            Map<String, String> headers) {
        return null;
    }

    public static void delete(String path) {
    }
}
