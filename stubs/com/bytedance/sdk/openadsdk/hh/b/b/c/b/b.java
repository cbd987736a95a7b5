// Stand-in for com.bytedance.sdk.openadsdk.hh.b.b.c.b.b of the Pangle (CSJ) ad SDK: the bridge side
// of a play-again condition callback. The condition comes back as call 122201 carrying a Bundle in
// slot 0, which is handed to the wrapped callback.
package com.bytedance.sdk.openadsdk.hh.b.b.c.b;

import android.os.Bundle;

import bridge.proto.value.builder.common.impl.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class b implements Bridge {

    private final TTRewardVideoAd.RewardAdPlayAgainController.Callback c;

    public b(TTRewardVideoAd.RewardAdPlayAgainController.Callback callback) {
        this.c = callback;
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
        if (c != null && methodId == 122201) {
            c.onConditionReturn(valueSet.objectValue(0, Bundle.class));
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.EMPTY_VALUES;
    }
}
