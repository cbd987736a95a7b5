// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk of the Pangle (CSJ) ad SDK, which is not served by
// Maven Central. It starts (after init) and shows no ad: every load request is answered at once
// with the SDK's "no ad" error, so the app's callbacks carry on as when no ad is filled.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    /** The SDK's error code for a request that got no ad. */
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "no ad";

    private static TTAdConfig config;
    private static boolean initSuccess;

    private static final TTAdNative NO_FILL = new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            if (listener != null) {
                listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MSG));
            }
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            if (listener != null) {
                listener.onError(NO_AD, NO_AD_MSG);
            }
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            if (listener != null) {
                listener.onError(NO_AD, NO_AD_MSG);
            }
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            if (listener != null) {
                listener.onError(NO_AD, NO_AD_MSG);
            }
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            if (listener != null) {
                listener.onError(NO_AD, NO_AD_MSG);
            }
        }
    };

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return NO_FILL;
        }

        @Override
        public String getSDKVersion() {
            return "stand-in";
        }
    };

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starts the SDK set up by init; without init it fails, as the SDK does. */
    public static void start(Callback callback) {
        if (config == null || config.getAppId() == null) {
            initSuccess = false;
            if (callback != null) {
                callback.fail(4000, "init has not been called");
            }
            return;
        }
        initSuccess = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
