// Stand-in for the request parameters of the crash-report SDK the app carries (not in the first commit),
// whose server protocol is not known here: no common parameters and no keys.
package app.crash;

import android.content.Context;

import org.json.JSONObject;

public final class RequestParams {

    private RequestParams() {
    }

    public static JSONObject commonParams(Context context) {
        return new JSONObject();
    }

    public static String uploadKey() {
        return null;
    }

    public static String reportKey() {
        return null;
    }
}
