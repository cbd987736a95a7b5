/*
 * Adapts a TTRewardVideoAd.RewardAdPlayAgainController to the Bridge interface. Only id 122101 is
 * handled: call reads an int from slot 0 and a Bridge from slot 1, then forwards both to
 * getPlayAgainCondition before the overridable hook runs.
 */
package com.bytedance.sdk.openadsdk.yy.b.b.b;

import bridge.proto.value.builder.common.impl.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class c implements Bridge {

    private final TTRewardVideoAd.RewardAdPlayAgainController c;
    private ValueSet b;

    public c(TTRewardVideoAd.RewardAdPlayAgainController rewardAdPlayAgainController) {
        this.c = rewardAdPlayAgainController;
        this.b = ValueSetBuilder.EMPTY_VALUES;
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
        // A null controller returns null without reaching the hook.
        if (c == null) {
            return null;
        }
        switch (methodId) {
            case 122101:
                int rewardAd = valueSet.intValue(0);
                // The Bridge from slot 1 is wrapped in the class named on this line before it
                // reaches the controller.
                com.bytedance.sdk.openadsdk.hh.b.b.b.b.b callBack = new com.bytedance.sdk.openadsdk.hh.b.b.b.b.b(valueSet.objectValue(1, Bridge.class));
                c.getPlayAgainCondition(rewardAd, callBack);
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
