// Stand-in for com.brarefen.basecore.config.AdSwitch of the ad layer's library (not in the first
// commit): the server's ad switches; 0 turns a kind of ad off.
package com.brarefen.basecore.config;

public class AdSwitch {

    private final int adState;
    private final int splashState;

    public AdSwitch(int adState, int splashState) {
        this.adState = adState;
        this.splashState = splashState;
    }

    public int getAdState() {
        return adState;
    }

    public int getSplashState() {
        return splashState;
    }
}
