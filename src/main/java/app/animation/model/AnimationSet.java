/*
 * Builds an in-memory description of an animation set from JSON. parse turns a string into a
 * JSONObject, then parseSet reads the set-level timing, and each entry of the animators array
 * becomes an AnimationModel through AnimationModel.fromJson. The AnimationHost supplies data for
 * resolving start delays and color targets, and a View whose Context converts translate values
 * from dp to px. Loop counts use -1 for infinite and 0 for anything unparseable. Only parse turns
 * bad input into null; parseSet and AnimationModel.fromJson need a non-null host.
 */
package app.animation.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.animation.util.ValueResolver;
import app.animation.widget.AnimationHost;
import app.ugen.core.engine.util.ColorParser;
import app.ugen.core.engine.util.DensityUtil;
import app.ugen.core.engine.util.IntParser;
import app.ugen.core.engine.util.PropertyBinder;

public class AnimationSet {

    /**
     * Raw ordering string; it is empty when the key is absent.
     */
    private String ordering;
    /**
     * -1 means infinite, 0 is the fallback for a missing or unparseable value, otherwise the
     * parsed number.
     */
    private float loop;
    private List<AnimationModel> animators;
    private long duration;
    private long startDelay;
    private String loopMode;

    /**
     * Passes null options, so no property binding is applied to the animators.
     */
    public static AnimationSet fromJson(JSONObject jsonObject, AnimationHost animationHost) {
        return parseSet(jsonObject, null, animationHost);
    }

