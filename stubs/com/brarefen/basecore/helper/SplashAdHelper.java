// Stand-in for com.brarefen.basecore.helper.SplashAdHelper of the ad layer's library (not in the
// first commit): tells the app when a shown splash ad closes. The close is the splash view leaving
// its window; with no view there is nothing shown and it closes at once.
package com.brarefen.basecore.helper;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashAdHelper {

    private static final SplashAdHelper INSTANCE = new SplashAdHelper();

    public interface SplashCloseListener {
        void onStart();

        void onClose();
    }

    private SplashAdHelper() {
    }

    public static SplashAdHelper getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity, CSJSplashAd ad, View splashView, final SplashCloseListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart();
        if (splashView == null) {
            listener.onClose();
            return;
        }
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onClose();
            }
        });
    }
}
