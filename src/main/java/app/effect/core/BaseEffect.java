/*
 * Defines a visual effect drawn on an AnimationHost and configured from a JSON object whose "type"
 * selects the concrete class. The constructor runs init, which reads the type and calls loadStyle.
 * loadStyle therefore runs inside the super constructor, before any subclass constructor body, so
 * fields set there, such as RippleEffect's paint, are not yet available.
 */
package app.effect.core;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;

import java.util.List;

import org.json.JSONObject;

import app.animation.widget.AnimationHost;

public abstract class BaseEffect {
    protected AnimationHost host;
    private String type;
    protected JSONObject params;
    public BaseEffect(AnimationHost host, JSONObject params){
        this.params = params;
        this.host = host;
        init();
    }

    public void init() {
        type = params.optString("type");
        loadStyle();
    }

    public String getType() {
        return type;
    }

    abstract public void draw(Canvas canvas);

    abstract public void onSizeChanged(int w, int h);

    abstract public List<PropertyValuesHolder> createHolders();

    abstract public void loadStyle();

    public static class Factory {
        public static BaseEffect create(AnimationHost host, JSONObject params) {
            // Returns null for a missing host or params and for any type other than shine or
            // ripple, so callers must check the result.
            if (host == null || params == null) {
                return null;
            }
            BaseEffect effect = null;
            String type = params.optString("type");
            switch (type){
                case "shine":
                    effect = new ShineEffect(host, params);
                    break;
                case "ripple":
                    effect = new RippleEffect(host, params);
            }
            return effect;
        }
    }
}
