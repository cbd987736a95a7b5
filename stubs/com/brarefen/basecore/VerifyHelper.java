// Stand-in for com.brarefen.basecore.VerifyHelper of the ad layer's library (not in the first
// commit): the gate before the app's screens and actions, and the ad slots of its screens. There is
// no verification server, so verification passes at once; ads go through AdManager2, which shows
// none until the ad SDK is set up (and the stand-in SDK has no ads), so every callback fires.
package com.brarefen.basecore;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarefen.basecore.ads.AdManager;
import com.brarefen.basecore.ads.AdManager2;

public class VerifyHelper {

    private static final VerifyHelper INSTANCE = new VerifyHelper();

    /** The channel the app was last verified for. */
    private String channel;

    public interface VerifyCallback {
        void onVerified();
    }

    public interface ShowCallback {
        void onFinished();
    }

    private VerifyHelper() {
    }

    public static VerifyHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Whether a verification is under way, during which the launcher swallows touches. Verification
     * answers at once here, so there is never such a wait.
     */
    public boolean isTouchBlocked() {
        return false;
    }

    /** Verifies the app for the given channel, then calls back. */
    public void verify(Activity activity, String channel, VerifyCallback callback) {
        this.channel = channel;
        if (callback != null) {
            callback.onVerified();
        }
    }

    /** Verifies before an action of the given screen, then calls back. */
    public void verify(Activity activity, VerifyCallback callback) {
        verify(activity, channel, callback);
    }

    /** Shows the splash ad in the container; onFinished follows once it is over (or there is none). */
    public void show(Activity activity, ViewGroup container, final ShowCallback callback) {
        AdManager2.getInstance().showBannerAd(activity, asFrame(container), new AdManager.AdCallback() {
            @Override
            public void onAdFinish() {
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    /** Shows a feed ad in the container of a screen. */
    public void show(Activity activity, ViewGroup container) {
        AdManager2.getInstance().showFeedAd(activity, asFrame(container));
    }

    /** Shows a banner ad in the container of a screen. */
    public void showInContainer(Activity activity, ViewGroup container) {
        AdManager2.getInstance().showBanner(activity, asFrame(container));
    }

    /** Ties the screen to the ad layer: its interstitial is preloaded. */
    public void register(Activity activity) {
        AdManager2.getInstance().preloadAd(activity);
    }

    /** Same as register, for the main screens. */
    public void attach(Activity activity) {
        AdManager2.getInstance().preloadAd(activity);
    }

    private static FrameLayout asFrame(ViewGroup container) {
        return container instanceof FrameLayout ? (FrameLayout) container : null;
    }
}
