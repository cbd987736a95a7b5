// Stand-in for com.bytedance.sdk.openadsdk.CSJSplashAd of the Pangle (CSJ) ad SDK. The stand-in SDK
// never fills a request, so no instance is ever made; the type is here for the app's listeners.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public interface CSJSplashAd {

    void showSplashView(ViewGroup container);

    View getSplashView();

    void hideSkipButton();

    int getInteractionType();

    void setSplashAdListener(SplashAdListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
