// Stand-in for com.bytedance.adsdk.lottie.I11L, the text delegate of the Lottie player built into
// the Pangle (CSJ) ad SDK (not served by Maven Central): it gives the text for a text layer, by
// default the layer's own name.
package com.bytedance.adsdk.lottie;

public class I11L {
    private final LottieAnimationView view;

    public I11L(LottieAnimationView view) {
        this.view = view;
    }

    /** The text shown for the named layer. */
    public String IL1Iii(String name) {
        return name;
    }
}
