/*
 * Builds integer keyframes: colours for the background-colour property and plain integers
 * otherwise. Colours are parsed into packed ARGB ints and interpolated with ArgbEvaluator, which
 * blends each channel separately; all other properties use IntEvaluator.
 */
package app.effect.animation;

import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.Keyframe;
import android.animation.TypeEvaluator;
import android.content.Context;

import java.util.TreeMap;

import app.widget.dynamic.ui.effect.AnimProperty;
import app.animation.widget.AnimationHost;
import app.ugen.core.engine.util.ColorParser;
import app.ugen.core.engine.util.IntParser;

public class ShineAnimator extends BaseAnimator {

    public ShineAnimator(Context context, AnimationHost view, String propertyName, TreeMap<Float, String> keyframeMap) {
        super(context, view, propertyName, keyframeMap);
    }

    @Override
    public TypeEvaluator createEvaluator() {
        if (property == AnimProperty.BACKGROUND_COLOR) {
            return new ArgbEvaluator();
        }
        return new IntEvaluator();

    }

    @Override
    public void addKeyframe(float fraction, String value) {
        Keyframe keyframe;
        if (property == AnimProperty.BACKGROUND_COLOR) {
            keyframe = Keyframe.ofInt(fraction, ColorParser.parse(value));
        } else {
            keyframe = Keyframe.ofInt(fraction, IntParser.parseInt(value, 0));
        }
        keyframes.add(keyframe);
    }

    @Override
    public void addStartKeyframe() {
        // Only background colour gets a start keyframe from the host; for other properties with no
        // 0% key, the earliest given key is the first keyframe.
        if (property == AnimProperty.BACKGROUND_COLOR) {
            Keyframe keyframe = Keyframe.ofInt(0, view.getBackgroundColor());
            keyframes.add(keyframe);
        }
    }
}
