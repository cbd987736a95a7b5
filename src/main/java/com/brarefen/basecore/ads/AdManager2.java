/*
 * Wraps the TTAdSdk ad SDK behind the AdManager interface as a lazily created singleton that loads
 * and shows splash, banner, feed, full-screen video and reward video ads. initAds must run first:
 * it stores the context and AdConfig, reads the AdSwitch from AppStatus, opens preferences and
 * starts the SDK. Until then, most entry points return early, call the caller's finish or close
 * callback, or (for loads) do nothing, as they do when the ad id is empty, the switch is off or
 * AppStatus reports review mode. Each request builds an AdSlot, creates a TTAdNative for the given
 * Activity and passes the SDK a listener. That listener either renders into a caller FrameLayout
 * or forwards SDK events to the caller's callback.
 */
package com.brarefen.basecore.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.brarefen.basecore.PrivacyConfig;
import com.brarefen.basecore.config.AdConfig;
import com.brarefen.basecore.config.AdSwitch;
import com.brarefen.basecore.config.AppStatus;
import com.brarefen.basecore.helper.AdSizeHelper;
import com.brarefen.basecore.helper.SplashAdHelper;
import com.brarefen.basecore.view.SplashSkipButton;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 穿山甲广告管理类
 */
public class AdManager2 implements AdManager {

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference before construction has finished.
     */
    private static volatile AdManager2 instance;

    /**
     * Assigned by initAds and read later by showToast, so toasts need initAds to have run first.
     */
    private Context appContext;
    /**
     * Replaced by a random UUID in the constructor and handed to the SDK through getDevOaid, so
     * the value is fixed for the life of this singleton and differs on every process start.
     */
    private String devOaid = "";
    /**
     * Null until initAds accepts a config; the public entry points test this before dereferencing
     * it.
     */
    private AdConfig adConfig;

