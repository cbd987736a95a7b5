/*
 * Draws a translucent filled circle growing from the host's centre, with its radius scaled by the
 * host's progress. createHolders supplies a float holder running from 0 to 1, named after the
 * effect type.
 */
package app.effect.core;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.animation.widget.AnimationHost;
import app.ugen.core.engine.util.ColorParser;

public class RippleEffect extends BaseEffect{

    private int centerX;
    private int centerY;
    private int color;

    private Paint paint;
    public RippleEffect(AnimationHost host, JSONObject params) {
        super(host, params);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            paint.setColor(color);
            // Alpha 90 out of 255 replaces the parsed colour's own alpha.
            paint.setAlpha(90);
            // A 200x100 host gives centre (100, 50) and radius 100, so at progress 0.5 the
            // circle's radius is 50. Until onSizeChanged runs, the centre and radius are 0.
            int radius = Math.min(centerX, centerY) * 2;
            canvas.drawCircle(centerX, centerY, radius * host.getProgress(), paint);
        } catch (Throwable e) {
            Log.d("BaseEffectWrapper", "ripple animation error " + e.getMessage());
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    public List<PropertyValuesHolder> createHolders() {
        List<PropertyValuesHolder> holders = new ArrayList<>();
        PropertyValuesHolder rippleAnimHolder = PropertyValuesHolder.ofFloat(getType(), 0.f, 1.f);
        holders.add(rippleAnimHolder);
        return holders;
    }

    @Override
    public void loadStyle()  {
        String bgColor = params.optString("bgColor");
        color = ColorParser.parse(bgColor);
    }
}
