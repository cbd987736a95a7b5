// Stand-in for the Lottie widget of the ad SDK's template engine (not in the first commit): makes
// the (stand-in) Lottie view and plays nothing; it is its own event callback and event parameter.
package app.lottie.view;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.lottie.LottieAnimationView;

import app.animation.model.AnimationEventListener;
import app.animation.model.UGenEvent;
import app.animation.widget.AnimationHost;

public class BaseLottieView extends AnimationHost<View>
        implements AnimationEventListener.EventCallback, AnimationEventListener.EventParam {

    public BaseLottieView(Context context) {
        super(context);
    }

    public LottieAnimationView createView() {
        LottieAnimationView result = new LottieAnimationView(context);
        view = result;
        return result;
    }

    protected void playAnimation() {
    }

    @Override
    public void onEvent(UGenEvent successEndEvent) {
    }
}
