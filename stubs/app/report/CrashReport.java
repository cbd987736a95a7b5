// Stand-in for the report model of the crash-report SDK the app carries (not in the first commit): the
// report's fields as JSON.
package app.report;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReport {
    private final JSONObject json = new JSONObject();

    public static CrashReport create(long occurTime, Context context, Thread thread, Throwable throwable) {
        CrashReport report = new CrashReport();
        report.put("crash_time", occurTime);
        report.put("crash_thread_name", thread != null ? thread.getName() : null);
        report.put("data", Log.getStackTraceString(throwable));
        return report;
    }

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public JSONObject toJson() {
        return json;
    }
}
