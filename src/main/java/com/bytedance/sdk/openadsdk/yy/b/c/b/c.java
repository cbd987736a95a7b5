/*
 * Sends id 122101 over a Bridge with an int in slot 0 and the callback object in slot 1, the
 * layout the play-again controller adapter reads.
 */
package com.bytedance.sdk.openadsdk.yy.b.c.b;

import bridge.proto.value.builder.common.impl.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;

public class c {

    private final Bridge b;

    public c(Bridge bridge) {
        this.b = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }


    public void b(int rewardAd, com.bytedance.sdk.openadsdk.hh.b.b.c.b.b callback) {
        ValueSetBuilder builder = ValueSetBuilder.create(2);
        builder.putInt(0, rewardAd);
        builder.putObject(1, callback);
        this.b.call(122101, builder.build(), Void.class);
    }

}
