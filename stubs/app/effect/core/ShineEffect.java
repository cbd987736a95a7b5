// Stand-in for the shine effect of the ad SDK's template engine (not in the first commit): it
// draws nothing and animates nothing.
package app.effect.core;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.animation.widget.AnimationHost;

public class ShineEffect extends BaseEffect {

    public ShineEffect(AnimationHost host, JSONObject params) {
        super(host, params);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void onSizeChanged(int w, int h) {
    }

    @Override
    public List<PropertyValuesHolder> createHolders() {
        return new ArrayList<>();
    }

    @Override
    public void loadStyle() {
    }
}