    /**
     * Null or empty content returns null before parsing, and a JSON syntax error also yields null
     * after its stack trace is printed.
     */
    public static AnimationSet parse(String content, AnimationHost animationHost) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            return AnimationSet.fromJson(json, animationHost);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When options is non-null it is bound into every animator object before that animator is
     * parsed.
     */
    public static AnimationSet parseSet(JSONObject jsonObject, JSONObject options, AnimationHost animationHost) {

        if (jsonObject == null) {
            return null;
        }

        AnimationSet animationSet = new AnimationSet();
        animationSet.setOrdering(jsonObject.optString("ordering"));

        // Example: "infinite" gives -1, "2" gives 2.0, and a missing key ("") or "abc" throws
        // NumberFormatException and falls back to 0.
        String loopStr = jsonObject.optString("loop");
        if (TextUtils.equals("infinite", loopStr)) {
            animationSet.setLoop(-1f);
        } else {
            try {
                animationSet.setLoop(Float.parseFloat(loopStr));
            } catch (NumberFormatException e) {
                animationSet.setLoop(0f);
            }
        }
        animationSet.setDuration(jsonObject.optLong("duration", 0));
        String startDelayStr = jsonObject.optString("startDelay");
        // The delay string is first resolved against the host's data, then parsed with 0 as the
        // fallback, so a null host throws here.
        animationSet.setStartDelay(IntParser.parseLong(ValueResolver.resolve(startDelayStr, animationHost.getData()), 0));
        String loopMode = jsonObject.optString("loopMode");
        animationSet.setLoopMode(loopMode);
        // Without an animators array, the set's animators field stays null rather than an empty
        // list.
        JSONArray animators = jsonObject.optJSONArray("animators");
        if (animators != null) {
            List<AnimationModel> animatorList = new ArrayList<>();
            for (int i = 0; i < animators.length(); i++) {
                // A non-object entry gives null here, and AnimationModel.fromJson then returns
                // null, so the list can hold null elements at the same positions as in the JSON
                // array.
                JSONObject animator = animators.optJSONObject(i);
                if (options != null) {
                    // Binding runs before AnimationModel.fromJson, so anything it writes into the
                    // animator object is seen by the parse.
                    PropertyBinder.bind(options, animator);
                }
                AnimationModel animationModel = AnimationModel.fromJson(animator, animationHost);
                animatorList.add(animationModel);
            }
            animationSet.setAnimators(animatorList);
        }
        return animationSet;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public List<AnimationModel> getAnimators() {
        return animators;
    }

    public void setLoop(float loop) {
        this.loop = loop;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setAnimators(List<AnimationModel> animators) {
        this.animators = animators;
    }

    public long getDuration() {
        return duration;
    }

    public void setLoopMode(String loopMode) {
        this.loopMode = loopMode;
    }

    public String getLoopMode() {
        return loopMode;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getLoop() {
        return loop;
    }

    /**
     * Settings for one animator. Translate values are in px when the host view has a Context,
     * backgroundColor values are int colors cast to float, and other types keep the raw numbers.
     */
    public static class AnimationModel {

        private long duration;
        private String type;
        private float loop;
        private String loopMode;
        /**
         * NaN when the JSON lacks valueFrom and the type takes the optDouble path.
         */
        private float valueFrom;
        private long startDelay;
        private float valueTo;
        private String interpolator;
        private String rippleColor;
        /**
         * Stays null unless the JSON holds a non-empty values array.
         */
        private float[] values;

        /**
         * Reads the JSON fields in order: timing, loop and type first, then the from/to values
         * chosen by type, then interpolator, start delay and the optional values array.
         */
        public static AnimationModel fromJson(JSONObject jsonObject, AnimationHost animationHost) {
            if (jsonObject == null) {
                return null;
            }
            AnimationModel animationModel = new AnimationModel();
            // optLong falls back to 0 when duration is missing or not numeric.
            animationModel.setDuration(jsonObject.optLong("duration"));

            // Uses the same loop rule as the set: "infinite" gives -1 and anything unparseable
            // gives 0.
            String loopStr = jsonObject.optString("loop");
            if (TextUtils.equals("infinite", loopStr)) {
                animationModel.setLoop(-1f);
            } else {
                try {
                    animationModel.setLoop(Float.parseFloat(loopStr));
                } catch (NumberFormatException e) {
                    animationModel.setLoop(0f);
                }
            }

            animationModel.setLoopMode(jsonObject.optString("loopMode"));
            animationModel.setType(jsonObject.optString("type"));
            // rippleColor is read only for the ripple type; for every other type it stays null.
            if (TextUtils.equals(animationModel.getType(), "ripple")) {
                animationModel.setRippleColor(jsonObject.optString("rippleColor"));
            }
            // A host without a view gives a null Context, which sends translate types to the plain
            // branch, so their values stay unconverted.
            View view = animationHost.getView();

            Context context = view != null ? view.getContext() : null;

            // Only valueTo goes through ValueResolver with the host data; valueFrom is parsed as a
            // literal color. Both parsed ints are stored as floats.
            if (TextUtils.equals(animationModel.getType(), "backgroundColor")) {
                String valueTo = jsonObject.optString("valueTo");
                valueTo = ValueResolver.resolve(valueTo, animationHost.getData());
                int intVFrom = ColorParser.parseColor(jsonObject.optString("valueFrom"));
                int intVTo = ColorParser.parseColor(valueTo);
                animationModel.setValueFrom((float) intVFrom);
                animationModel.setValueTo((float) intVTo);
            } else if ((TextUtils.equals(animationModel.getType(), "translateX") ||
                    TextUtils.equals(animationModel.getType(), "translateY"))
                    && context != null) {
                // If either conversion throws, neither setter runs, so valueFrom and valueTo keep
                // their default 0 and parsing goes on.
                try {
                    // dp转为px

                    float vF = DensityUtil.dpToPx(context, (float) jsonObject.optDouble("valueFrom"));
                    float vT = DensityUtil.dpToPx(context, (float) jsonObject.optDouble("valueTo"));

                    animationModel.setValueFrom(vF);
                    animationModel.setValueTo(vT);
                } catch (Exception e) {
                    Log.e("animation", "animation ");
                }
            } else {
                // optDouble falls back to NaN, so a missing valueFrom or valueTo becomes NaN here.
                animationModel.setValueFrom((float) jsonObject.optDouble("valueFrom"));
                animationModel.setValueTo((float) jsonObject.optDouble("valueTo"));
            }


            animationModel.setInterpolator(jsonObject.optString("interpolator"));
            String startDelayStr = jsonObject.optString("startDelay");

            // The delay string is resolved against host data before parsing, with 0 as the
            // fallback.
            startDelayStr = ValueResolver.resolve(startDelayStr, animationHost.getData());
            Log.d("TAG", "createAnimationModel: ");
            animationModel.setStartDelay(IntParser.parseLong(startDelayStr, 0));

            // Translate types get each entry converted from dp to px like valueFrom; other types
            // copy the entries as they are. A missing or non-numeric entry becomes NaN through
            // optDouble.
            JSONArray jsonArray = jsonObject.optJSONArray("values");
            if (jsonArray != null && jsonArray.length() > 0) {
                float[] values = new float[jsonArray.length()];
                if ((TextUtils.equals(animationModel.getType(), "translateX") ||
                        TextUtils.equals(animationModel.getType(), "translateY"))
                        && context != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        values[i] = DensityUtil.dpToPx(context, (float) jsonArray.optDouble(i));
                    }
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        values[i] = (float) jsonArray.optDouble(i);
                    }
                }

                animationModel.setValues(values);
            }
            return animationModel;
        }

        public void setLoop(float loop) {
            this.loop = loop;
        }

        public long getDuration() {
            return duration;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValueTo(float valueTo) {
            this.valueTo = valueTo;
        }

        public void setLoopMode(String loopMode) {
            this.loopMode = loopMode;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public float getLoop() {
            return loop;
        }

        public void setRippleColor(String rippleColor) {
            this.rippleColor = rippleColor;
        }

        public long getStartDelay() {
            return startDelay;
        }

        public float getValueFrom() {
            return valueFrom;
        }

        public void setValueFrom(float valueFrom) {
            this.valueFrom = valueFrom;
        }

        public String getType() {
            return type;
        }

        public float[] getValues() {
            return values;
        }

        public String getRippleColor() {
            return rippleColor;
        }

        public float getValueTo() {
            return valueTo;
        }

        public String getLoopMode() {
            return loopMode;
        }

        public String getInterpolator() {
            return interpolator;
        }

        public void setInterpolator(String interpolator) {
            this.interpolator = interpolator;
        }

        public void setValues(float[] values) {
            this.values = values;
        }

        public void setStartDelay(long startDelay) {
            this.startDelay = startDelay;
        }
    }

}
