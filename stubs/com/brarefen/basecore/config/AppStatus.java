// Stand-in for com.brarefen.basecore.config.AppStatus of the ad layer's library (not in the first
// commit): the app's status as the ad server reports it. The stand-in has no server: the app is not
// in review and no switch has been received (null), which AdManager2 reads as "no switch set".
package com.brarefen.basecore.config;

public class AppStatus {

    private static final AppStatus INSTANCE = new AppStatus();

    private boolean inReview;
    private AdSwitch adSwitch;

    private AppStatus() {
    }

    public static AppStatus getInstance() {
        return INSTANCE;
    }

    public boolean isInReview() {
        return inReview;
    }

    public AdSwitch getAdSwitch() {
        return adSwitch;
    }
}
