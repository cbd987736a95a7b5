/*
 * Animates a two-axis property, translate or scale, from keyframe values written as [x, y] JSON
 * pairs. Each pair is split into two parallel lists, the inherited keyframes for x and yKeyframes
 * for y. createHolders emits two holders named by appending X and Y to the property name, both
 * using FloatEvaluator. The base fillKeyframes loop and end padding still set the order, so each
 * map entry yields either matching x and y keyframes at the same fraction or none.
 */
package app.effect.animation;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import app.widget.dynamic.ui.effect.AnimProperty;
import app.animation.widget.AnimationHost;
import app.ugen.core.engine.util.DensityUtil;

public class Trailer extends BaseAnimator {

    /**
     * Runs parallel to keyframes: every successful addKeyframe appends exactly one entry to each
     * list at the same fraction.
     */
    private List<Keyframe> yKeyframes;
    public Trailer(Context context, AnimationHost view, String propertyName, Map<Float, String> keyframeMap) {
        super(context, view, propertyName, keyframeMap);
        yKeyframes = new ArrayList<>();
    }

    @Override
    public TypeEvaluator createEvaluator() {
        return new FloatEvaluator();
    }

    // value is a JSON array of two numbers: the x and the y value
    @Override
    public void addKeyframe(float fraction, String value) {
        // Empty text, an array without exactly two elements, or invalid JSON adds nothing to
        // either list, which keeps x and y in step.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(value);
            if (array.length() != 2) {
                return;
            }
            float params[] = new float[2];
            for (int i = 0; i < params.length; i++) {
                params[i] = (float)array.optDouble(i);
            }
            // Only translate pairs are in dp, so [10, 20] becomes two pixel offsets, while scale
            // pairs stay as plain factors.
            if (property == AnimProperty.TRANSLATE) {
                params[0] = DensityUtil.dpToPx(context, params[0]);
                params[1] = DensityUtil.dpToPx(context, params[1]);
            }
            Keyframe keyframeX = Keyframe.ofFloat(fraction, params[0]);
            keyframes.add(keyframeX);

            Keyframe keyframeY = Keyframe.ofFloat(fraction, params[1]);
            yKeyframes.add(keyframeY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<PropertyValuesHolder> createHolders() {
        // Replaces the base version, which would build a single holder from the x list alone.
        String name = property.getName();
        fillKeyframes();

        PropertyValuesHolder holderX = PropertyValuesHolder.ofKeyframe(name + "X",
                keyframes.toArray(new Keyframe[]{}));
        holders.add(holderX);

        PropertyValuesHolder holderY = PropertyValuesHolder.ofKeyframe(name + 'Y',
                yKeyframes.toArray(new Keyframe[]{}));
        holders.add(holderY);

        TypeEvaluator evaluator = createEvaluator();
        if (evaluator != null) {
            holderX.setEvaluator(evaluator);
            holderY.setEvaluator(evaluator);
        }
        return holders;
    }

    @Override
    public void addStartKeyframe() {
        Keyframe start = null;
        Keyframe yStart = null;
        // Only translate and scale have start values; for any other property neither list gets a
        // keyframe at 0.
        switch (property) {
            case TRANSLATE:
                start = Keyframe.ofFloat(0.0f, view.getTranslateX());
                yStart = Keyframe.ofFloat(0.0f, view.getTranslateY());
                break;
            case SCALE:
                start = Keyframe.ofFloat(0.0f, view.getScaleX());
                yStart = Keyframe.ofFloat(0.0f, view.getScaleY());
                break;
        }
        if (start != null) {
            keyframes.add(start);
        }
        if (yStart != null) {
            yKeyframes.add(yStart);
        }
    }
}
