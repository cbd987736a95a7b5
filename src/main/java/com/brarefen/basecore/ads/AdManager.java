/*
 * Declares the ad operations an implementation must supply: setup from a Context, a Boolean and an
 * AdConfig with a LoadListener for the outcome, preloading per Activity, and showing video,
 * reward, banner, native and feed ads. Nested listeners carry each ad's events back to the caller.
 */
package com.brarefen.basecore.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.brarefen.basecore.config.AdConfig;

public interface AdManager {
    void initAds(Context context, Boolean data, AdConfig mainIds, LoadListener loadListener);
    void preloadAd(Activity activity);
    void showFullVideoAd(Activity activity, VideoAdListener videoAdListener);
    /**
     * Unlike showBanner below, this variant also takes an AdCallback whose onAdFinish gives the
     * caller a completion signal.
     */
    void showBannerAd(Activity activity, FrameLayout adContainer, AdCallback adCallback);
    void showBanner(Activity activity, FrameLayout frameLayout);
    void showRewardAd(Activity activity, RewardAdListener rewardAdListener);
    void showNativeAd(Activity activity, FrameLayout container);
    void showFeedAd(Activity activity, FrameLayout container);
    interface LoadListener{
        void onSuccess();
        void onError(String msg);
    }
    interface AdCallback {
        void onAdFinish();
    }

    interface VideoAdListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
        void onVideoStart();
    }

    interface RewardAdListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();

        void onAdReady();

        /**
         * Reports reward verification in one call: a boolean result, the amount and name, and an
         * error code with its message.
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errCode, String errMsg);
    }
}
