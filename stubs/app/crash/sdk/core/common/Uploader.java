// Stand-in for the start-up uploader of the crash-report SDK the app carries (not in the first commit):
// there is no server, so it sends nothing.
package app.crash.sdk.core.common;

import android.content.Context;

import org.json.JSONObject;

public class Uploader {
    private final Context context;

    public Uploader(Context context) {
        this.context = context;
    }

    public void upload(JSONObject config) {
    }
}
