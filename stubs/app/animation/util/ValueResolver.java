// Stand-in for the value resolver of the ad SDK's template engine (not in the first commit), whose
// expression syntax is not known here: a value is given back as it stands, data is not read.
package app.animation.util;

import org.json.JSONObject;

public final class ValueResolver {

    private ValueResolver() {
    }

    public static String resolve(String value, JSONObject data) {
        return value;
    }
}
