/*
 * Builds float keyframes for single-value properties such as translation, scale, rotation, alpha
 * and border radius, all interpolated with a FloatEvaluator. Translation and border-radius values
 * are read as dp and converted to pixels. When the map has no 0% key, the start value is read from
 * the host's current state.
 */
package app.effect.animation;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.TypeEvaluator;
import android.content.Context;

import java.util.TreeMap;

import app.widget.dynamic.ui.effect.AnimProperty;
import app.animation.widget.AnimationHost;
import app.ugen.core.engine.util.DensityUtil;
import app.ugen.core.engine.util.IntParser;

public class FloatAnimator extends BaseAnimator{

    public FloatAnimator(Context context, AnimationHost view, String propertyName, TreeMap<Float, String> keyframeMap) {
        super(context, view, propertyName, keyframeMap);
    }

    @Override
    public TypeEvaluator createEvaluator() {
        return new FloatEvaluator();
    }

    @Override
    public void addKeyframe(float fraction, String value) {
        float d;
        // Matches any property whose raw name starts with the translate prefix, plus border
        // radius; a value of "10" here becomes 10 dp in pixels, while a scale of "1.5" stays 1.5.
        if (propertyName.startsWith(AnimProperty.TRANSLATE.getPrefix()) || property == AnimProperty.BORDER_RADIUS) {
            d = DensityUtil.dpToPx(context, IntParser.parseFloat(value, 0));
        } else {
            d = IntParser.parseFloat(value, 0);
        }
        Keyframe keyframe = Keyframe.ofFloat(fraction, d);

        keyframes.add(keyframe);

    }

    @Override
    public void addStartKeyframe() {
        // Properties the switch does not list start from 0.
        float start = 0f;
        switch (property) {
            case TRANSLATE_X:
                // Host values go in unconverted, unlike the dp values handled in addKeyframe.
                start = view.getTranslateX();
                break;
            case TRANSLATE_Y:
                start = view.getTranslateY();
                break;
            case SCALE_X:
                start = view.getScaleX();
                break;
            case SCALE_Y:
                start = view.getScaleY();
                break;
            case ROTATE_X:
                start = view.getRotateX();
                break;
            case ROTATE_Y:
                start = view.getRotateY();
                break;
            case ROTATE_Z:
                start = view.getRotateZ();
                break;
            case ALPHA:
                start = view.getAlpha();
                break;
            case BORDER_RADIUS:
                start = view.getBorderRadius();
                break;
        }
        Keyframe keyframe = Keyframe.ofFloat(0.0f, start);
        keyframes.add(keyframe);
    }
}
