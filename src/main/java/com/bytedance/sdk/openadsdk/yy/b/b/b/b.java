/*
 * Adapts a TTRewardVideoAd.RewardAdInteractionListener to the Bridge interface. call matches a
 * numeric method id to one listener callback, unpacking arguments from the ValueSet by slot index
 * for the two reward events, then hands the call to an overridable hook. The slot layout must
 * match what the sending class writes for ids 121106 and 121107.
 */
package com.bytedance.sdk.openadsdk.yy.b.b.b;

import bridge.proto.value.builder.common.impl.ValueSetBuilder;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class b implements Bridge {

    private final TTRewardVideoAd.RewardAdInteractionListener c;
    private ValueSet b;

    public b(TTRewardVideoAd.RewardAdInteractionListener rewardListener) {
        this.c = rewardListener;
        this.b = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
        // A null listener ends call before the hook runs.
        if (c == null) {
            return null;
        }
        switch (methodId) {
            case 121101:
                c.onAdShow();
                break;
            case 121102:
                c.onAdVideoBarClick();
                break;
            case 121103:
                c.onAdClose();
                break;
            case 121104:
                c.onVideoComplete();
                break;
            case 121105:
                c.onVideoError();
                break;
            case 121106:
                // Slots 0 to 4 hold the verify flag, amount, name, error code and message, in the
                // order the sender puts them; the other ids carry an empty ValueSet.
                boolean rewardVerify = valueSet.booleanValue(0);
                int rewardAmount = valueSet.intValue(1);
                String rewardName = valueSet.objectValue(2, String.class);
                int errorCode = valueSet.intValue(3);
                String errorMsg = valueSet.objectValue(4, String.class);
                c.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                break;
            case 121107:
                boolean rewardArrived = valueSet.booleanValue(0);
                int errorCode1 = valueSet.intValue(1);
                // Slot 2 is read as a Bundle, matching the object the sender puts there.
                Bundle extra = valueSet.objectValue(2, Bundle.class);
                c.onRewardArrived(rewardArrived, errorCode1, extra);
                break;
            case 121108:
                c.onSkippedVideo();
                break;
        }
        b(methodId, valueSet, returnType);
        return null;
    }

    @Override
    public ValueSet values() {
        return b;
    }

    // Called after every dispatched call; subclasses may override.
    protected void b(int methodId, ValueSet valueSet, Class returnType) {
    }
}
