/*
 * Sends full-screen video ad events over a Bridge. Each method builds an empty ValueSet and calls
 * the bridge with one fixed id, which the listener adapter maps back: for example, 131101 becomes
 * onAdShow and 131105 becomes onSkippedVideo.
 */
package com.bytedance.sdk.openadsdk.xc.b.c.b;

import bridge.proto.value.builder.common.impl.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;

public class b {

    private final Bridge b_4;

    public b(Bridge bridge) {
        // A null bridge becomes EMPTY_BRIDGE, so the send methods need no null check.
        this.b_4 = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    public void b() {
        ValueSetBuilder builder = ValueSetBuilder.create(0);
        b_4.call(131101, builder.build(), Void.class);
    }

    public void c() {
        ValueSetBuilder builder = ValueSetBuilder.create(0);
        b_4.call(131102, builder.build(), Void.class);
    }

    public void dj() {
        ValueSetBuilder builder = ValueSetBuilder.create(0);
        b_4.call(131105, builder.build(), Void.class);
    }

    public void g() {
        ValueSetBuilder builder = ValueSetBuilder.create(0);
        b_4.call(131103, builder.build(), Void.class);
    }

    public void im() {
        ValueSetBuilder builder = ValueSetBuilder.create(0);
        b_4.call(131104, builder.build(), Void.class);
    }
}
