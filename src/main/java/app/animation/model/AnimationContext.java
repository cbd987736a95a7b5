/*
 * Mutable holder that bundles an Android Context, JSON options, JSON params and a map of extras
 * for animation code. Each setter stores the reference it is given without copying or checking it,
 * and every field stays null until it is set.
 */
package app.animation.model;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class AnimationContext {
    private Context context;
    private JSONObject options;
    private Map<String, Object> extras;
    private JSONObject params;

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setOptions(JSONObject options) {
        this.options = options;
    }

    public Context getContext() {
        return context;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
