/*
 * Sends reward video ad events over a Bridge. Each method packs its arguments into a ValueSet
 * sized to their count and calls the bridge with a fixed id that the reward listener adapter
 * switches on. Slot indices here must stay in step with the indices that adapter reads.
 */
package com.bytedance.sdk.openadsdk.yy.b.c.b;

import bridge.proto.value.builder.common.impl.ValueSetBuilder;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;

public class b {

    private final Bridge b_4;

    public b(Bridge bridge) {
        // A null bridge becomes EMPTY_BRIDGE, so no method checks for null.
        this.b_4 = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void b() {
        ValueSetBuilder builder = ValueSetBuilder.create(0);
        b_4.call(121101, builder.build(), Void.class);
    }

    public void bi() {
        ValueSetBuilder builder = ValueSetBuilder.create(0);
        b_4.call(121108, builder.build(), Void.class);
    }

    public void c() {
        ValueSetBuilder builder = ValueSetBuilder.create(0);
        b_4.call(121102, builder.build(), Void.class);
    }

    public void dj() {
        ValueSetBuilder builder = ValueSetBuilder.create(0);
        b_4.call(121105, builder.build(), Void.class);
    }

    public void g() {
        ValueSetBuilder builder = ValueSetBuilder.create(0);
        b_4.call(121103, builder.build(), Void.class);
    }

    public void im() {
        ValueSetBuilder builder = ValueSetBuilder.create(0);
        b_4.call(121104, builder.build(), Void.class);
    }

    public void b(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Five slots, 0 to 4, in the same order the adapter reads for id 121106.
        ValueSetBuilder builder = ValueSetBuilder.create(5);
        builder.putBoolean(0, rewardVerify);
        builder.putInt(1, rewardAmount);
        builder.putString(2, rewardName);
        builder.putInt(3, errorCode);
        builder.putString(4, errorMsg);
        b_4.call(121106, builder.build(), Void.class);
    }

    public void b(boolean rewardVerify, int eventType, Bundle extraInfo) {
        // For id 121107 the adapter passes slot 1 as the second argument of onRewardArrived and
        // reads slot 2 as a Bundle.
        ValueSetBuilder builder = ValueSetBuilder.create(3);
        builder.putBoolean(0, rewardVerify);
        builder.putInt(1, eventType);
        builder.putObject(2, extraInfo);
        b_4.call(121107, builder.build(), Void.class);
    }
}
