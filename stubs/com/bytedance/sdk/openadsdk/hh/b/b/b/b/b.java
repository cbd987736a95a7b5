// Stand-in for com.bytedance.sdk.openadsdk.hh.b.b.b.b.b of the Pangle (CSJ) ad SDK: the app side of
// a play-again condition callback. onConditionReturn sends call 122201 with the Bundle in slot 0
// to the bridge it wraps.
package com.bytedance.sdk.openadsdk.hh.b.b.b.b;

import android.os.Bundle;

import bridge.proto.value.builder.common.impl.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class b implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {

    private final Bridge b;

    public b(Bridge bridge) {
        this.b = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    @Override
    public void onConditionReturn(Bundle bundle) {
        ValueSetBuilder builder = ValueSetBuilder.create(1);
        builder.putObject(0, bundle);
        b.call(122201, builder.build(), Void.class);
    }
}
