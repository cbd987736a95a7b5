// Stand-in for the config loader of the crash-report SDK the app carries (not in the first commit): there
// is no stored config, so it gives an empty one.
package app.crash.sdk.core;

import android.content.Context;

import org.json.JSONObject;

public final class ConfigLoader {

    private ConfigLoader() {
    }

    public static JSONObject load(Context context) {
        return new JSONObject();
    }
}