    /**
     * Defaults that showBanner passes to loadBannerAd; the SDK receives them as the accepted
     * express view size.
     */
    private float bannerWidth = 600.0f, bannerHeight = 90.0f; //广告宽高 单位是dp
    /**
     * Defaults that preloadAd passes to loadInterstitialAd.
     */
    private float interstitialWidth = 300.0f, interstitialHeight = 450.0f; //插屏广告宽高 单位是dp
    private int fallbackWidth = 150, fallbackHeight = 180;
    private int splashTimeout = 3 * 1000;
    /**
     * Static, and filled only by initPrefs from the "AD_CONFIG_INFO" file.
     */
    private static SharedPreferences prefs;
    /**
     * Read once in initAds. Every check written as `adSwitch != null && ...` treats a null switch
     * as ads allowed.
     */
    private static AdSwitch adSwitch;

    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static AdManager2 getInstance() {
        if (instance == null) {
            synchronized (AdManager2.class) {
                if (instance == null) {
                    instance = new AdManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private AdManager2() {
        devOaid = UUID.randomUUID().toString();
    }

    /**
     * 初始化SharedPreferences
     */
    private void initPrefs() {
        // Depends on appContext, so it must run after initAds assigns it, which is the order
        // initAds uses.
        prefs = appContext.getSharedPreferences("AD_CONFIG_INFO", Context.MODE_PRIVATE);
    }

    /**
     * 返回广告sdk是否已经初始化
     *
     * @return
     */
    public boolean isSdkReady() {
        // Every loader calls this before creating a TTAdNative, so no request reaches the SDK
        // until its initialisation has succeeded.
        return TTAdSdk.isInitSuccess();
    }


    /**
     * 展示横幅广告 并加载
     *
     * @param activity
     */
    @Override
    public void showBanner(Activity activity, FrameLayout frameLayout) {
        // loadBannerAd reads adConfig without a null check, so this guard is what protects it.
        if (adConfig == null) {
            return;
        }
        loadBannerAd(activity, bannerWidth, bannerHeight, frameLayout);
    }

    /**
     * Uses loadInterstitialAd with a null callback. Because FullScreenAdListener shows the ad as
     * soon as it is cached, the preload also displays the ad, and the caller is never notified.
     */
    @Override
    public void preloadAd(Activity activity) {
        if (adConfig == null) {
            return;
        }
        loadInterstitialAd(activity, interstitialWidth, interstitialHeight);

    }


    /**
     * Runs the splash flow, not a banner. Each early exit calls onAdFinish so the caller can move
     * on, and callback is called unguarded here, so it must be non-null. A splash state of 0
     * disables splash separately from the general ad state. No skip button is passed, so the SDK's
     * own skip button stays in use.
     */
    @Override
    public void showBannerAd(Activity activity, FrameLayout splashContainer, AdCallback callback) {
        if (adConfig == null || adConfig.getSplashId() == null || adConfig.getSplashId().isEmpty()) {
            callback.onAdFinish();
            return;
        }
        if (adSwitch != null && adSwitch.getSplashState() == 0) {
            callback.onAdFinish();
            return;
        }
        Log.d("basecore_csj", "loadSplashAd ID：" + adConfig.getSplashId());
        loadSplashInternal(activity, splashContainer, adConfig.getSplashId(), callback, null);
    }

    /**
     * Loads a full-screen video ad and shows it once cached. Every refusal path reports onAdClose,
     * so the caller treats "no ad" the same as "ad closed".
     */
    @Override
    public void showFullVideoAd(Activity activity, VideoAdListener callback) {
        if (adConfig == null) {
            callback.onAdClose();
            return;
        }
        String id = adConfig.getFullVideoId();
        // Covers a missing activity, an SDK that is not initialised, and a null or empty
        // full-video id.
        if (activity == null || !isSdkReady() || TextUtils.isEmpty(id)) {
            if (callback != null) {
                callback.onAdClose();
            }
            return;
        }
        // && binds tighter than ||, so this reads as (switch present and ad state 0) or in review:
        // review mode blocks the ad whatever the switch says.
        if (adSwitch != null && adSwitch.getAdState() == 0 || AppStatus.getInstance().isInReview()) {
            callback.onAdClose();
            return;
        }
        // Only an exact SCREEN_ORIENTATION_PORTRAIT request maps to VERTICAL. Unspecified, sensor
        // or any other requested orientation asks for HORIZONTAL.
        Log.d("basecore_csj", "loadInterstitialAD ID：" + id);
        //插屏广告使用FullScreenVideo加载
        int activityOrientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ?
                TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL;
        // The 500 x 500 express size is a fixed request value, independent of the interstitial
        // fields above.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(activityOrientation)
                .build();
        // FullScreenAdListener carries the activity and callback into the asynchronous load and
        // shows the ad when the SDK reports it cached.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new FullScreenAdListener(activity, callback));
    }

    /**
     * 加载奖励视频广告
     *
     * @param activity
     * @param userID
     * @param mediaExtra
     * @param adType     未使用
     * @param orientation 未使用
     * @param rewardAdListener
     */
    public void loadRewardVideoAd2(Activity activity, String userID, String mediaExtra, String adType, int orientation, final RewardAdListener rewardAdListener) {
        // adConfig is dereferenced directly here; showRewardAd checks it for null before calling.
        // Every failure path in this method, including load errors, video errors and a null cached
        // ad, calls onAdReady, so callers receive onAdReady as the no-ad signal.
        String csjRewardVideoId = adConfig.getRewardVideoId();
        if (activity == null || !isSdkReady() || TextUtils.isEmpty(csjRewardVideoId)) {
            Log.d("basecore_csj", "loadRewardVideoAd 未初始化或者广告id为空");
            if (rewardAdListener != null) {
                rewardAdListener.onAdReady();
            }
            return;
        }
        // Same precedence as in showFullVideoAd: review mode alone is enough to refuse.
        if (adSwitch != null && adSwitch.getAdState() == 0 || AppStatus.getInstance().isInReview()) {
            if (rewardAdListener != null) {
                rewardAdListener.onAdReady();
            }
            Log.d("basecore_csj", "loadRewardVideoAd 广告后台禁止开启或者处于审核状态");
            return;
        }
        // Same mapping as in showFullVideoAd: only an explicit portrait request yields VERTICAL.
        int csjOrientation;
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            csjOrientation = TTAdConstant.VERTICAL;
        } else {
            csjOrientation = TTAdConstant.HORIZONTAL;
        }
        // An empty or null userID is sent as "default". The load type is LOAD, so the ad is
        // fetched now and played from the cached callback below.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(csjRewardVideoId) //广告位id
                .setUserID(TextUtils.isEmpty(userID) ? "default" : userID) //用户id
                .setMediaExtra(mediaExtra)
                .setExpressViewAcceptedSize(500, 500)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setOrientation(csjOrientation) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build(), new TTAdNative.RewardVideoAdListener() {
            // Load failure is reported through onAdReady, the same signal as the early refusals.
            @Override
            public void onError(int i, String s) {
                Log.e("basecore_csj", "loadRewardVideoAd 激励视频广告加载失败：" + i + "  message:" + s);
                if (rewardAdListener != null) {
                    rewardAdListener.onAdReady();
                }
            }

            // Left empty: playback waits for the cached callback so the video is played from
            // cache.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            // Attaches the interaction listener, then shows the ad right away if the activity is
            // still alive; a null ad falls back to onAdReady.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.d("basecore_csj", "loadRewardVideoAd 激励视频广告缓存成功 currentThread:" + Thread.currentThread());
                if (ttRewardVideoAd != null) {
                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdVideoBarClick();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdClose();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            if (rewardAdListener != null) {
                                rewardAdListener.onVideoComplete();
                            }
                        }

                        // A playback error is folded into the same onAdReady failure signal.
                        @Override
                        public void onVideoError() {
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdReady();
                            }
                        }

                        // Reward verification is forwarded unchanged; onRewardArrived is left
                        // empty, so this is the only path that passes reward details on.
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                            if (rewardAdListener != null) {
                                rewardAdListener.onRewardVerify(rewardVerify, rewardAmount, rewardName, code, msg);
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            if (rewardAdListener != null) {
                                rewardAdListener.onSkippedVideo();
                            }
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                        }
                    });
                    // Download-type ads get a listener that ignores every download event.
                    ttRewardVideoAd.setDownloadListener(new EmptyDownloadListener());
                    // The activity is captured from the request. If it is finishing by the time
                    // the video is cached, the ad is dropped and no further callback fires.
                    if (activity != null && !activity.isFinishing()) {
                        ttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    }
                } else {
                    if (rewardAdListener != null) {
                        rewardAdListener.onAdReady();
                    }
                }
            }
        });
    }

    /**
     * 初始化广告
     *
     * @param context
     * @param isDebug
     * @param config
     * @param listener
     */
    @Override
    public void initAds(Context context, Boolean isDebug, AdConfig config, final LoadListener listener) {
        // The context is stored before validation, so a rejected config still leaves appContext
        // assigned.
        appContext = context;
        // A null config, or a null or empty app id, throws NullPointerException instead of
        // returning; callers must supply an app id.
        if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            throw new NullPointerException("adConfig Cannot be empty，please init adConfig");
        }
        // Only after this assignment do the other entry points stop short-circuiting on a null
        // adConfig.
        adConfig = config;
        // This stored reference is what every later switch check consults.
        adSwitch = AppStatus.getInstance().getAdSwitch();
        // Must follow the appContext assignment above, because initPrefs reads it.
        initPrefs();
        // The personalised-ads flag read from the "ADNotice" preferences is encoded by
        // buildPersonalAdsData and sent as the SDK's data string.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(config.getAppId())
                //是否允许sdk展示通知栏提示,设置false则不会展示下载通知
                .allowShowNotify(true)
                .useMediation(false)
                .data(buildPersonalAdsData(isAdNoticeOpen(context)))
                //是否开启debug模式，上线前need to set to false!!!
                .debug(isDebug)
                //允许直接下载的网络状态集合
                .directDownloadNetworkType()
                //可以设置同时支持多个进程的SDK
                .supportMultiProcess(false)
                .customController(new TTCustomController() {

                    //imei设备信息
                    @Override
                    public boolean isCanUsePhoneState() {
                        // Phone-state access is granted to the SDK only while AppStatus does not
                        // report review mode; the two overrides below follow the same rule.
                        return !AppStatus.getInstance().isInReview();
                    }

                    //android_id: 设置成功权限后穿山甲sdk才能使用该权限
                    @Override
                    public boolean isCanUseAndroidId() {
                        return !AppStatus.getInstance().isInReview();
                    }

                    //设置后穿山甲sdk可以使用该权限
                    @Override
                    public boolean isCanUseLocation() {
                        return !AppStatus.getInstance().isInReview();
                    }

                    @Override
                    public boolean alist() {
                        // The alist permission is delegated to PrivacyConfig rather than to the
                        // review flag.
                        return PrivacyConfig.getInstance().isAlistAllowed();
                    }

                    // Hands the SDK the random per-instance UUID from the constructor instead of a
                    // device-derived identifier.
                    @Nullable
                    @Override
                    public String getDevOaid() {
                        //返回随机生成的设备标识
                        return devOaid;
                    }
                })
                .build());

        // Starts the SDK asynchronously. success or fail is the only place the LoadListener is
        // called, and it receives just the failure message, not the code.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d("basecore_csj", "------------------------广告sdk启动成功-------------------------");
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void fail(int i, String s) {
                Log.e("basecore_csj", "广告sdk启动失败，code：" + i + " message：" + s);
                if (listener != null) {
                    listener.onError(s);
                }
            }
        });
        // Runs immediately after start is requested, before either start callback has necessarily
        // arrived.
        Log.d("basecore_csj", "广告版本：" + TTAdSdk.getAdManager().getSDKVersion());
    }

    /**
     * 加载穿山甲开屏广告
     *
     * @param activity
     * @param splashContainer 开屏图片填充的容器
     * @param codeId          开屏广告ID
     * @param callback        回调函数
     */
    private void loadSplashInternal(final Activity activity, FrameLayout splashContainer, String codeId, final AdCallback callback, SplashSkipButton splashSkipButton) {
        // Every failure path in this method and its listener calls onAdFinish, so a splash screen
        // waiting on the callback can always proceed.
        if (!TTAdSdk.isInitSuccess() || activity == null) {
            Log.d("basecore_csj", "loadSplashAd 广告sdk未初始化成功");
            if (callback != null) {
                callback.onAdFinish();
            }
            return;
        }
        // Sizes come from AdSizeHelper; the express height is derived from the image height, so
        // the two stay consistent.
        float expressViewWidth = AdSizeHelper.getExpressViewWidth(activity);
        final int imgWidth = AdSizeHelper.getImageWidth(activity);
        final int imgHeight = AdSizeHelper.getImageHeight(activity);
        final float expressViewHeight = AdSizeHelper.getExpressViewHeight(activity, imgHeight);
        // Created before the request so it can be attached as soon as rendering succeeds. It holds
        // the activity only weakly.
        final CSJSplashAd.SplashAdListener adListener = new SplashListener(activity, callback);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //接受模板的渲染宽高
                .setImageAcceptedSize(imgWidth, imgHeight) //接受请求的广告宽高
                .build();

        // The SDK timeout argument is adConfig.getSplashTimeout(). Load success is ignored; only
        // render success shows the ad, because that callback delivers a displayable ad.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            /**
             * 广告请求成功
             * @param ad
             */
            @Override
            public void onSplashRenderSuccess(final CSJSplashAd ad) {
                Log.d("basecore_csj", "loadSplashAd 开屏广告请求成功");
                // A null ad here still reports finish, so the caller never hangs.
                if (activity == null || ad == null) {
                    if (callback != null) {
                        callback.onAdFinish();
                    }
                    return;
                }
                // A missing container or finishing activity reports finish without showing. The
                // SplashAdHelper registration after this if/else runs in both branches.
                if (splashContainer == null || activity.isFinishing()) {
                    if (callback != null) {
                        callback.onAdFinish();
                    }
                } else {
                    // A custom skip button replaces the SDK's own; showBannerAd passes null, so
                    // this branch runs only for callers that supply a button.
                    if (splashSkipButton != null) {
                        bindSkipButton(activity, splashSkipButton, ad, callback);
                    }
                    // The view is attached to the container first and the close listener set right
                    // after, so close events from the shown ad reach SplashListener.
                    ad.showSplashView(splashContainer);
                    ad.setSplashAdListener(adListener);
                    // Only download-type ads get the no-op download listener.
                    if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ad.setDownloadListener(new EmptyDownloadListener());
                    }
                }

                //注册开屏广告关闭监听
                SplashAdHelper.getInstance().register(activity, ad, ad.getSplashView(),
                        new SplashAdHelper.SplashCloseListener() {
                            @Override
                            public void onStart() {
                            }

                            // Clears the splash view from the container before reporting finish.
                            // onAdFinish can also be reached through SplashListener and the skip
                            // button, so callers should tolerate more than one call.
                            @Override
                            public void onClose() {
                                if (splashContainer != null) {
                                    splashContainer.removeAllViews();
                                }

                                if (callback != null) {
                                    callback.onAdFinish();
                                }
                            }
                        });
            }

            // Load failure and render failure both end the splash with onAdFinish.
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.e("basecore_csj", "loadSplashAd 开屏广告失败 error： " + csjAdError.getMsg());
                if (callback != null) {
                    callback.onAdFinish();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d("basecore_csj", "loadSplashAd 开屏广告失败：" + csjAdError.getMsg());
                if (callback != null) {
                    callback.onAdFinish();
                }
            }
        }, adConfig.getSplashTimeout());
    }

    /**
     * 绑定开屏广告的自定义跳过按钮
     *
     * @param splashSkipButton
     * @param ad
     * @param callback
     */
    private void bindSkipButton(final Activity activity, SplashSkipButton splashSkipButton, CSJSplashAd ad, final AdCallback callback) {
        // Hides the SDK skip button, shows and starts the custom countdown, and ends the splash on
        // click or when the countdown finishes. The ad itself is not closed here; the caller's
        // onAdFinish is expected to move on.
        ad.hideSkipButton();
        splashSkipButton.setVisibility(View.VISIBLE);
        splashSkipButton.startCountdown();

        splashSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onAdFinish();
                }
            }
        });

        splashSkipButton.setCountdownListener(new SplashSkipButton.SkipCountdownListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onCountdownFinish() {
                if (callback != null) {
                    callback.onAdFinish();
                }
            }
        });
    }


    /**
     * 构建个性化的广告数据
     *
     * @param isAdNoticeOpen
     * @return
     */
    private String buildPersonalAdsData(boolean isAdNoticeOpen) {
        // Produces a one-element JSON array, for example
        // [{"name":"personal_ads_type","value":"1"}] when personalisation is on, or "0" as the
        // value when off. If JSON building throws, the method returns "".
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", isAdNoticeOpen ? "1" : "0");
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取是否开启个性化广告推荐
     *
     * @return
     */
    public boolean isAdNoticeOpen(Context context) {
        // Uses its own "ADNotice" file with key "isOpen" defaulting to true, so personalisation
        // stays on unless false was stored; a null context yields false.
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        return prefs.getBoolean("isOpen", true);
    }


    /**
     * 加载穿山甲插屏广告
     *
     * @param activity
     * @param expressViewWidth
     * @param expressViewHeight
     */
    public void loadInterstitialAd(final Activity activity, final float expressViewWidth, final float expressViewHeight) {
        // Has no callback, so a missing id, an SDK that is not initialised, or disabled ads all
        // end silently.
        String id = adConfig.getInterstitialId();
        if (activity == null || !isSdkReady() || TextUtils.isEmpty(id)) {
            Log.d("basecore_csj", "loadInterstitialAD ID可能为空");
            return;
        }
        if (adSwitch != null && adSwitch.getAdState() == 0 || AppStatus.getInstance().isInReview()) {
            return;
        }
        Log.d("basecore_csj", "loadInterstitialAD ID:" + id);
        // Requests one ad using the caller's express size in dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        // The null callback means FullScreenAdListener shows the ad when cached and reports no
        // events.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new FullScreenAdListener(activity, null));
    }

    /**
     * 加载穿山甲Banner广告
     *
     * @param activity
     * @param expressViewWidth  Banner广告宽度 单位dp
     * @param expressViewHeight Banner广告高度 单位dp
     * @param frameLayout       Banner广告容器
     */
    public void loadBannerAd(final Activity activity, final float expressViewWidth, final float expressViewHeight, final FrameLayout frameLayout) {
        // Needs a non-null container. Unlike the other loaders, it returns without logging when
        // the id or SDK state is missing.
        String id = adConfig.getBannerId();
        if (activity == null || frameLayout == null || !isSdkReady() || TextUtils.isEmpty(id)) {
            return;
        }
        if (adSwitch != null && adSwitch.getAdState() == 0 || AppStatus.getInstance().isInReview()) {
            Log.d("basecore_csj", "loadSplashAd 广告后台禁止开启或者处于审核状态");
            return;
        }
        Log.d("basecore_csj", "loadBannerAd ID：" + id);
        // The container is cleared before the request, so the old banner disappears even if the
        // new load fails.
        frameLayout.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)  //期望模板广告view的size,单位dp
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A load error leaves the container empty.
            @Override
            public void onError(int code, String message) {
                Log.d("basecore_csj", "loadBannerAd Banner视频广告加载失败：" + code + "  message:" + message);
                frameLayout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the already-cleared container empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                try {
                    // The activity may have started finishing while the request was in flight;
                    // rendering into it then is skipped.
                    if (activity.isFinishing()) {
                        return;
                    }
                    TTNativeExpressAd mTTAd = ads.get(0);
                    // 30 * 1000 = 30000 ms between carousel slides.
                    mTTAd.setSlideIntervalTime(30 * 1000); //设置轮播间隔 ms
                    // The listener must be bound before render(), because onRenderSuccess is where
                    // the rendered view is placed in the container.
                    bindBannerListener(activity, frameLayout, mTTAd);
                    //在获取到广告后渲染广告
                    mTTAd.render();
                    Log.d("basecore_csj", "loadBannerAd banner广告加载成功");
                } catch (Exception e) {
                    // Any exception while binding or rendering is logged and swallowed, leaving
                    // the container as it was.
                    Log.d("basecore_csj", "loadBannerAd banner展示异常：" + e.toString());
                }
            }
        });

    }

    /**
     * 加载穿山甲信息流广告的监听
     *
     * @param activity
     * @param mTTAd
     * @param frameLayout
     */
    private void bindExpressListener(final Activity activity, TTNativeExpressAd mTTAd, final FrameLayout frameLayout) {
        // On render success, replaces whatever the container holds with the ad view; the click,
        // show and render-failure events are ignored.
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                frameLayout.removeAllViews();
                frameLayout.addView(view);
            }
        });
        // Choosing a dislike reason clears the container, removing the ad.
        bindDislikeCallback(activity, mTTAd, frameLayout);
        // Only download-type ads receive the no-op download listener.
        if (mTTAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        mTTAd.setDownloadListener(new EmptyDownloadListener());
    }

    /**
     * 加载穿山甲Banner广告的监听
     *
     * @param activity
     * @param frameLayout
     * @param mTTAd
     */

    private void bindBannerListener(final Activity activity, final FrameLayout frameLayout, TTNativeExpressAd mTTAd) {
        // Same render-into-container handling as bindExpressListener, plus a dislike handler that
        // also shows a thank-you toast.
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                frameLayout.removeAllViews();
                frameLayout.addView(view);
            }
        });
        // The dislike dialog is bound to the activity; selecting a reason shows the toast and
        // clears the container.
        mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                // Shown through appContext, so it relies on initAds having stored a context.
                showToast("\t\t\t\t\t\t\t感谢您的反馈!\t\t\t\t\t\t\n" +
                        "我们将为您带来更优质的广告体验");
                frameLayout.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
        if (mTTAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        mTTAd.setDownloadListener(new EmptyDownloadListener());
    }

    /**
     * 绑定不喜欢（关闭）回调
     */
    private void bindDislikeCallback(final Activity activity, TTNativeExpressAd ad, final FrameLayout expressContainer) {
        // Only a selected reason clears the container; cancelling or showing the dialog does
        // nothing.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                expressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }

        });
    }

    /**
     * 加载穿山甲原生广告
     *
     * @param activity
     * @param expressContainer
     */
    @Override
    public void showFeedAd(Activity activity, FrameLayout expressContainer) {
        // A null container or adConfig ends silently.
        if (expressContainer == null || adConfig == null) {
            return;
        }
        // Cleared before the switch check, so a disabled feed leaves the container empty instead
        // of showing a stale ad.
        expressContainer.removeAllViews();
        // Same precedence as elsewhere: review mode alone disables the feed.
        if (adSwitch != null && adSwitch.getAdState() == 0 || AppStatus.getInstance().isInReview()) {
            Log.d("basecore_csj", "loadExpressAd 广告后台禁止开启或者处于审核状态");
            return;
        }
        String adId = adConfig.getFeedId();
        if (adId == null || adId.isEmpty()) {
            return;
        }
        // Requests one ad at a width of 350.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.getFeedId()) //广告id
                .setAdCount(1)    //请求的广告数量
                .setExpressViewAcceptedSize(350, 0)  //积木广告渲染所需宽高尺寸期望，0为自适应
                .build();

        // The activity is not null-checked here, unlike in the other loaders.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load keeps the container empty.
                expressContainer.removeAllViews();
                Log.e("basecore_csj", "loadExpressAd 信息流广告加载失败 code: " + code + " errorMsg：" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                Log.d("basecore_csj", "loadExpressAd 信息流广告加载成功");
                // Only the first ad of the list is used.
                TTNativeExpressAd mTTAd = ads.get(0);

                // Listeners are bound before render() so the render callback can add the view to
                // the container.
                bindExpressListener(activity, mTTAd, expressContainer);

                //在获取到广告后调用,以渲染广告,并等待回调
                mTTAd.render();
            }
        });
        // Logged after the asynchronous request is issued, so it can appear before or after the
        // load result.
        Log.e("basecore_csj", "loadExpressAd 信息流广告ID: " + adConfig.getFeedId());
    }

    /**
     * Native ads reuse the feed path unchanged.
     */
    @Override
    public void showNativeAd(Activity activity, FrameLayout container) {
        showFeedAd(activity, container);
    }

    /**
     * 展示穿山甲奖励广告并加载
     *
     * @param activity
     * @param rewardAdListener
     */
    @Override
    public void showRewardAd(Activity activity, RewardAdListener rewardAdListener) {
        // A missing config is reported through onAdReady, the same no-ad signal that
        // loadRewardVideoAd2 uses.
        if (adConfig == null) {
            if (rewardAdListener != null) {
                rewardAdListener.onAdReady();
            }
            return;
        }
        // The empty userID becomes "default" inside loadRewardVideoAd2; adType and orientation are
        // passed as placeholders.
        loadRewardVideoAd2(activity, "", "", "", 0, rewardAdListener);
    }

    /**
     * 插屏广告加载的监听
     */
    public static class FullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {

        /**
         * The activity the ad is shown over and the caller's listener. The listener may be null,
         * as it is in loadInterstitialAd, so every forward is null-checked.
         */
        private final Activity activity;
        private VideoAdListener callback;

        public FullScreenAdListener(Activity activity, VideoAdListener callback) {
            this.activity = activity;
            this.callback = callback;
        }

        /**
         * A load error is reported as onAdClose, letting the caller continue as if the ad had
         * ended.
         */
        @Override
        public void onError(int code, String message) {
            Log.d("basecore_csj", "loadInteractionAd 插屏广告加载失败code：" + code + " msg：" + message);
            if (callback != null) {
                callback.onAdClose();
            }
        }

        /**
         * Wires event forwarding and download logging but does not show the ad; showing happens in
         * the cached callback. A null ad reports onAdClose, and a finishing or missing activity
         * reports onVideoStart.
         */
        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            if (ttFullScreenVideoAd == null) {
                if (callback != null) {
                    callback.onAdClose();
                }
                return;
            }
            if (activity == null || activity.isFinishing()) {
                if (callback != null) {
                    callback.onVideoStart();
                }
                return;
            }
            // Forwards show, bar click, skip, completion and close to the caller unchanged.
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (callback != null) {
                        callback.onAdShow();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    if (callback != null) {
                        callback.onAdVideoBarClick();
                    }
                }


                @Override
                public void onSkippedVideo() {
                    if (callback != null) {
                        callback.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoComplete() {
                    if (callback != null) {
                        callback.onVideoComplete();
                    }
                }

                @Override
                public void onAdClose() {
                    if (callback != null) {
                        callback.onAdClose();
                    }
                }
            });
            // Logs download progress, pause, completion and install; idle and failure are ignored.
            ttFullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("basecore_csj", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("basecore_csj", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.d("basecore_csj", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.d("basecore_csj", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                }
            });
        }

        @Override
        public void onFullScreenVideoCached() {
        }

        /**
         * Shows the ad as soon as it is cached, with the GAME_GIFT_BONUS scene. A finishing
         * activity reports onAdClose instead, so the caller is not left waiting.
         */
        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            Log.d("basecore_csj", "loadInteractionAd 插屏广告加载成功！");
            if (activity == null || activity.isFinishing()) {
                if (callback != null) {
                    callback.onAdClose();
                }
                return;
            }
            //展示广告，并传入广告展示的场景
            ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    /**
     * 开屏广告的监听
     */
    public static class SplashListener implements CSJSplashAd.SplashAdListener {

        /**
         * callback is called without a null check in closeAd. The activity is held through a
         * WeakReference so this listener does not keep the activity alive.
         */
        private AdCallback callback = null;
        public WeakReference<Activity> activityRef;

        public SplashListener(Activity activity, AdCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        /**
         * Reports finish only while the activity is still reachable; if it has been collected, the
         * close is ignored.
         */
        private void closeAd() {
            if (activityRef.get() == null) {
                return;
            }

            callback.onAdFinish();
        }


        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            Log.d("basecore_csj", "loadSplashAd onAdClicked");
        }


        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d("basecore_csj", "loadSplashAd onAdShow");
        }

        /**
         * Every close type, including values other than 1, 2 and 3, ends in closeAd; the type only
         * selects which line is logged.
         */
        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            if (closeType == 1) {
                Log.d("basecore_csj", "loadSplashAd 开屏广告点击跳过 ");
            } else if (closeType == 2) {
                Log.d("basecore_csj", "loadSplashAd 开屏广告点击倒计时结束");
            } else if (closeType == 3) {
                Log.d("basecore_csj", "loadSplashAd 点击跳转");
            }
            closeAd();
        }

    }

    /**
     * 空内容下载监听
     */

    public static class EmptyDownloadListener implements TTAppDownloadListener {
        /**
         * Satisfies the SDK's download listener contract with no-op methods, for ads whose
         * download progress needs no handling.
         */
        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        }

        @Override
        public void onInstalled(String fileName, String appName) {
        }

    }

    /**
     * Toast显示
     *
     * @param msg
     */
    private void showToast(String msg) {
        // Uses the stored application context, so calling it before initAds passes a null context
        // to Toast.
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
