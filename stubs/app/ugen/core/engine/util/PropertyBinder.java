// Stand-in for the option binder of the ad SDK's template engine (not in the first commit): copies
// each option into the target object, replacing a value of the same name.
package app.ugen.core.engine.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class PropertyBinder {

    private PropertyBinder() {
    }

    public static void bind(JSONObject options, JSONObject target) {
        if (options == null || target == null) {
            return;
        }
        Iterator<String> keys = options.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, options.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
