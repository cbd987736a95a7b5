/*
 * Turns a map of percentage keys to string values into Android keyframes for one animated property
 * and wraps them in PropertyValuesHolder objects. createHolders drives the work through
 * fillKeyframes, which adds a start keyframe from the host when no 0% key exists, converts each
 * entry and then pads an end keyframe. Subclasses decide how a string becomes a keyframe value,
 * which evaluator interpolates it and where the start value comes from. The keyframes and holders
 * lists only grow, so a second createHolders call appends everything again.
 */
package app.effect.animation;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.widget.dynamic.ui.effect.AnimProperty;
import app.animation.widget.AnimationHost;

public abstract class BaseAnimator {
    protected List<Keyframe> keyframes;
    protected List<PropertyValuesHolder> holders;
    protected String propertyName;
    protected AnimProperty property;
    protected Context context;
    protected AnimationHost view;
    /**
     * Keys are percentages from 0 to 100; the end padding in addEndKeyframe only works when this
     * map is a TreeMap.
     */
    protected Map<Float, String> keyframeMap;

    public BaseAnimator(Context context, AnimationHost view, String propertyName, Map<Float, String> keyframeMap) {
        this.context = context;
        this.propertyName = propertyName;
        this.keyframeMap = keyframeMap;
        holders = new ArrayList<>();
        keyframes = new ArrayList<>();
        property = AnimProperty.fromName(propertyName);
        this.view = view;
    }

    /**
     * A null or empty map reports false, as does a map whose smallest key is above 0.
     */
    public boolean hasStartKeyframe() {
        if (keyframeMap != null && keyframeMap.size() > 0) {
            return keyframeMap.containsKey(0.f);
        }
        return false;
    }

    public List<PropertyValuesHolder> createHolders() {
        String name = property.getName();
        fillKeyframes();
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(name,
                keyframes.toArray(new Keyframe[]{}));

        TypeEvaluator evaluator = createEvaluator();
        if (evaluator != null) {
            holder.setEvaluator(evaluator);
        }
        holders.add(holder);
        return holders;
    }

    public String getType() {
        return property.getType();
    }

    public void fillKeyframes() {
        if (keyframeMap != null && keyframeMap.size() > 0) {
            if (!hasStartKeyframe()) {
                addStartKeyframe();
            }
            // map keys are percentages, keyframe fractions run from 0 to 1
            for (Map.Entry<Float, String> entry : keyframeMap.entrySet()) {
                if (entry == null) {
                    continue;
                }
                // Entries {25:"10", 50:"20"} with no 0 key give keyframes 0 (host value), 0.25→10
                // and 0.5→20, then 1.0→20 from addEndKeyframe.
                addKeyframe(entry.getKey() / (float)(100), entry.getValue());
            }
            addEndKeyframe();
        }
    }

    public void addEndKeyframe() {
        // Only a TreeMap can report its largest key here, so other map types get no end keyframe.
        // If the largest key is below 100, its value is repeated at fraction 1 so the last given
        // value holds until the end.
        if (keyframeMap != null && keyframeMap.size() > 0 && keyframeMap instanceof TreeMap) {
            float maxKey = ((TreeMap<Float, String>)keyframeMap).lastKey();
            if (maxKey != 100.f) {
                addKeyframe(1.f, keyframeMap.get(maxKey));
            }
        }
    }

    abstract public TypeEvaluator createEvaluator() ;
    abstract public void addKeyframe(float fraction, String value);
    abstract public void addStartKeyframe() ;
}
