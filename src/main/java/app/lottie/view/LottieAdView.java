/*
 * Builds a Lottie animation view from the base class and wires three hooks into it. Text layers
 * get their strings from ValueResolver and the inherited values map. Layer clicks and the two
 * animation callbacks become UGenEvent objects that are sent to the inherited listener. Each event
 * carries this view as its widget and an extra JSON whose lottieEvent flag is true. playAnimation
 * starts playback only while the view is visible.
 */
package app.lottie.view;

import app.animation.model.UGenEvent;
import app.animation.util.ValueResolver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.adsdk.lottie.I11L;
import com.bytedance.adsdk.lottie.LottieAnimationView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LottieAdView extends BaseLottieView {

    public LottieAdView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // createView runs on every call, so each call builds and wires a new animation view.
        return createView();
    }

    @Override
    public LottieAnimationView createView() {
        LottieAnimationView result = super.createView();
        result.setTextDelegate(new I11L(result) {
            @Override
            public String IL1Iii(String name) {
                // Each text layer's name is looked up in the inherited values map, so the
                // animation shows resolved values instead of its built-in text.
                return ValueResolver.resolve(name, values);
            }
        });
        result.setLottieClicklistener(new LottieAnimationView.Lil() {
            @Override
            public void b(String s) {
                Log.d("TMe-------", "lottie layer clicked, elName: " + s);
                // With no listener set, a click is only logged.
                if (listener != null) {
                    UGenEvent ugenEvent = new UGenEvent();
                    ugenEvent.setEventType(1);
                    ugenEvent.setWidget(LottieAdView.this);
                    try {
                        JSONObject extra = new JSONObject();
                        extra.put("lottieEvent", true);
                        // Only these two layer names add a type, so "CSJCLOSE" gives type close.
                        // Clicks on any other layer are still dispatched, with only lottieEvent in
                        // the extra.
                        if (TextUtils.equals("CSJCLOSE", s)) {
                            extra.put("type", "close");
                        } else if (TextUtils.equals("clickEvent", s)) {
                            extra.put("type", "clickEvent");
                        }
                        ugenEvent.setExtra(extra);
                        listener.dispatchEvent(ugenEvent, LottieAdView.this, LottieAdView.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        result.setLottieAnimListener(new LottieAnimationView.ILu4e28u4e28l() {
            @Override
            public void c(Map<String, Object> map) {
                Log.d("TMe-------", "lottie play end, map: " + map);
                UGenEvent ugenEvent = new UGenEvent();
                // This callback sends event type 20 and b below sends 19, matching the end and
                // start wording in their log lines.
                ugenEvent.setEventType(20);
                ugenEvent.setWidget(LottieAdView.this);
                JSONObject extra = buildLottieBack(map);
                // The event is dropped unless the map holds lottie_back and a listener is set.
                if (extra != null && listener != null) {
                    try {
                        JSONObject animEvent = new JSONObject();
                        animEvent.put("lottieEvent", true);
                        animEvent.put("animEvent", extra);
                        ugenEvent.setExtra(animEvent);
                        listener.dispatchEvent(ugenEvent, LottieAdView.this, LottieAdView.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void b(Map<String, Object> map) {
                Log.d("TMe-------", "lottie play start, map: " + map);
                UGenEvent ugenEvent = new UGenEvent();
                ugenEvent.setEventType(19);
                ugenEvent.setWidget(LottieAdView.this);
                JSONObject extra = buildLottieBack(map);
                if (extra != null && listener != null) {
                    try {
                        JSONObject animEvent = new JSONObject();
                        animEvent.put("lottieEvent", true);
                        animEvent.put("animEvent", extra);
                        ugenEvent.setExtra(animEvent);
                        listener.dispatchEvent(ugenEvent, LottieAdView.this, LottieAdView.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return result;
    }

    // Wraps the "hd" entry of map["lottie_back"] as {"lottie_back": {"hd": ...}}.
    private JSONObject buildLottieBack(Map<String, Object> map) {
        // Only JSONException is caught here, so the Map cast below assumes lottie_back is a map.
        // For {"lottie_back": {"hd": 1}} the result is {"lottie_back": {"hd": 1}}.
        try {
            if (map == null || map.get("lottie_back") == null) return null;
            Map lottie_back = (Map) map.get("lottie_back");
            if (lottie_back != null) {
                JSONObject temp = new JSONObject();
                // JSONObject.put with a null value removes the key, so a missing hd yields
                // {"lottie_back": {}} and not null.
                temp.put("hd", lottie_back.get("hd"));

                JSONObject extra = new JSONObject();
                extra.put("lottie_back", temp);
                return extra;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    @Override
    protected void playAnimation() {
        // When view is null, INVISIBLE or GONE, the call does nothing.
        if (view != null && ((LottieAnimationView) view).getVisibility() == View.VISIBLE) {
            ((LottieAnimationView) view).b();
        }
    }
}
