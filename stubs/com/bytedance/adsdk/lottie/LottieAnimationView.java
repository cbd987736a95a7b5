// Stand-in for com.bytedance.adsdk.lottie.LottieAnimationView, the Lottie player built into the
// Pangle (CSJ) ad SDK (not served by Maven Central), under the obfuscated names the app calls. It
// keeps the delegate and listeners it is given and plays nothing.
package com.bytedance.adsdk.lottie;

import android.content.Context;
import android.widget.ImageView;

import java.util.Map;

public class LottieAnimationView extends ImageView {

    /** Told the name of a clicked layer. */
    public interface Lil {
        void b(String layerName);
    }

    /** Told when playing starts (b) and ends (c). */
    public interface ILu4e28u4e28l {
        void c(Map<String, Object> map);

        void b(Map<String, Object> map);
    }

    private I11L textDelegate;
    private Lil clickListener;
    private ILu4e28u4e28l animListener;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public void setTextDelegate(I11L textDelegate) {
        this.textDelegate = textDelegate;
    }

    public void setLottieClicklistener(Lil listener) {
        this.clickListener = listener;
    }

    public void setLottieAnimListener(ILu4e28u4e28l listener) {
        this.animListener = listener;
    }

    /** Play: there is no animation here, so nothing plays. */
    public void b() {
    }
}
