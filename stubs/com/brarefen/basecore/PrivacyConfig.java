// Stand-in for com.brarefen.basecore.PrivacyConfig of the ad layer's library (not in the first
// commit): the privacy choices the ad SDK is started with. Reading the installed-app list ("alist")
// is not allowed.
package com.brarefen.basecore;

public class PrivacyConfig {

    private static final PrivacyConfig INSTANCE = new PrivacyConfig();

    private boolean alistAllowed = false;

    private PrivacyConfig() {
    }

    public static PrivacyConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAlistAllowed() {
        return alistAllowed;
    }
}
