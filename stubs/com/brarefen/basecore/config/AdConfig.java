// Stand-in for com.brarefen.basecore.config.AdConfig of the ad layer's library (not in the first
// commit): the app id and ad placement ids AdManager2 reads. An id left null means "no such ad".
package com.brarefen.basecore.config;

public class AdConfig {

    private String appId;
    private String splashId;
    private String bannerId;
    private String interstitialId;
    private String fullVideoId;
    private String rewardVideoId;
    private String feedId;
    private int splashTimeout = 3000;

    public AdConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSplashId() {
        return splashId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public String getFullVideoId() {
        return fullVideoId;
    }

    public void setFullVideoId(String fullVideoId) {
        this.fullVideoId = fullVideoId;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public void setRewardVideoId(String rewardVideoId) {
        this.rewardVideoId = rewardVideoId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getSplashTimeout() {
        return splashTimeout;
    }
}
